/*
 * Builds an HttpSecurityRecorder from two config roots and stores whatever setupBasicAuth returns
 * in the shared context. Nothing is returned, so only tasks that run later on the same context can
 * use it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Startup task that publishes the basic authentication mechanism supplier under "proxykey29", which
 * SyntheticBeansProcessor.initRuntime puts into the supplier map.
 */
public class HttpSecurityProcessor$initBasicAuth1881575400 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("HttpSecurityProcessor.initBasicAuth");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        // Config roots are static fields that are filled only by Config.readConfig, which doStart
        // calls before any runtime task.
        slots[2] = Config.HttpBuildTimeConfig;
        HttpBuildTimeConfig buildTimeConfig = (HttpBuildTimeConfig) slots[2];
        // The runtime HTTP root is wrapped in a RuntimeValue for the constructor. The build-time
        // root is passed as is, here and again to setupBasicAuth.
        slots[0] = new HttpSecurityRecorder(new RuntimeValue<>(Config.HttpConfiguration_2),
                buildTimeConfig);
        context.putValue("proxykey29", ((HttpSecurityRecorder) slots[0]).setupBasicAuth(buildTimeConfig));
    }
}
