/*
 * Starts the HTTP server at startup. It builds a recorder from the build-time and runtime HTTP
 * config. It then calls startServer with the Vert.x supplier proxykey48, the shutdown context,
 * launch mode NORMAL, fixed boolean flags, the supplier proxykey41 and an empty list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(context, new Object[6]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // The whole body sits inside try, so any throwable from startServer, checked or not,
        // leaves deploy_0 through rethrowUnchecked without a throws clause.
        try {
        slots[4] = Config.HttpBuildTimeConfig;
        slots[5] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig)slots[4];
        HttpConfiguration httpConfiguration = (HttpConfiguration)slots[5];
        RuntimeValue runtimeConfig = new RuntimeValue<>(httpConfiguration);
        slots[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfig);
        slots[2] = new ArrayList<>();
        slots[3] = (List)slots[2];
        Object vertx = context.getValue("proxykey48");
        ShutdownContext shutdownContext = (ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object supplier = context.getValue("proxykey41");
        List emptyList = (List)slots[3];
        ((VertxHttpRecorder)slots[0]).startServer((Supplier) vertx, shutdownContext, launchMode, false, true,
                (Supplier) supplier, emptyList, false);
        } catch (Throwable thrown) {
            // rethrowUnchecked always throws by itself. The throw keyword here only lets the catch
            // block end without falling through.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without wrapping it, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        // T erases to Throwable, so this cast never fails at run time, and the original throwable
        // propagates with its own type and stack trace.
        throw (T) throwable;
    }
}
