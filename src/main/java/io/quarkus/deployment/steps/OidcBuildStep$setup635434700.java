/*
 * Runs the main OIDC setup at startup. OidcRecorder.setup receives the OIDC and TLS configs, read
 * straight from static Config fields rather than the context. It also receives the Supplier under
 * "proxykey48", the same key the token cache task reads. Its result is stored under "proxykey62".
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {
    @Override public void deploy(StartupContext context) {
      context.setCurrentBuildStepName("OidcBuildStep.setup");
      deploy_0(context, new Object[4]);
    }

public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new OidcRecorder();
result[2] = Config.OidcConfig;
result[3] = Config.TlsConfig;
        OidcConfig oidcConfig_0 = (OidcConfig)result[2];
        Object supplier_0 = context.getValue("proxykey48");
        TlsConfig tlsConfig_0 = (TlsConfig)result[3];
    context.putValue("proxykey62", ((OidcRecorder)result[0]).setup(oidcConfig_0, (Supplier) supplier_0, tlsConfig_0));
  }
}
