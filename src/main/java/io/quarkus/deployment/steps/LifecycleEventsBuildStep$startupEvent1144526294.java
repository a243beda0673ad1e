/*
 * Takes the ShutdownContext that the startup context holds under that type's fully qualified name
 * and passes it to ArcRecorder.handleLifecycleEvents with the NORMAL launch mode. In doStart it
 * runs after the router tasks and before openSocket.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Startup task that fires StartupEvent to the container's observers, and ShutdownEvent when the
 * shutdown context closes.
 */
public class LifecycleEventsBuildStep$startupEvent1144526294 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LifecycleEventsBuildStep.startupEvent");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new ArcRecorder();
        // The cast fails if something other than a ShutdownContext is stored under that key.
        ShutdownContext shutdownContext = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
        ((ArcRecorder) slots[0]).handleLifecycleEvents(shutdownContext, LaunchMode.valueOf("NORMAL"), false);
    }
}
