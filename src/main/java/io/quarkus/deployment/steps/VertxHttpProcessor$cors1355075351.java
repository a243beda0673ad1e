/*
 * Builds a CORS recorder from the runtime HTTP configuration and stores the handler it returns in
 * the startup context under proxykey36. The finalize-router task reads that key and wraps the
 * handler in a filter with priority 300.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;

public class VertxHttpProcessor$cors1355075351 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.cors");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[2] = Config.HttpConfiguration_2;
        HttpConfiguration httpConfiguration = (HttpConfiguration)slots[2];
        slots[0] = new CORSRecorder(httpConfiguration);
        context.putValue("proxykey36", ((CORSRecorder)slots[0]).corsHandler());
    }
}
