// The invoker the reactive messaging engine calls for the mediator method TimerDelegateJobScheduler.jobErrorProcessor
// (the class a Quarkus build would generate for it).
package org.kie.kogito.jobs.service.scheduler.impl;

import org.kie.kogito.jobs.service.model.JobExecutionResponse;

import io.smallrye.reactive.messaging.Invoker;

/**
 * Invoked by the messaging engine for each job-error-events message, passing its payload to
 * jobErrorProcessor.
 */
public class TimerDelegateJobScheduler_SmallRyeMessagingInvoker_jobErrorProcessor_5a337dcf726d8c5c9cf06a120e1adab2340d7668 implements Invoker {

    private final TimerDelegateJobScheduler bean;

    public TimerDelegateJobScheduler_SmallRyeMessagingInvoker_jobErrorProcessor_5a337dcf726d8c5c9cf06a120e1adab2340d7668(Object bean) {
        this.bean = (TimerDelegateJobScheduler) bean;
    }

    @Override
    public Object invoke(Object... args) {
        // The payload arrives as args[0]; a payload of another type fails here with
        // ClassCastException.
        return bean.jobErrorProcessor((JobExecutionResponse) args[0]);
    }
}
