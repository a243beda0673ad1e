/*
 * Builds a fixed set of request paths for the bundled OpenAPI UI, health UI and template pages and
 * hands it to StaticResourcesRecorder.start. The value that start returns is stored in the
 * StartupContext under proxykey116. deploy records the step name before calling deploy_0, so the
 * name is already set while the recorder call runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;

public class StaticResourcesProcessor$runtimeInit1493424519 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        // The results array needs at least four slots because deploy_0 writes indexes 0, 2 and 3;
        // a shorter array would throw ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new StaticResourcesRecorder();
        results[2] = new HashSet();
        // A HashSet keeps no order and drops duplicates, so the order of the adds below has no
        // effect, and the 32 paths listed are all distinct. Directory paths that end in a slash,
        // such as /health-ui/, are added next to their index.html entries, so both forms are in
        // the set.
        HashSet resources = ((HashSet) results[2]);
        resources.add("/openapi-ui/swagger-ui-bundle.js");
        resources.add("/openapi-ui/theme-monokai.css");
        resources.add("/openapi-ui/swagger-ui-bundle.js.map");
        resources.add("/openapi-ui/logo.png");
        resources.add("/openapi-ui/style.css");
        resources.add("/openapi-ui/theme-muted.css");
        resources.add("/openapi-ui/theme-material.css");
        resources.add("/openapi-ui/swagger-ui-standalone-preset.js");
        resources.add("/template/index.html");
        resources.add("/health-ui/favicon.ico");
        resources.add("/openapi-ui/swagger-ui.css");
        resources.add("/openapi-ui/index.html");
        resources.add("/health-ui/");
        resources.add("/health-ui/index.html");
        resources.add("/health-ui/settings.png");
        resources.add("/health-ui/logo.png");
        resources.add("/openapi-ui/theme-feeling-blue.css");
        resources.add("/openapi-ui/swagger-ui.css.map");
        resources.add("/health-ui/healthui.js");
        resources.add("/health-ui/bootstrap.min.css");
        resources.add("/openapi-ui/");
        resources.add("/openapi-ui/theme-newspaper.css");
        resources.add("/health-ui/jquery.min.js");
        resources.add("/openapi-ui/theme-outline.css");
        resources.add("/openapi-ui/oauth2-redirect.html");
        resources.add("/openapi-ui/favicon.ico");
        resources.add("/health-ui/style.css");
        resources.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
        resources.add("/health-ui/refresh.png");
        resources.add("/health-ui/bootstrap.min.js");
        resources.add("/template/");
        resources.add("/openapi-ui/theme-flattop.css");
        results[3] = resources;
        context.putValue("proxykey116", ((StaticResourcesRecorder) results[0]).start(((java.util.Set) results[3])));
    }
}
