/*
 * Starts the bean container at startup. An ArcRecorder builds the container against the shutdown
 * context and stores it under "proxykey109". It then initialises that container with a one-element
 * listener list and stores the result under "proxykey111". The listener is whatever an earlier
 * task stored under "proxykey19".
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$generateResources1025303321 implements StartupTask {
    @Override public void deploy(StartupContext context) {
      context.setCurrentBuildStepName("ArcProcessor.generateResources");
      deploy_0(context, new Object[4]);
    }

public void deploy_0(StartupContext context, Object[] result) {
try {
        result[0] = new ArcRecorder();
        Object shutdownContext_0 = context.getValue("io.quarkus.runtime.ShutdownContext");
        context.putValue("proxykey109", ((ArcRecorder)result[0]).getContainer((ShutdownContext)shutdownContext_0));
        result[2] = new ArrayList<>(1);
        Object listener_0 = context.getValue("proxykey19");
        ((List)result[2]).add(listener_0);
result[3] = ((List)result[2]);
        // Reads the container back from the key written a few lines above, so that put must stay
        // before this read.
        Object container_0 = context.getValue("proxykey109");
        context.putValue("proxykey111", ((ArcRecorder)result[0]).initBeanContainer((ArcContainer)container_0, (List) result[3]));
} catch (Throwable e) {  throw rethrow(e); }
      }

// lets a checked exception pass through without being declared
private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {  throw (T) t; }
}
