/*
 * Registers one static-init synthetic bean with Arc. The value stored under proxykey102 goes into
 * a single-entry map keyed by the SmallRyeReactiveMessagingContext bean identifier, and the map is
 * passed to initStaticSupplierBeans, the static counterpart of initRuntimeSupplierBeans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        // deploy_0 writes slots 0, 2 and 3, so the array must have length four.
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] results) {
        results[0] = new ArcRecorder();
        results[2] = new HashMap();
        HashMap beans = ((HashMap) results[2]);
        Object proxykey102 = context.getValue("proxykey102");
        beans.put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", proxykey102);
        results[3] = beans;
        ((ArcRecorder) results[0]).initStaticSupplierBeans(((java.util.Map) results[3]));
    }
}
