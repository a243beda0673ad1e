package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;

import org.junit.jupiter.api.Test;

class ApplicationImplTest {

    @Test
    void unknownPathPassesTheSecurityFiltersAndAnswers404FromResteasy() {
        HttpResponse<String> response = RunningApplication.request("GET", "/nothing", null);
        assertEquals(404, response.statusCode());
        assertTrue(response.body().contains("RESTEASY003210"), response.body());
    }
}
