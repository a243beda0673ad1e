/*
 * Asks a new VertxCoreRecorder for a thread factory for the NORMAL launch mode and stores it in
 * the shared context. It is the first task doStart runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Startup task that creates the Vert.x thread factory and publishes it under "proxykey26", which
 * ThreadPoolSetup.createExecutor reads.
 */
public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        // The factory is stored rather than returned, so only tasks run later on the same context
        // can read it.
        context.putValue("proxykey26", ((VertxCoreRecorder) slots[0]).createThreadFactory(LaunchMode.valueOf("NORMAL")));
    }
}
