/*
 * Registers runtime-initialized synthetic beans with Arc. It collects values that other startup
 * tasks stored in the StartupContext, keys each one by a bean identifier in a HashMap, and passes
 * the map to ArcRecorder.initRuntimeSupplierBeans. Two entries are first wrapped by
 * createSupplier, which turns a RuntimeValue into a supplier stored under proxykey104 and
 * proxykey105. VertxCoreProcessor.build must run first, because it stores proxykey48, proxykey51
 * and proxykey52, which become the Vertx and EventLoopGroup beans here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new ArcRecorder();
        Object proxykey55 = context.getValue("proxykey55");
        // Both suppliers are created before the map is built because they are read back from the
        // context below by the keys written here; doing the reads first would fetch them before
        // they are stored.
        context.putValue("proxykey104", ((ArcRecorder) results[0]).createSupplier(((io.quarkus.runtime.RuntimeValue) proxykey55)));
        Object proxykey58 = context.getValue("proxykey58");
        context.putValue("proxykey105", ((ArcRecorder) results[0]).createSupplier(((io.quarkus.runtime.RuntimeValue) proxykey58)));
        results[2] = new HashMap();
        HashMap beans = ((HashMap) results[2]);
        Object proxykey52 = context.getValue("proxykey52");
        // Each map key is the bean type name with dots replaced by underscores, followed by a
        // suffix. A repeated key would overwrite the earlier value in the HashMap.
        beans.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", proxykey52);
        Object proxykey48 = context.getValue("proxykey48");
        beans.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", proxykey48);
        Object proxykey105 = context.getValue("proxykey105");
        beans.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", proxykey105);
        Object proxykey65 = context.getValue("proxykey65");
        beans.put("org_eclipse_microprofile_openapi_OASFilter_97d170e1550eee4afc0af065b78cda302a97674c", proxykey65);
        Object proxykey46 = context.getValue("proxykey46");
        beans.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", proxykey46);
        Object proxykey104 = context.getValue("proxykey104");
        beans.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", proxykey104);
        Object proxykey29 = context.getValue("proxykey29");
        beans.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", proxykey29);
        // The raw command-line arguments come from a fixed StartupContext key rather than a
        // proxykey and are registered as a java.lang.Object bean.
        Object rawCommandLineArgs = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        beans.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", rawCommandLineArgs);
        Object proxykey51 = context.getValue("proxykey51");
        beans.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", proxykey51);
        Object proxykey62 = context.getValue("proxykey62");
        beans.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", proxykey62);
        Object proxykey60 = context.getValue("proxykey60");
        beans.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", proxykey60);
        results[3] = beans;
        ((ArcRecorder) results[0]).initRuntimeSupplierBeans(((java.util.Map) results[3]));
    }
}
