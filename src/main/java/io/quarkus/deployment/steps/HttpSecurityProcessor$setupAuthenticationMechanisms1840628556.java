/*
 * Registers the HTTP security handlers at startup. One HttpSecurityRecorder is built from an empty
 * RuntimeValue and the build-time HTTP config. It stores an authentication handler under
 * "proxykey16" and a permission check handler under "proxykey17". Last, it stores the permission
 * setup under "proxykey19", built from a map of policy names to suppliers with exactly three
 * entries: "authenticated", "deny" and "permit". The bean container task reads "proxykey19" as its
 * one listener.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.SupplierImpl;

import java.util.HashMap;
import java.util.Map;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {
  @Override public void deploy(StartupContext context) {
    context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
    deploy_0(context, new Object[18]);
  }

public void deploy_0(StartupContext context, Object[] result) {
result[17] = Config.HttpBuildTimeConfig;
        // The runtime config holder starts empty, and nothing in this task fills it.
        RuntimeValue runtimeConfig_0 = new RuntimeValue<>();
        Object buildTimeConfig_0 = result[17];
        result[0] = new HttpSecurityRecorder(runtimeConfig_0, (HttpBuildTimeConfig)buildTimeConfig_0);
    context.putValue("proxykey16", ((HttpSecurityRecorder)result[0]).authenticationMechanismHandler(true));
    context.putValue("proxykey17", ((HttpSecurityRecorder)result[0]).permissionCheckHandler());
result[2] = Config.HttpBuildTimeConfig;
        // The map is created first but filled only after all three suppliers hold their policies,
        // so no entry ever points at an empty supplier.
        result[15] = new HashMap<>();
        // Each policy follows the same three steps: make an empty SupplierImpl, make the policy,
        // then setValue so the supplier returns that single instance.
        result[5] = new SupplierImpl<AuthenticatedHttpSecurityPolicy>();
        result[3] = new AuthenticatedHttpSecurityPolicy();
result[4] = ((AuthenticatedHttpSecurityPolicy)result[3]);
        Object authenticatedHttpSecurityPolicy_1 = result[4];
        ((SupplierImpl<AuthenticatedHttpSecurityPolicy>)result[5]).setValue((AuthenticatedHttpSecurityPolicy)authenticatedHttpSecurityPolicy_1);
result[6] = ((SupplierImpl<AuthenticatedHttpSecurityPolicy>)result[5]);
        result[9] = new SupplierImpl<DenySecurityPolicy>();
        result[7] = new DenySecurityPolicy();
result[8] = ((DenySecurityPolicy)result[7]);
        Object denySecurityPolicy_1 = result[8];
        ((SupplierImpl<DenySecurityPolicy>)result[9]).setValue((DenySecurityPolicy)denySecurityPolicy_1);
result[10] = ((SupplierImpl<DenySecurityPolicy>)result[9]);
        result[13] = new SupplierImpl<PermitSecurityPolicy>();
        result[11] = new PermitSecurityPolicy();
result[12] = ((PermitSecurityPolicy)result[11]);
        Object permitSecurityPolicy_1 = result[12];
        ((SupplierImpl<PermitSecurityPolicy>)result[13]).setValue((PermitSecurityPolicy)permitSecurityPolicy_1);
result[14] = ((SupplierImpl<PermitSecurityPolicy>)result[13]);
        ((HashMap)result[15]).put("authenticated", (SupplierImpl)result[6]);
        ((HashMap)result[15]).put("deny", (SupplierImpl)result[10]);
        ((HashMap)result[15]).put("permit", (SupplierImpl)result[14]);
result[16] = ((HashMap)result[15]);
    // Slot 2 was read from the same static Config.HttpBuildTimeConfig field as slot 17, so
    // initPermissions sees the same build-time config as the recorder.
    context.putValue("proxykey19", ((HttpSecurityRecorder)result[0]).initPermissions((HttpBuildTimeConfig)result[2], (Map)result[16]));
  }
}
