package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.smallrye.reactive.messaging.providers.connectors.InMemoryConnector;

import java.util.Collections;
import java.util.List;

/** Adds the in-memory connector, which stands in for the Kafka broker in the tests. */
public class TestComponentsProvider implements ComponentsProvider {
    @Override
    public Components getComponents() {
        // Registered as a bean so the smallrye-in-memory connector name that RunningApplication
        // sets can be resolved.
        GenericBean<InMemoryConnector> connector = GenericBean.of(InMemoryConnector.class);
        return new Components(List.of(connector), connector.observers(), Collections.emptyList(),
                Collections.emptyMap());
    }
}
