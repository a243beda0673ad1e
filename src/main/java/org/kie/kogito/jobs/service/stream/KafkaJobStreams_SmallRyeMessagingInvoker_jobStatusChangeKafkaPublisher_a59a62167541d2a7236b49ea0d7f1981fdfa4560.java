// The invoker the reactive messaging engine calls for the mediator method KafkaJobStreams.jobStatusChangeKafkaPublisher
// (the class a Quarkus build would generate for it).
package org.kie.kogito.jobs.service.stream;

import org.kie.kogito.jobs.service.model.job.JobDetails;

import io.smallrye.reactive.messaging.Invoker;

/**
 * Invoked by the messaging engine for each job-status-change-events message, passing its payload
 * to jobStatusChangeKafkaPublisher.
 */
public class KafkaJobStreams_SmallRyeMessagingInvoker_jobStatusChangeKafkaPublisher_a59a62167541d2a7236b49ea0d7f1981fdfa4560 implements Invoker {

    private final KafkaJobStreams bean;

    public KafkaJobStreams_SmallRyeMessagingInvoker_jobStatusChangeKafkaPublisher_a59a62167541d2a7236b49ea0d7f1981fdfa4560(Object bean) {
        this.bean = (KafkaJobStreams) bean;
    }

    @Override
    public Object invoke(Object... args) {
        bean.jobStatusChangeKafkaPublisher((JobDetails) args[0]);
        // The mediator method is void, so there is nothing to hand back.
        return null;
    }
}
