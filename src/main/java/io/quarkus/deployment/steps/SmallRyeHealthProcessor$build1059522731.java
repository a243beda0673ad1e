/*
 * Creates a SmallRyeHealthRecorder and registers ResponseProvider with it by class. It runs once,
 * during ApplicationImpl's class initialization.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthRecorder;
import io.smallrye.health.ResponseProvider;

/**
 * Static-init task that registers the health check response provider.
 */
public class SmallRyeHealthProcessor$build1059522731 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeHealthProcessor.build");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // Only the class literal is passed. No ResponseProvider instance is made here.
        slots[0] = new SmallRyeHealthRecorder();
        ((SmallRyeHealthRecorder) slots[0]).registerHealthCheckResponseProvider(ResponseProvider.class);
    }
}
