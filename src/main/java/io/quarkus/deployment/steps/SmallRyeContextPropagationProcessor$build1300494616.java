/*
 * Startup task that creates a context-propagation recorder and configures it with an executor and
 * the shutdown context, both read from the startup context. It then builds a managed executor from
 * the same executor key and publishes it under a new key. Both getValue calls on that key return
 * what an earlier task stored there.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, new Object[2]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeContextPropagationRecorder();
        ((SmallRyeContextPropagationRecorder) slots[0])
                .configureRuntime(
                        (ExecutorService) context.getValue(
                                "proxykey39"),
                        (ShutdownContext) context
                                .getValue(
                                        "io.quarkus.runtime.ShutdownContext"));
        // configureRuntime has already run on this recorder, so the managed executor is built
        // after runtime setup. Later tasks read it under the new key.
        context.putValue(
                "proxykey46",
                ((SmallRyeContextPropagationRecorder) slots[0])
                        .initializeManagedExecutor(
                                (ExecutorService) context.getValue(
                                        "proxykey39")));
    }
}
