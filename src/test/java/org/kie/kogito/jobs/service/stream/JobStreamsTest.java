/*
 * Checks that scheduling a job publishes its status change as JSON on the status-events channel.
 * The job is scheduled directly through the scheduler bean, and the test then watches the
 * in-memory sink for that channel. The job expires an hour later, so the published status is
 * SCHEDULED, and it is cancelled at the end.
 */
package org.kie.kogito.jobs.service.stream;

import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.Arc;
import io.quarkus.runner.RunningApplication;
import io.smallrye.reactive.messaging.providers.connectors.InMemoryConnector;
import io.smallrye.reactive.messaging.providers.connectors.InMemorySink;

import java.time.ZonedDateTime;

import javax.enterprise.inject.Any;

import org.eclipse.microprofile.reactive.messaging.Message;
import org.junit.jupiter.api.Test;
import org.kie.kogito.jobs.service.model.job.JobDetails;
import org.kie.kogito.jobs.service.scheduler.impl.TimerDelegateJobScheduler;

class JobStreamsTest {

    @Test
    void statusChangeIsPublishedAsJsonToTheStatusEventsChannel() throws InterruptedException {
        // The return value is discarded; the call is made for its effect before the container is
        // used.
        RunningApplication.port();
        // The Any qualifier reaches the connector bean, and the sink is named after the channel
        // the scheduler publishes to.
        InMemorySink<String> sink = Arc.container().instance(InMemoryConnector.class, Any.Literal.INSTANCE).get()
                .sink("kogito-job-service-job-status-events");
        JobDetails job = new JobDetails();
        job.setId("streamed");
        job.setExpirationTime(ZonedDateTime.now().plusHours(1));
        job.setCallbackEndpoint("http://localhost:1/never");
        // the scheduler sends the job through its job-status-change emitter
        Arc.container().instance(TimerDelegateJobScheduler.class).get().schedule(job);
        // The sink is polled up to 50 times, 100 ms apart, which gives publication about five
        // seconds.
        for (int i = 0; i < 50 && !published(sink); i++) {
            Thread.sleep(100);
        }
        assertTrue(published(sink), sink.received().toString());
        Arc.container().instance(TimerDelegateJobScheduler.class).get().cancel("streamed");
    }

    private static boolean published(InMemorySink<String> sink) {
        // Payloads are matched by substring, so the JSON must contain exactly these id and status
        // fields with no spaces around the colon.
        return sink.received().stream().map(Message::getPayload)
                .anyMatch(json -> json.contains("\"id\":\"streamed\"") && json.contains("\"status\":\"SCHEDULED\""));
    }
}
