/*
 * Checks the generated OpenAPI document and the pages served around it. The JSON form must list
 * the job and callback operations, the default form must be YAML, the Swagger UI must redirect,
 * load its bundle and point at the document, and two static UI pages must be served.
 */
package io.quarkus.smallrye.openapi.runtime;

import static io.quarkus.runner.RunningApplication.request;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

class OpenApiTest {

    @Test
    void documentDescribesTheJobsApiInJsonAndYaml() throws Exception {
        HttpResponse<String> json = request("GET", "/swagger?format=json", null);
        assertEquals(200, json.statusCode());
        // Each path node's field names are its HTTP methods, so the set gets entries such as "post
        // /jobs" built from method and path. Other operations may be present, because only
        // containsAll is checked.
        JsonNode paths = new ObjectMapper().readTree(json.body()).get("paths");
        Set<String> operations = new HashSet<>();
        paths.fields().forEachRemaining(path -> path.getValue().fieldNames()
                .forEachRemaining(method -> operations.add(method + " " + path.getKey())));
        assertTrue(operations.containsAll(
                Set.of("post /jobs", "get /jobs/{id}", "delete /jobs/{id}", "post /callback")), operations.toString());
        // Without a format parameter the same document comes back as YAML, starting with the
        // document marker and the OpenAPI version.
        assertTrue(request("GET", "/swagger", null).body().startsWith("---\nopenapi: 3.0.3"));
    }

    @Test
    void swaggerUiPageLoadsItsScriptsAndPointsAtTheDocument() {
        HttpResponse<String> redirect = request("GET", "/swagger-ui", null);
        assertEquals(302, redirect.statusCode());
        // The bare UI path redirects to the same path with a trailing slash, and the page is then
        // served from that form.
        assertEquals("/swagger-ui/", redirect.headers().firstValue("location").orElse(""));
        HttpResponse<String> page = request("GET", "/swagger-ui/", null);
        assertEquals(200, page.statusCode());
        // The quoted '/swagger' in the page is the document URL the UI loads.
        assertTrue(page.body().contains("swagger-ui-bundle.js") && page.body().contains("'/swagger'"), page.body());
        HttpResponse<String> script = request("GET", "/swagger-ui/swagger-ui-bundle.js", null);
        assertEquals(200, script.statusCode());
        assertTrue(script.body().contains("SwaggerUIBundle"));
    }

    @Test
    void staticUiPagesAreServed() {
        for (String path : new String[] { "/openapi-ui/", "/health-ui/" }) {
            HttpResponse<String> page = request("GET", path, null);
            assertEquals(200, page.statusCode(), path);
            assertTrue(page.body().contains("<html"), path);
        }
    }
}
