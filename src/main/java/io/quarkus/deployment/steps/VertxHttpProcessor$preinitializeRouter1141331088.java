/*
 * Creates the main router and its Mutiny wrapper before any route is added. The router from
 * initializeRouter is stored under proxykey55, then read back and passed to createMutinyRouter,
 * whose result is stored under proxykey58. The route-registering and finalize-router tasks read
 * both keys, so this task must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpBuildTimeConfig;
        slots[3] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig)slots[2];
        HttpConfiguration httpConfiguration = (HttpConfiguration)slots[3];
        RuntimeValue runtimeConfig = new RuntimeValue<>(httpConfiguration);
        // The recorder constructor takes the runtime config in RuntimeValue form.
        slots[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfig);
        VertxHttpRecorder recorder = (VertxHttpRecorder)slots[0];
        Object vertx = context.getValue("proxykey48");
        context.putValue("proxykey55", recorder.initializeRouter((Supplier) vertx));
        recorder = (VertxHttpRecorder)slots[0];
        Object router = context.getValue("proxykey55");
        // The Mutiny router is built from the same proxykey55 router that was just stored.
        context.putValue("proxykey58", recorder.createMutinyRouter((RuntimeValue) router));
    }
}
