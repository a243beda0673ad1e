/*
 * Configures the Vert.x instance from VertxConfiguration with the NORMAL launch mode, the shutdown
 * context, an empty customizer list and the executor that ThreadPoolSetup stored as proxykey39,
 * and stores it as proxykey48. The same recorder's main and boss suppliers are then stored as
 * proxykey51 and proxykey52. SyntheticBeansProcessor.initRuntime registers all three as beans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

import java.util.ArrayList;

public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, new Object[5]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new VertxCoreRecorder();
        results[2] = io.quarkus.runtime.generated.Config.VertxConfiguration;
        results[3] = new ArrayList();
        // Slots 3 and 4 hold the same list object, so the customizers passed to configureVertx are
        // that list, which has no entries.
        results[4] = ((java.util.List) results[3]);
        Object configuration = results[2];
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object customizers = results[4];
        Object proxykey39 = context.getValue("proxykey39");
        context.putValue("proxykey48", ((VertxCoreRecorder) results[0]).configureVertx(((io.quarkus.vertx.core.runtime.config.VertxConfiguration) configuration), launchMode, ((io.quarkus.runtime.ShutdownContext) shutdownContext), ((java.util.List) customizers), ((java.util.concurrent.ExecutorService) proxykey39)));
        context.putValue("proxykey51", ((VertxCoreRecorder) results[0]).mainSupplier());
        context.putValue("proxykey52", ((VertxCoreRecorder) results[0]).bossSupplier());
    }
}
