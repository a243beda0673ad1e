package io.quarkus.runner;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

/**
 * The program, started once through {@link ApplicationImpl} in the test JVM on a free port and shared by
 * the tests; the job status events go to the in-memory connector.
 */
public final class RunningApplication {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static int port;

    private RunningApplication() {
    }

    public static synchronized int port() {
        // Started on first use; synchronized so tests calling at once start the program only once.
        if (port == 0) {
            int free = freePort();
            // These properties must be set before start reads them.
            System.setProperty("quarkus.http.port", String.valueOf(free));
            // The status events go to the in-memory connector, so no Kafka broker is needed.
            System.setProperty("mp.messaging.outgoing.kogito-job-service-job-status-events.connector",
                    "smallrye-in-memory");
            new ApplicationImpl().start(new String[0]);
            // Set only after start returns, so a failed start leaves 0 and the next call tries
            // again.
            port = free;
        }
        return port;
    }

    /** Sends a request with a JSON body (or none) and the given header names and values. */
    public static HttpResponse<String> request(String method, String path, String jsonBody, String... headers) {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port() + path))
                .method(method, jsonBody == null ? HttpRequest.BodyPublishers.noBody()
                        : HttpRequest.BodyPublishers.ofString(jsonBody))
                .header("Content-Type", "application/json");
        if (headers.length > 0) {
            // headers takes alternating names and values, e.g. "Accept", "text/plain"; an odd
            // count throws IllegalArgumentException.
            request.headers(headers);
        }
        try {
            return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching InterruptedException cleared.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    /** Starts the program in a JVM of its own with the given -D settings; its output merged into its input stream. */
    public static Process startProcess(String... settings) throws IOException {
        // Same JDK and class path as the test JVM, so the child runs the very classes under test.
        List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Djava.util.logging.manager=org.jboss.logmanager.LogManager"));
        command.addAll(List.of(settings));
        command.add(GeneratedMain.class.getName());
        // Merging stderr into stdout lets the caller read all output from one stream without the
        // child blocking on a full pipe.
        return new ProcessBuilder(command).redirectErrorStream(true).start();
    }

    /** A port that nothing listens on when this returns. */
    public static int freePort() {
        // Port 0 asks the OS for any free port; the socket closes on return, so the port is free
        // but not reserved.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
