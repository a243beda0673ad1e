/*
 * Startup task that builds a shutdown recorder from the shutdown configuration and gives it a list
 * of two listeners. deploy records the step name, then deploy_0 does the work in a seven-slot
 * array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ShutdownListenerBuildStep$setupShutdown1209845420 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, new Object[7]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[6] = Config.ShutdownConfig;
        ShutdownConfig config = (ShutdownConfig) slots[6];
        // The recorder holds the config from construction, but its listeners are set last, once
        // the list is complete.
        slots[0] = new ShutdownRecorder(config);
        // Capacity 2 matches the two adds: first the new readiness listener, then whatever an
        // earlier task stored under the key. The listeners keep that add order.
        slots[4] = new ArrayList<>(2);
        slots[2] = new ShutdownReadinessListener();
        slots[3] = (ShutdownReadinessListener) slots[2];
        ((Collection) slots[4])
                .add((ShutdownReadinessListener) slots[3]);
        ((Collection) slots[4])
                .add(context.getValue("proxykey125"));
        slots[5] = (List) slots[4];
        ((ShutdownRecorder) slots[0])
                .setListeners((List) slots[5]);
    }
}
