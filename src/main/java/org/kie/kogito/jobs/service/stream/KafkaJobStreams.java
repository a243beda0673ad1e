package org.kie.kogito.jobs.service.stream;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;
import org.eclipse.microprofile.reactive.messaging.Channel;
import org.eclipse.microprofile.reactive.messaging.Emitter;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.OnOverflow;
import org.jboss.logging.Logger;
import org.kie.kogito.jobs.service.model.job.JobDetails;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/** Publishes every job status change as a JSON string to the Kafka-bound status events channel. */
@ApplicationScoped
public class KafkaJobStreams {

    private static final Logger LOGGER = Logger.getLogger(KafkaJobStreams.class);

    @Inject
    @Channel("kogito-job-service-job-status-events")
    @OnOverflow(OnOverflow.Strategy.LATEST)
    Emitter<String> emitter;

    @Inject
    ObjectMapper objectMapper;

    @Incoming("job-status-change-events")
    @Acknowledgment(Acknowledgment.Strategy.PRE_PROCESSING)
    public void jobStatusChangeKafkaPublisher(JobDetails job) {
        try {
            // Serialised here, so each Kafka record value is the JSON text of one JobDetails.
            emitter.send(objectMapper.writeValueAsString(job));
        } catch (JsonProcessingException e) {
            // Skip this event rather than fail the stream, so later status changes are still published.
            LOGGER.errorf(e, "Could not publish status change of job %s", job.getId());
        }
    }
}
