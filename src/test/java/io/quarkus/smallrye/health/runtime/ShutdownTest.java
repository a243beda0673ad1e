/*
 * Tests shutdown in two ways. In process, the first test runs the shutdown listeners directly and
 * then checks the readiness check and HTTP answers. The second test starts a separate program,
 * leaves a request half-sent on a raw socket, and times how long an ordinary destroy takes to end
 * that process.
 */
package io.quarkus.smallrye.health.runtime;

import static io.quarkus.runner.RunningApplication.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.runner.RunningApplication;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Readiness;
import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (see pom.xml): once the shutdown listeners have run, the program turns requests away. */
class ShutdownTest {

    @Test
    void shutdownListenersTakeReadinessDownAndTurnNewRequestsAway() {
        System.setProperty("quarkus.shutdown.timeout", "5");
        // A 404 before shutdown shows the server is answering normally, so the 503s later come
        // from shutdown and not from a missing route.
        assertEquals(404, request("GET", "/nothing", null).statusCode());
        ShutdownRecorder.runShutdown();
        // The check is looked up with the Readiness qualifier, the same qualifier the health
        // endpoint uses to find readiness checks.
        ShutdownReadinessCheck check = Arc.container().instance(ShutdownReadinessCheck.class, Readiness.Literal.INSTANCE)
                .get();
        assertEquals(HealthCheckResponse.Status.DOWN, check.call().getStatus());
        // Both an unknown path and the readiness endpoint answer 503, so new requests are turned
        // away whatever their route.
        assertEquals(503, request("GET", "/nothing", null).statusCode());
        assertEquals(503, request("GET", "/q/health/ready", null).statusCode());
    }

    @Test
    void stopWaitsForAnOpenRequestOneShutdownTimeout() throws Exception {
        int port = RunningApplication.freePort();
        // The two-second shutdown timeout is what the timing bounds below measure against, and the
        // status-events channel is pointed at the in-memory connector.
        Process process = RunningApplication.startProcess("-Dquarkus.http.port=" + port, "-Dquarkus.shutdown.timeout=2",
                "-Dmp.messaging.outgoing.kogito-job-service-job-status-events.connector=smallrye-in-memory");
        try (Socket open = connect(port)) {
            Thread.sleep(1000);
            // The header announces 10 body bytes but only 2 are sent, so the request stays open
            // waiting for the other 8.
            open.getOutputStream().write("POST /callback HTTP/1.1\r\nHost: localhost\r\nContent-Length: 10\r\n\r\nab".getBytes());
            Thread.sleep(500);
            long start = System.nanoTime();
            // destroy asks for a normal termination, which lets shutdown run; destroyForcibly in
            // the finally block ends the process if an assertion failed first.
            process.destroy();
            assertTrue(process.waitFor(30, TimeUnit.SECONDS));
            long millis = (System.nanoTime() - start) / 1_000_000;
            // The request never completes, so stopping takes at least the 2000 ms timeout; 3500 ms
            // allows 1.5 s of slack.
            assertTrue(millis >= 2000 && millis < 3500, millis + " ms");
        } finally {
            process.destroyForcibly();
        }
    }

    /**
     * Starting the process does not wait for it to listen, so this retries every 100 ms up to 600
     * times, about a minute, and returns the first socket that connects.
     */
    private static Socket connect(int port) throws InterruptedException {
        for (int i = 0; i < 600; i++) {
            try {
                return new Socket("localhost", port);
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("Nothing listens on " + port);
    }
}
