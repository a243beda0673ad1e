package io.quarkus.smallrye.health.runtime;

import static io.quarkus.runner.RunningApplication.request;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.arc.Arc;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Readiness;
import org.junit.jupiter.api.Test;

/** Runs in a JVM of its own (see pom.xml): once the shutdown listeners have run, the program turns requests away. */
class ShutdownTest {

    @Test
    void shutdownListenersTakeReadinessDownAndTurnNewRequestsAway() {
        System.setProperty("quarkus.shutdown.timeout", "5");
        assertEquals(404, request("GET", "/nothing", null).statusCode());
        ShutdownRecorder.runShutdown();
        ShutdownReadinessCheck check = Arc.container().instance(ShutdownReadinessCheck.class, Readiness.Literal.INSTANCE)
                .get();
        assertEquals(HealthCheckResponse.Status.DOWN, check.call().getStatus());
        assertEquals(503, request("GET", "/nothing", null).statusCode());
        assertEquals(503, request("GET", "/q/health/ready", null).statusCode());
    }
}
