/*
 * Builds two fresh lists during ApplicationImpl's class initialization and hands both to
 * SmallRyeContextPropagationRecorder.configureStaticInit. The first list holds the thread context
 * providers and the second holds the manager extensions. It is the first static-init task, so
 * nothing it needs comes from the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.resteasy.common.runtime.ResteasyContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;
import java.util.List;

/**
 * Static-init task that gives context propagation its thread context providers and manager
 * extensions; SmallRyeContextPropagationProcessor.build needs it first.
 */
public class SmallRyeContextPropagationProcessor$buildStatic850855720 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        // The scratch array holds the recorder and both lists while deploy_0 runs.
        deploy_0(context, new Object[4]);
    }

    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new SmallRyeContextPropagationRecorder();
        // Providers are added with RESTEasy's first, then ArC's. The capacity of 2 matches the two
        // adds.
        slots[2] = new ArrayList<>(2);
        ((List) slots[2]).add(new ResteasyContextProvider());
        ((List) slots[2]).add(new ArcContextProvider());
        // The extensions go into their own list, which becomes the second argument.
        slots[3] = new ArrayList<>(1);
        ((List) slots[3]).add(new MutinyContextManagerExtension());
        ((SmallRyeContextPropagationRecorder) slots[0]).configureStaticInit((List) slots[2], (List) slots[3]);
    }
}
