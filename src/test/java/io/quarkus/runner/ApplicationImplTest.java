/*
 * Tests against the application that RunningApplication starts. One test checks that an unmatched
 * path gets through the filters to RESTEasy's 404. The other starts a separate JVM with an invalid
 * OIDC public key and expects exit code 1 with the startup failure printed.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ApplicationImplTest {

    @Test
    void unknownPathPassesTheSecurityFiltersAndAnswers404FromResteasy() {
        HttpResponse<String> response = RunningApplication.request("GET", "/nothing", null);
        assertEquals(404, response.statusCode());
        // The body must carry RESTEasy's message code, showing the 404 came from RESTEasy rather
        // than an earlier filter.
        assertTrue(response.body().contains("RESTEASY003210"), response.body());
    }

    @Test
    void startFailureBeforeTheLoggingTaskIsPrinted() throws Exception {
        Process process = RunningApplication.startProcess("-Dquarkus.oidc.tenant-enabled=true",
                "-Dquarkus.oidc.public-key=MIIBIjANBgBAD");
        // waitFor returns false after 60 s, so a process that never exits fails the test instead
        // of hanging it.
        assertTrue(process.waitFor(60, TimeUnit.SECONDS));
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(1, process.exitValue(), output);
        assertTrue(output.contains("Failed to start application"), output);
    }
}
