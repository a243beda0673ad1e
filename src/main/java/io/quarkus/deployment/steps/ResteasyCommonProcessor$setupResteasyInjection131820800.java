/*
 * Sets up RESTEasy injection at startup by calling ResteasyInjectorFactoryRecorder.setup with no
 * arguments and storing its result under "proxykey118" in the shared startup context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {
    @Override public void deploy(StartupContext context) {
      context.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
      deploy_0(context, new Object[2]);
    }

public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new ResteasyInjectorFactoryRecorder();
    context.putValue("proxykey118", ((ResteasyInjectorFactoryRecorder)result[0]).setup());
  }
}
