/*
 * Creates the runtime executor. An ExecutorRecorder built from ThreadPoolConfig sets it up with
 * the shutdown context, the NORMAL launch mode, and the thread factory and context handler stored
 * as proxykey26 and proxykey24. The result is stored as proxykey39, which VertxCoreProcessor.build
 * reads as its ExecutorService, so this task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[2] = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        Object config = results[2];
        results[0] = new ExecutorRecorder(((io.quarkus.runtime.ThreadPoolConfig) config));
        Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
        // valueOf looks up the enum constant by name and throws IllegalArgumentException for an
        // unknown name.
        LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object proxykey26 = context.getValue("proxykey26");
        Object proxykey24 = context.getValue("proxykey24");
        context.putValue("proxykey39", ((ExecutorRecorder) results[0]).setupRunTime(((io.quarkus.runtime.ShutdownContext) shutdownContext), launchMode, ((java.util.concurrent.ThreadFactory) proxykey26), ((org.jboss.threads.ContextHandler) proxykey24)));
    }
}
