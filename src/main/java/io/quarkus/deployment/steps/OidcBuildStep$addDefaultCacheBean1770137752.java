/*
 * Sets up the OIDC token cache at startup. OidcRecorder.setupTokenCache receives the OIDC config
 * from the static Config holder and the Supplier stored under "proxykey48". Its result goes under
 * "proxykey60", so the task that writes "proxykey48" has to run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {
    @Override public void deploy(StartupContext context) {
      context.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
      deploy_0(context, new Object[3]);
    }

public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new OidcRecorder();
result[2] = Config.OidcConfig;
        OidcConfig oidcConfig_0 = (OidcConfig)result[2];
        Object supplier_0 = context.getValue("proxykey48");
    context.putValue("proxykey60", ((OidcRecorder)result[0]).setupTokenCache(oidcConfig_0, (Supplier) supplier_0));
  }
}
