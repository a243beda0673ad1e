package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Static-init task that publishes the Vert.x IO thread detector under "proxykey1" for the blocking
 * operation control step.
 */
public class VertxCoreProcessor$ioThreadDetector1463825589 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, new Object[1]);
    }

    /**
     * Must precede BlockingOperationControlBuildStep.blockingOP, which reads "proxykey1". The
     * static-init list puts it second, right before that step.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxCoreRecorder();
        context.putValue("proxykey1", ((VertxCoreRecorder) slots[0]).detector());
    }
}
