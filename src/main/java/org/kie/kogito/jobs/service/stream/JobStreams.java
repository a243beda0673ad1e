/*
 * Three pass-through processors connect the scheduler's emitters to the "-events" channels that
 * subscribers read. Each returns its input unchanged. Pre-processing acknowledgment acks the
 * incoming message before the method runs, so a failure further downstream does not hold it back.
 */
package org.kie.kogito.jobs.service.stream;

import javax.enterprise.context.ApplicationScoped;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.Outgoing;
import org.kie.kogito.jobs.service.model.JobExecutionResponse;
import org.kie.kogito.jobs.service.model.job.JobDetails;

import io.smallrye.reactive.messaging.annotations.Broadcast;

/** Relays the scheduler's internal channels to the "-events" channels its subscribers listen on. */
@ApplicationScoped
public class JobStreams {

    @Incoming("job-status-change")
    @Outgoing("job-status-change-events")
    @Broadcast
    @Acknowledgment(Acknowledgment.Strategy.PRE_PROCESSING)
    public JobDetails jobStatusChangeBroadcast(JobDetails job) {
        return job;
    }

    @Incoming("job-error")
    @Outgoing("job-error-events")
    @Acknowledgment(Acknowledgment.Strategy.PRE_PROCESSING)
    public JobExecutionResponse jobErrorBroadcast(JobExecutionResponse response) {
        return response;
    }

    @Incoming("job-success")
    @Outgoing("job-success-events")
    @Broadcast
    @Acknowledgment(Acknowledgment.Strategy.PRE_PROCESSING)
    public JobExecutionResponse jobSuccessBroadcast(JobExecutionResponse response) {
        return response;
    }
}
