package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Function;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(context, new Object[38]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[36] = Config.HttpBuildTimeConfig;
        slots[37] = Config.HttpConfiguration_2;
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig)slots[36];
        HttpConfiguration httpConfiguration = (HttpConfiguration)slots[37];
        // The recorder constructor takes the runtime config wrapped in a RuntimeValue.
        RuntimeValue runtimeConfig = new RuntimeValue<>(httpConfiguration);
        // One recorder, kept in slot 0, serves every addRoute and initializeRouter call in this
        // method.
        slots[0] = new VertxHttpRecorder(buildTimeConfig, runtimeConfig);
        slots[2] = new BasicRoute();
        BasicRoute route = (BasicRoute)slots[2];
        String path = "/swagger-ui";
        route.setPath(path);
        slots[3] = route;
        VertxHttpRecorder recorder = (VertxHttpRecorder)slots[0];
        Object router = context.getValue("proxykey55");
        BasicRoute registeredRoute = (BasicRoute)slots[3];
        Object handler = context.getValue("proxykey33");
        HandlerType handlerType = HandlerType.valueOf("NORMAL");
        // The exact path is registered here and the wildcard form "/swagger-ui*" just below. Both
        // use the proxykey33 handler with type NORMAL, so the bare path and paths under it reach
        // the same handler.
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) handler, handlerType);
        slots[4] = new BasicRoute();
        route = (BasicRoute)slots[4];
        path = "/swagger-ui*";
        route.setPath(path);
        slots[5] = route;
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey55");
        registeredRoute = (BasicRoute)slots[5];
        handler = context.getValue("proxykey33");
        handlerType = HandlerType.valueOf("NORMAL");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) handler, handlerType);
        recorder = (VertxHttpRecorder)slots[0];
        Object vertx = context.getValue("proxykey48");
        // Creates the second router and publishes it as proxykey123. The health routes below read
        // that key, so they must come after this line.
        context.putValue("proxykey123", recorder.initializeRouter((Supplier) vertx));
        slots[6] = new BasicRoute();
        route = (BasicRoute)slots[6];
        path = "/health";
        route.setPath(path);
        slots[7] = route;
        // Each health route gets a new handler instance built here, not a handler taken from the
        // context.
        slots[8] = new SmallRyeHealthHandler();
        slots[9] = (SmallRyeHealthHandler)slots[8];
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey123");
        registeredRoute = (BasicRoute)slots[7];
        SmallRyeHealthHandler healthHandler = (SmallRyeHealthHandler)slots[9];
        // Every health route is registered with type BLOCKING, while the swagger-ui and catch-all
        // routes use NORMAL.
        handlerType = HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) healthHandler, handlerType);
        // The next five blocks repeat this pattern on proxykey123 for /health/live, /health/ready,
        // /health/group, /health/well and /health/started. Each path is paired with its own
        // handler class.
        slots[10] = new BasicRoute();
        route = (BasicRoute)slots[10];
        path = "/health/live";
        route.setPath(path);
        slots[11] = route;
        slots[12] = new SmallRyeLivenessHandler();
        slots[13] = (SmallRyeLivenessHandler)slots[12];
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey123");
        registeredRoute = (BasicRoute)slots[11];
        SmallRyeLivenessHandler livenessHandler = (SmallRyeLivenessHandler)slots[13];
        handlerType = HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) livenessHandler, handlerType);
        slots[14] = new BasicRoute();
        route = (BasicRoute)slots[14];
        path = "/health/ready";
        route.setPath(path);
        slots[15] = route;
        slots[16] = new SmallRyeReadinessHandler();
        slots[17] = (SmallRyeReadinessHandler)slots[16];
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey123");
        registeredRoute = (BasicRoute)slots[15];
        SmallRyeReadinessHandler readinessHandler = (SmallRyeReadinessHandler)slots[17];
        handlerType = HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) readinessHandler, handlerType);
        slots[18] = new BasicRoute();
        route = (BasicRoute)slots[18];
        path = "/health/group";
        route.setPath(path);
        slots[19] = route;
        slots[20] = new SmallRyeHealthGroupHandler();
        slots[21] = (SmallRyeHealthGroupHandler)slots[20];
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey123");
        registeredRoute = (BasicRoute)slots[19];
        SmallRyeHealthGroupHandler groupHandler = (SmallRyeHealthGroupHandler)slots[21];
        handlerType = HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) groupHandler, handlerType);
        slots[22] = new BasicRoute();
        route = (BasicRoute)slots[22];
        path = "/health/well";
        route.setPath(path);
        slots[23] = route;
        slots[24] = new SmallRyeWellnessHandler();
        slots[25] = (SmallRyeWellnessHandler)slots[24];
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey123");
        registeredRoute = (BasicRoute)slots[23];
        SmallRyeWellnessHandler wellnessHandler = (SmallRyeWellnessHandler)slots[25];
        handlerType = HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) wellnessHandler, handlerType);
        slots[26] = new BasicRoute();
        route = (BasicRoute)slots[26];
        path = "/health/started";
        route.setPath(path);
        slots[27] = route;
        slots[28] = new SmallRyeStartupHandler();
        slots[29] = (SmallRyeStartupHandler)slots[28];
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey123");
        registeredRoute = (BasicRoute)slots[27];
        SmallRyeStartupHandler startupHandler = (SmallRyeStartupHandler)slots[29];
        handlerType = HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) startupHandler, handlerType);
        slots[30] = new BasicRoute();
        route = (BasicRoute)slots[30];
        path = "/swagger";
        route.setPath(path);
        slots[31] = route;
        recorder = (VertxHttpRecorder)slots[0];
        // "/swagger" goes back on the main router proxykey55, not the health router, and uses the
        // context handler proxykey67 with type BLOCKING.
        router = context.getValue("proxykey55");
        registeredRoute = (BasicRoute)slots[31];
        handler = context.getValue("proxykey67");
        handlerType = HandlerType.valueOf("BLOCKING");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) handler, handlerType);
        slots[32] = new BasicRoute();
        route = (BasicRoute)slots[32];
        path = "/";
        route.setPath(path);
        route = (BasicRoute)slots[32];
        // Order 10001 is set on both catch-all routes. In Vert.x, a route with a lower order is
        // tried first, so these come after routes with smaller order values.
        route.setOrder(10001);
        slots[33] = route;
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey55");
        registeredRoute = (BasicRoute)slots[33];
        handler = context.getValue("proxykey121");
        handlerType = HandlerType.valueOf("NORMAL");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) handler, handlerType);
        slots[34] = new BasicRoute();
        route = (BasicRoute)slots[34];
        path = "/*";
        route.setPath(path);
        route = (BasicRoute)slots[34];
        route.setOrder(10001);
        slots[35] = route;
        recorder = (VertxHttpRecorder)slots[0];
        router = context.getValue("proxykey55");
        registeredRoute = (BasicRoute)slots[35];
        handler = context.getValue("proxykey121");
        handlerType = HandlerType.valueOf("NORMAL");
        recorder.addRoute((RuntimeValue) router, (Function) registeredRoute, (Handler) handler, handlerType);
    }
}
