/*
 * Startup task that hands an OpenAPI recorder the second HTTP configuration, wrapped in a
 * RuntimeValue, and stores two of its results in the startup context. The first is an
 * auto-security filter supplier, requested with a null argument. The second is a handler built
 * from the OpenAPI runtime config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler1940298767 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[3] = Config.HttpConfiguration_2;
        HttpConfiguration config = (HttpConfiguration) slots[3];
        // The recorder receives the HTTP config through this wrapper, not directly.
        RuntimeValue runtimeValue = new RuntimeValue<>(config);
        slots[0] = new OpenApiRecorder(runtimeValue);
        context.putValue(
                "proxykey65",
                ((OpenApiRecorder) slots[0])
                        .autoSecurityFilterSupplier(
                                null));
        // The runtime config is read only after the filter supplier is stored, and the recorder's
        // handler is then built from it.
        slots[2] = Config.OpenApiRuntimeConfig;
        context.putValue(
                "proxykey67",
                ((OpenApiRecorder) slots[0])
                        .handler(
                                (OpenApiRuntimeConfig) slots[2]));
    }
}
