/*
 * Tests the job REST resource end to end. Jobs are posted with an expiry a few seconds ahead and a
 * callback URL, and then GET is polled until the status leaves SCHEDULED. The callbacks either
 * reach the program itself, reach nothing, get an error code, or reach a small local HTTP server.
 * The last test checks that bad input answers with JSON error bodies.
 */
package org.kie.kogito.jobs.service.resource;

import static io.quarkus.runner.RunningApplication.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runner.RunningApplication;

import java.net.InetSocketAddress;
import java.net.http.HttpResponse;
import java.time.ZonedDateTime;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

class JobResourceTest {
    private static final ObjectMapper JSON = new ObjectMapper();

    @Test
    void dueJobCallsItsEndpointBackAndEndsExecuted() throws Exception {
        // The callback goes to the program's own /callback endpoint on its own port.
        String callback = "http://localhost:" + RunningApplication.port() + "/callback";
        assertEquals("SCHEDULED", status(request("POST", "/jobs", job("executed", 1, callback))));
        assertEquals("SCHEDULED", status(request("GET", "/jobs/executed", null)));
        assertEquals("EXECUTED", awaitFinalStatus("executed"));
    }

    @Test
    void jobWhoseEndpointRefusesTheConnectionEndsError() throws Exception {
        // freePort gives a port nothing listens on, so the callback connection is refused.
        String nothingListening = "http://localhost:" + RunningApplication.freePort() + "/callback";
        request("POST", "/jobs", job("refused", 0, nothingListening));
        assertEquals("ERROR", awaitFinalStatus("refused"));
    }

    @Test
    void jobAnsweredWithAnErrorCodeEndsError() throws Exception {
        // A callback to /nothing is answered 404, and an error code like this must also end the
        // job in ERROR.
        String missing = "http://localhost:" + RunningApplication.port() + "/nothing";
        request("POST", "/jobs", job("answered404", 0, missing));
        assertEquals("ERROR", awaitFinalStatus("answered404"));
    }

    @Test
    void jobScheduledAgainByItsOwnCallbackRunsAgain() throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the callback URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress(0), 0);
        String base = "http://localhost:" + server.getAddress().getPort();
        CountDownLatch calledAgain = new CountDownLatch(1);
        server.createContext("/first", exchange -> {
            // Before answering, the first callback posts a new job under the same id "again". The
            // later EXECUTED status then comes from the run that was scheduled again.
            request("POST", "/jobs", job("again", 1, base + "/again"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/again", exchange -> {
            calledAgain.countDown();
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            request("POST", "/jobs", job("again", 0, base + "/first"));
            // The latch is released only when /again is called, and the wait lasts at most five
            // seconds.
            assertTrue(calledAgain.await(5, TimeUnit.SECONDS));
            assertEquals("EXECUTED", awaitFinalStatus("again"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    void canceledJobIsNeverCalled() throws Exception {
        String callback = "http://localhost:" + RunningApplication.port() + "/callback";
        request("POST", "/jobs", job("canceled", 1, callback));
        assertEquals("CANCELED", status(request("DELETE", "/jobs/canceled", null)));
        // Waiting 1.5 s, longer than the 1-second expiry, gives the job time to fire if the cancel
        // had not held.
        Thread.sleep(1500);
        assertEquals("CANCELED", status(request("GET", "/jobs/canceled", null)));
    }

    @Test
    void unknownIdAndIncompleteBodyAnswerJsonErrors() throws Exception {
        for (String method : new String[] { "GET", "DELETE" }) {
            HttpResponse<String> unknown = request(method, "/jobs/unknown", null);
            assertEquals(404, unknown.statusCode());
            assertTrue(JSON.readTree(unknown.body()).hasNonNull("message"), unknown.body());
        }
        HttpResponse<String> incomplete = request("POST", "/jobs",
                "{\"id\":\"incomplete\",\"expirationTime\":\"" + ZonedDateTime.now() + "\"}");
        assertEquals(400, incomplete.statusCode());
        assertTrue(JSON.readTree(incomplete.body()).hasNonNull("message"), incomplete.body());
        assertEquals(404, request("GET", "/jobs/incomplete", null).statusCode());
        // One body is malformed JSON and the other has an expiration time that cannot be parsed;
        // both must get 400 with a JSON message.
        for (String unreadable : new String[] { "{bad", "{\"id\":\"x\",\"expirationTime\":\"soon\"}" }) {
            HttpResponse<String> answer = request("POST", "/jobs", unreadable);
            assertEquals(400, answer.statusCode(), answer.body());
            assertTrue(JSON.readTree(answer.body()).hasNonNull("message"), answer.body());
        }
    }

    private static String job(String id, int seconds, String callback) {
        // toOffsetDateTime gives a timestamp with only a numeric offset, without the bracketed
        // region that ZonedDateTime's own string can include.
        return "{\"id\":\"" + id + "\",\"expirationTime\":\"" + ZonedDateTime.now().plusSeconds(seconds).toOffsetDateTime()
                + "\",\"callbackEndpoint\":\"" + callback + "\"}";
    }

    private static String status(HttpResponse<String> response) throws Exception {
        // Every status lookup first requires a 200, and the response body is shown if it is
        // missing.
        assertEquals(200, response.statusCode(), response.body());
        JsonNode job = JSON.readTree(response.body());
        return job.get("status").asText();
    }

    /**
     * This polls every 100 ms, up to 100 times or about 10 s, and stops as soon as the status is
     * no longer SCHEDULED. If the job never leaves SCHEDULED, that status is returned.
     */
    private static String awaitFinalStatus(String id) throws Exception {
        String status = "SCHEDULED";
        for (int i = 0; i < 100 && status.equals("SCHEDULED"); i++) {
            Thread.sleep(100);
            status = status(request("GET", "/jobs/" + id, null));
        }
        return status;
    }
}
