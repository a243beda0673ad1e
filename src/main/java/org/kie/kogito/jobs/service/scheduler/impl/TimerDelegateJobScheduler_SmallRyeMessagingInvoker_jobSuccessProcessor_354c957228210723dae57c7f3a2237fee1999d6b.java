// The invoker the reactive messaging engine calls for the mediator method TimerDelegateJobScheduler.jobSuccessProcessor
// (the class a Quarkus build would generate for it).
package org.kie.kogito.jobs.service.scheduler.impl;

import org.kie.kogito.jobs.service.model.JobExecutionResponse;

import io.smallrye.reactive.messaging.Invoker;

/**
 * Invoked by the messaging engine for each job-success-events message, passing its payload to
 * jobSuccessProcessor.
 */
public class TimerDelegateJobScheduler_SmallRyeMessagingInvoker_jobSuccessProcessor_354c957228210723dae57c7f3a2237fee1999d6b implements Invoker {

    private final TimerDelegateJobScheduler bean;

    public TimerDelegateJobScheduler_SmallRyeMessagingInvoker_jobSuccessProcessor_354c957228210723dae57c7f3a2237fee1999d6b(Object bean) {
        this.bean = (TimerDelegateJobScheduler) bean;
    }

    @Override
    public Object invoke(Object... args) {
        // The payload arrives as args[0]; the returned completion stage tells the engine when
        // processing is done.
        return bean.jobSuccessProcessor((JobExecutionResponse) args[0]);
    }
}
