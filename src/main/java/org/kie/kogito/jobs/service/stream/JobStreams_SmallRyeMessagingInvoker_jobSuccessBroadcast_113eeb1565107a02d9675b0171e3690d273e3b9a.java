// The invoker the reactive messaging engine calls for the mediator method JobStreams.jobSuccessBroadcast
// (the class a Quarkus build would generate for it).
package org.kie.kogito.jobs.service.stream;

import org.kie.kogito.jobs.service.model.JobExecutionResponse;

import io.smallrye.reactive.messaging.Invoker;

/**
 * Invoked by the messaging engine for each job-success message; the return value is sent on
 * job-success-events.
 */
public class JobStreams_SmallRyeMessagingInvoker_jobSuccessBroadcast_113eeb1565107a02d9675b0171e3690d273e3b9a implements Invoker {

    private final JobStreams bean;

    public JobStreams_SmallRyeMessagingInvoker_jobSuccessBroadcast_113eeb1565107a02d9675b0171e3690d273e3b9a(Object bean) {
        this.bean = (JobStreams) bean;
    }

    @Override
    public Object invoke(Object... args) {
        return bean.jobSuccessBroadcast((JobExecutionResponse) args[0]);
    }
}
