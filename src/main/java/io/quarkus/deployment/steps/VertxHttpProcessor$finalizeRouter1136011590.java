/*
 * Completes the main HTTP router at startup. It reads the main router (proxykey55) and the
 * framework router (proxykey123) that earlier tasks stored, and mounts the framework router under
 * "/q/". It then wraps three context handlers in filters: proxykey16 at priority 200, proxykey17
 * at 100 and the CORS handler proxykey36 at 300. The filter list, live-reload and shutdown config,
 * Vert.x supplier, Mutiny router, graceful-shutdown handler and executor all go into a single
 * finalizeRouter call. Every context key read here must already be present, so the tasks that put
 * them have to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(context, new Object[15]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[13] = Config.HttpBuildTimeConfig;
        slots[14] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig)slots[13];
        HttpConfiguration httpConfiguration = (HttpConfiguration)slots[14];
        RuntimeValue runtimeConfig = new RuntimeValue<>(httpConfiguration);
        slots[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfig);
        VertxHttpRecorder recorder = (VertxHttpRecorder)slots[0];
        // The graceful-shutdown handler is stored under proxykey125 here and read back near the
        // end as the finalizeRouter argument.
        context.putValue("proxykey125", recorder.createGracefulShutdownHandler());
        Object mainRouter = context.getValue("proxykey55");
        Object frameworkRouter = context.getValue("proxykey123");
        recorder = (VertxHttpRecorder)slots[0];
        // Framework endpoints hang off the fixed prefix "/q/" on the main router. The same
        // proxykey55 router is later passed to finalizeRouter.
        recorder.mountFrameworkRouter((RuntimeValue) mainRouter, (RuntimeValue) frameworkRouter, "/q/");
        // Capacity 3 matches the three filters added below. They go in with priorities 200, 100,
        // 300, so the list order does not follow priority.
        slots[8] = new ArrayList<>(3);
        slots[2] = new Filters.SimpleFilter();
        Filters.SimpleFilter filter = (Filters.SimpleFilter)slots[2];
        Handler handler = (Handler)context.getValue("proxykey16");
        filter.setHandler(handler);
        filter = (Filters.SimpleFilter)slots[2];
        // Each filter's priority is set right after its handler. Slots 3, 5 and 7 keep the
        // finished filters until they are added to the list.
        filter.setPriority(200);
        slots[3] = filter;
        slots[4] = new Filters.SimpleFilter();
        filter = (Filters.SimpleFilter)slots[4];
        handler = (Handler)context.getValue("proxykey17");
        filter.setHandler(handler);
        filter = (Filters.SimpleFilter)slots[4];
        filter.setPriority(100);
        slots[5] = filter;
        slots[6] = new Filters.SimpleFilter();
        filter = (Filters.SimpleFilter)slots[6];
        handler = (Handler)context.getValue("proxykey36");
        filter.setHandler(handler);
        filter = (Filters.SimpleFilter)slots[6];
        filter.setPriority(300);
        slots[7] = filter;
        // Filters are appended in slot order 3, 5, 7, and the list is then kept in slot 9 for the
        // finalizeRouter call.
        List filters = (List)slots[8];
        filter = (Filters.SimpleFilter)slots[3];
        filters.add(filter);
        filters = (List)slots[8];
        filter = (Filters.SimpleFilter)slots[5];
        filters.add(filter);
        filters = (List)slots[8];
        filter = (Filters.SimpleFilter)slots[7];
        filters.add(filter);
        slots[9] = filters;
        slots[10] = Config.LiveReloadConfig_2;
        // An empty Optional fills the sixth finalizeRouter parameter.
        slots[11] = Optional.empty();
        slots[12] = Config.ShutdownConfig;
        recorder = (VertxHttpRecorder)slots[0];
        Object beanContainer = context.getValue("proxykey111");
        Object routerConsumer = context.getValue("proxykey116");
        List filterList = (List)slots[9];
        Object vertx = context.getValue("proxykey48");
        LiveReloadConfig liveReloadConfig = (LiveReloadConfig)slots[10];
        Optional emptyOptional = (Optional)slots[11];
        Object router = context.getValue("proxykey55");
        Object mutinyRouter = context.getValue("proxykey58");
        // The launch mode is the constant NORMAL, not a value taken from the context.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object gracefulShutdownFilter = context.getValue("proxykey125");
        ShutdownConfig shutdownConfig = (ShutdownConfig)slots[12];
        Object executor = context.getValue("proxykey39");
        // The root path "/", false and null are passed as fixed arguments alongside the values
        // gathered above.
        recorder.finalizeRouter((BeanContainer) beanContainer, (Consumer) routerConsumer, filterList, (Supplier) vertx,
                liveReloadConfig, emptyOptional, (RuntimeValue) router, (RuntimeValue) mutinyRouter, "/", launchMode,
                false, null, (GracefulShutdownFilter) gracefulShutdownFilter, shutdownConfig, (Executor) executor);
    }
}
