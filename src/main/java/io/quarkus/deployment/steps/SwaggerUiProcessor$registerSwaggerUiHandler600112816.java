/*
 * Creates a SwaggerUiRecorder and asks it for a handler for the files under
 * META-INF/swagger-ui-files, served at /swagger-ui with the SwaggerUiRuntimeConfig_2 settings from
 * the static Config holder. The handler is stored in the StartupContext under proxykey33.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;

public class SwaggerUiProcessor$registerSwaggerUiHandler600112816 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(context, new Object[3]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new SwaggerUiRecorder();
        results[2] = io.quarkus.runtime.generated.Config.SwaggerUiRuntimeConfig_2;
        Object config = results[2];
        context.putValue("proxykey33", ((SwaggerUiRecorder) results[0]).handler("META-INF/swagger-ui-files", "/swagger-ui", ((io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig) config)));
    }
}
