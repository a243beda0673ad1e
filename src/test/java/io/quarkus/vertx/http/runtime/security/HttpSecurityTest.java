/*
 * Checks the program's HTTP security. It covers path permissions, bearer-token checks against a
 * configured RSA public key, and CORS preflight answers. One key pair made per class supplies both
 * the configured public key and the private key that signs test tokens, so tokens from bearer
 * verify only when signed with KEYS.
 */
package io.quarkus.vertx.http.runtime.security;

import static io.quarkus.runner.RunningApplication.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.smallrye.jwt.build.Jwt;

import java.net.http.HttpResponse;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.time.Instant;
import java.util.Base64;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Runs in a JVM of its own (see pom.xml): the program starts with /jobs authenticated, /callback denied,
 * the OIDC tenant verifying tokens with a public key, and CORS on.
 */
class HttpSecurityTest {
    private static final KeyPair KEYS = rsaKeys();

    /**
     * The properties are set before any request is made, and the class comment describes the
     * program starting with this configuration.
     */
    @BeforeAll
    static void configure() {
        System.setProperty("quarkus.http.auth.permission.jobs.paths", "/jobs,/jobs/*");
        System.setProperty("quarkus.http.auth.permission.jobs.policy", "authenticated");
        System.setProperty("quarkus.http.auth.permission.callback.paths", "/callback");
        System.setProperty("quarkus.http.auth.permission.callback.policy", "deny");
        System.setProperty("quarkus.oidc.tenant-enabled", "true");
        // getEncoded gives the X.509 form of the public key, which is Base64-encoded here into a
        // single property value.
        System.setProperty("quarkus.oidc.public-key", Base64.getEncoder().encodeToString(KEYS.getPublic().getEncoded()));
        System.setProperty("quarkus.http.cors", "true");
    }

    @Test
    void pathsArePermittedAuthenticatedOrDeniedAsConfigured() {
        assertEquals(200, request("GET", "/q/health/live", null).statusCode());
        HttpResponse<String> anonymous = request("GET", "/jobs/1", null);
        // An anonymous request to an authenticated path gets 401 and a challenge naming the Bearer
        // scheme.
        assertEquals(401, anonymous.statusCode());
        assertEquals("Bearer", anonymous.headers().firstValue("WWW-Authenticate").orElse(""));
        // On the denied path an anonymous caller gets 401, while a caller with a valid token gets
        // 403, so authentication is settled before the deny policy applies.
        assertEquals(401, request("POST", "/callback", "{}").statusCode());
        assertEquals(403, request("POST", "/callback", "{}", bearer(KEYS.getPrivate(), 300)).statusCode());
    }

    @Test
    void onlyUnexpiredTokensSignedWithTheMatchingKeyAreAccepted() {
        HttpResponse<String> accepted = request("GET", "/jobs/1", null, bearer(KEYS.getPrivate(), 300));
        // A 404 with "Job not found" shows the token passed and the request reached the job
        // resource.
        assertEquals(404, accepted.statusCode());
        assertTrue(accepted.body().contains("Job not found"), accepted.body());
        // A token signed by a freshly made key pair fails verification against KEYS' public key.
        assertEquals(401, request("GET", "/jobs/1", null, bearer(rsaKeys().getPrivate(), 300)).statusCode());
        assertEquals(401, request("GET", "/jobs/1", null, bearer(KEYS.getPrivate(), -120)).statusCode());
    }

    @Test
    void corsPreflightIsAnswered() {
        // Extra arguments to request are header name and value pairs, the same shape as the array
        // bearer returns.
        HttpResponse<String> preflight = request("OPTIONS", "/jobs", null, "Origin", "http://client.example",
                "Access-Control-Request-Method", "POST");
        assertEquals(200, preflight.statusCode());
        assertEquals("http://client.example", preflight.headers().firstValue("Access-Control-Allow-Origin").orElse(""));
    }

    /**
     * Tokens are issued 300 s in the past, so a negative secondsValid still expires after
     * issuance: -120 gives an expiry 120 s ago and 180 s after issuance.
     */
    private static String[] bearer(PrivateKey key, long secondsValid) {
        Instant now = Instant.now();
        String token = Jwt.subject("alice").issuedAt(now.minusSeconds(300)).expiresAt(now.plusSeconds(secondsValid))
                .sign(key);
        return new String[] { "Authorization", "Bearer " + token };
    }

    private static KeyPair rsaKeys() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
