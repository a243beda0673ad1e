package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.IOThreadDetector;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-init task that hands the IO thread detectors ("proxykey1") to the blocking operation control,
 * so that blocking work such as RESTEasy's leaves the event loop.
 */
public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, new Object[3]);
    }

    /**
     * Must run after VertxCoreProcessor.ioThreadDetector, which puts the detector under
     * "proxykey1". The static-init list in ApplicationImpl keeps that order.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new BlockingOperationRecorder();
        // Slot 1 is never used, and the list holds exactly one detector.
        slots[2] = new ArrayList<>(1);
        ((List) slots[2]).add((IOThreadDetector) context.getValue("proxykey1"));
        ((BlockingOperationRecorder) slots[0]).control((List) slots[2]);
    }
}
