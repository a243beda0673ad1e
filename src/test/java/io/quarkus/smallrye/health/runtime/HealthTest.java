/*
 * Checks the health endpoints of the shared running application. Each path must answer 200 with
 * status UP, and the set of check names it lists must match exactly. Reactive messaging
 * contributes one check to each of liveness, readiness and startup, and graceful shutdown
 * contributes one readiness check.
 */
package io.quarkus.smallrye.health.runtime;

import static io.quarkus.runner.RunningApplication.request;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.http.HttpResponse;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

class HealthTest {

    @Test
    void healthAnswersUpWithTheMessagingAndShutdownChecks() throws Exception {
        assertEquals(Set.of("SmallRye Reactive Messaging - liveness check",
                "SmallRye Reactive Messaging - readiness check", "SmallRye Reactive Messaging - startup check",
                "Graceful Shutdown"), checks("/q/health"));
        assertEquals(Set.of("SmallRye Reactive Messaging - readiness check", "Graceful Shutdown"),
                checks("/q/health/ready"));
        assertEquals(Set.of("SmallRye Reactive Messaging - liveness check"), checks("/q/health/live"));
        assertEquals(Set.of("SmallRye Reactive Messaging - startup check"), checks("/q/health/started"));
        // The well and group paths still answer 200 and UP with an empty checks array when nothing
        // registers there.
        assertEquals(Set.of(), checks("/q/health/well"));
        assertEquals(Set.of(), checks("/q/health/group"));
    }

    /**
     * Fails the test on a non-200 answer or any status other than UP. Collecting the names into a
     * set makes the comparison ignore order, and duplicate names collapse into one.
     */
    private static Set<String> checks(String path) throws Exception {
        HttpResponse<String> response = request("GET", path, null);
        assertEquals(200, response.statusCode(), response.body());
        JsonNode health = new ObjectMapper().readTree(response.body());
        assertEquals("UP", health.get("status").asText(), response.body());
        Set<String> names = new HashSet<>();
        // If the body had no "checks" field, Jackson's get would return null and forEach would
        // throw NullPointerException.
        health.get("checks").forEach(check -> names.add(check.get("name").asText()));
        return names;
    }
}
