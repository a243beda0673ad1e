/*
 * Configures Vert.x at startup and then forces it to start. The Vert.x supplier proxykey48 goes to
 * configureVertx together with two new empty maps for message consumers and codecs, launch mode
 * NORMAL and the shutdown context. forceStart is then called with the same supplier, and its
 * result is stored under proxykey82.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new VertxRecorder();
        slots[2] = new HashMap<>();
        slots[3] = (HashMap)slots[2];
        slots[4] = new HashMap<>();
        slots[5] = (HashMap)slots[4];
        VertxRecorder recorder = (VertxRecorder)slots[0];
        Object vertx = context.getValue("proxykey48");
        HashMap messageConsumers = (HashMap)slots[3];
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        ShutdownContext shutdownContext = (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext");
        Map codecByClass = (Map)slots[5];
        // Both maps are empty, so no message consumers or codec classes are passed in this call.
        recorder.configureVertx((Supplier) vertx, messageConsumers, launchMode, shutdownContext, codecByClass);
        recorder = (VertxRecorder)slots[0];
        vertx = context.getValue("proxykey48");
        context.putValue("proxykey82", recorder.forceStart((Supplier) vertx));
    }
}
