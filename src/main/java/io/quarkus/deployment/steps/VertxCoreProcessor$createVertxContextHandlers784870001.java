package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that creates the execution context handler and publishes it under "proxykey24", which
 * ThreadPoolSetup.createExecutor reads.
 */
public class VertxCoreProcessor$createVertxContextHandlers784870001 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, new Object[1]);
    }

    /**
     * Must precede ThreadPoolSetup.createExecutor, which reads "proxykey24". doStart lists it two
     * places earlier.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        context.putValue("proxykey24", ((VertxCoreRecorder) slots[0]).executionContextHandler());
    }
}
