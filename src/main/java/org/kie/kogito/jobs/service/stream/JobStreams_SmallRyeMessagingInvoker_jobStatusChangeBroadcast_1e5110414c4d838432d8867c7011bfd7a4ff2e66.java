// The invoker the reactive messaging engine calls for the mediator method JobStreams.jobStatusChangeBroadcast
// (the class a Quarkus build would generate for it).
package org.kie.kogito.jobs.service.stream;

import org.kie.kogito.jobs.service.model.job.JobDetails;

import io.smallrye.reactive.messaging.Invoker;

/**
 * Invoked by the messaging engine for each job-status-change message; the return value is sent on
 * job-status-change-events.
 */
public class JobStreams_SmallRyeMessagingInvoker_jobStatusChangeBroadcast_1e5110414c4d838432d8867c7011bfd7a4ff2e66 implements Invoker {

    private final JobStreams bean;

    public JobStreams_SmallRyeMessagingInvoker_jobStatusChangeBroadcast_1e5110414c4d838432d8867c7011bfd7a4ff2e66(Object bean) {
        this.bean = (JobStreams) bean;
    }

    @Override
    public Object invoke(Object... args) {
        return bean.jobStatusChangeBroadcast((JobDetails) args[0]);
    }
}
