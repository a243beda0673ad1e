package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The program's main class: runs {@link ApplicationImpl} under Quarkus's lifecycle manager.
 */
public class GeneratedMain {
    /**
     * The arguments reach ApplicationImpl.doStart through Quarkus.run.
     */
    public static void main(String... args) {
        Quarkus.run(args);
    }
}
