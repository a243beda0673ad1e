/*
 * Starts the RESTEasy standalone request path at startup. The recorder is built around the HTTP
 * configuration taken from the static Config holder. It then creates a request handler from the
 * Supplier at "proxykey48", the Executor at "proxykey39" and a fresh ResteasyVertxConfig, and
 * stores the handler under "proxykey121". Only after that does start run with the shutdown context
 * and false.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {
    @Override public void deploy(StartupContext context) {
      context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
      deploy_0(context, new Object[5]);
    }

public void deploy_0(StartupContext context, Object[] result) {
result[4] = Config.HttpConfiguration_2;
        RuntimeValue<HttpConfiguration> httpConfiguration_0 = new RuntimeValue<HttpConfiguration>((HttpConfiguration)result[4]);
        result[0] = new ResteasyStandaloneRecorder(httpConfiguration_0);
result[2] = new ResteasyVertxConfig();
        ResteasyVertxConfig vertxConfig_0 = (ResteasyVertxConfig)result[2];
// Only the response buffer size is set on this config; every other field keeps its default.
vertxConfig_0.responseBufferSize = 8191;
result[3] = vertxConfig_0;
        Object supplier_0 = context.getValue("proxykey48");
        Object executor_0 = context.getValue("proxykey39");
    context.putValue("proxykey121", ((ResteasyStandaloneRecorder)result[0]).vertxRequestHandler((Supplier) supplier_0, (Executor) executor_0, (ResteasyVertxConfig)result[3]));
        Object shutdownContext_0 = context.getValue("io.quarkus.runtime.ShutdownContext");
    ((ResteasyStandaloneRecorder)result[0]).start((ShutdownContext)shutdownContext_0, false);
  }
}
