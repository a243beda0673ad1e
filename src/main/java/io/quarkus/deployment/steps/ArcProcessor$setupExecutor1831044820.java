/*
 * Runs in doStart: it reads the value stored in the shared startup context under "proxykey39" and
 * passes it, cast to ExecutorService, to a new ArcRecorder, so that key must already be set when
 * this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

/**
 * Startup task that gives the bean container the executor under "proxykey39" for asynchronous work.
 */
public class ArcProcessor$setupExecutor1831044820 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.setupExecutor");
        deploy_0(context, new Object[1]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // A value of another type under the key makes the cast on the next line throw
        // ClassCastException.
        slots[0] = new ArcRecorder();
        ((ArcRecorder) slots[0]).initExecutor((ExecutorService) context.getValue("proxykey39"));
    }
}
