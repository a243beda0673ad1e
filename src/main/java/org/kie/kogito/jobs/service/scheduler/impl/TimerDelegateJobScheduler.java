package org.kie.kogito.jobs.service.scheduler.impl;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.PostConstruct;
import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;

import org.eclipse.microprofile.reactive.messaging.Acknowledgment;
import org.eclipse.microprofile.reactive.messaging.Channel;
import org.eclipse.microprofile.reactive.messaging.Emitter;
import org.eclipse.microprofile.reactive.messaging.Incoming;
import org.eclipse.microprofile.reactive.messaging.OnOverflow;
import org.jboss.logging.Logger;
import org.kie.kogito.jobs.service.model.JobExecutionResponse;
import org.kie.kogito.jobs.service.model.job.JobDetails;
import org.kie.kogito.jobs.service.model.job.JobDetails.JobStatus;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.vertx.core.Vertx;
import io.vertx.core.buffer.Buffer;
import io.vertx.core.http.HttpHeaders;
import io.vertx.ext.web.client.HttpResponse;
import io.vertx.ext.web.client.WebClient;

/**
 * Keeps jobs in memory and runs each one with a Vert.x timer: when due, the job is POSTed as JSON to its
 * callback endpoint. The outcome goes to "job-success" or "job-error" and comes back (via JobStreams) to
 * jobSuccessProcessor / jobErrorProcessor, which record the final status. Every status change is sent
 * to "job-status-change".
 */
@ApplicationScoped
public class TimerDelegateJobScheduler {

    private static final Logger LOGGER = Logger.getLogger(TimerDelegateJobScheduler.class);

    /**
     * Holds the latest copy of each job by id in any status; entries stay after the job ends, so
     * get still finds finished jobs.
     */
    private final Map<String, JobDetails> jobs = new ConcurrentHashMap<>();
    /**
     * Has an entry only while a timer is pending; finish relies on this to tell a rescheduled job
     * from one that just ran.
     */
    private final Map<String, Long> timers = new ConcurrentHashMap<>();

    @Inject
    Vertx vertx;

    @Inject
    ObjectMapper objectMapper;

    @Inject
    @Channel("job-status-change")
    @OnOverflow(OnOverflow.Strategy.BUFFER)
    Emitter<JobDetails> statusChangeEmitter;

    @Inject
    @Channel("job-success")
    @OnOverflow(OnOverflow.Strategy.BUFFER)
    Emitter<JobExecutionResponse> successEmitter;

    /**
     * The error channel buffers up to 10000 responses not yet consumed.
     */
    @Inject
    @Channel("job-error")
    @OnOverflow(value = OnOverflow.Strategy.BUFFER, bufferSize = 10000)
    Emitter<JobExecutionResponse> errorEmitter;

    private WebClient webClient;

    @PostConstruct
    void init() {
        webClient = WebClient.create(vertx);
    }

    /** Stores the job as SCHEDULED and starts its timer; a job with the same id is replaced. */
    public JobDetails schedule(JobDetails job) {
        String id = job.getId();
        // Without this, replacing a job would leave the old timer running and the callback would
        // be POSTed twice.
        cancelTimer(id);
        // Stored as SCHEDULED before the timer exists, so execute always finds the job in the map.
        JobDetails scheduled = update(job, JobStatus.SCHEDULED);
        // Vert.x rejects delays below 1 ms, so past or near times are clamped; e.g. an
        // expirationTime 5 s ago gives -5000, run after 1 ms.
        long delay = Math.max(1, ChronoUnit.MILLIS.between(ZonedDateTime.now(), job.getExpirationTime()));
        LOGGER.infof("Scheduling job %s to run in %d ms", id, delay);
        // set from the event loop: Vert.x 4.2 registers a timer only after handing it to the event loop, so a
        // short timer set from a worker thread can fire before it is registered and is then dropped
        vertx.runOnContext(v -> timers.put(id, vertx.setTimer(delay, timerId -> execute(id))));
        // Returns before the timer is registered; the id enters timers only once the event loop
        // runs the task.
        return scheduled;
    }

    /** Returns the job, or null if unknown. */
    public JobDetails get(String id) {
        return jobs.get(id);
    }

    /** Cancels a SCHEDULED job and returns it as CANCELED; any other job is returned unchanged, an unknown id gives null. */
    public JobDetails cancel(String id) {
        JobDetails job = jobs.get(id);
        // EXECUTED, ERROR and CANCELED jobs come back as they are, with no status event.
        if (job == null || job.getStatus() != JobStatus.SCHEDULED) {
            return job;
        }
        cancelTimer(id);
        LOGGER.infof("Canceled job %s", id);
        return update(job, JobStatus.CANCELED);
    }

    /**
     * Acknowledged before processing, so a failure here does not redeliver the response.
     */
    @Incoming("job-error-events")
    @Acknowledgment(Acknowledgment.Strategy.PRE_PROCESSING)
    public CompletionStage<Void> jobErrorProcessor(JobExecutionResponse response) {
        return finish(response, JobStatus.ERROR);
    }

    @Incoming("job-success-events")
    @Acknowledgment(Acknowledgment.Strategy.PRE_PROCESSING)
    public CompletionStage<Void> jobSuccessProcessor(JobExecutionResponse response) {
        return finish(response, JobStatus.EXECUTED);
    }

    private CompletionStage<Void> finish(JobExecutionResponse response, JobStatus status) {
        JobDetails job = jobs.get(response.getJobId());
        // a job scheduled again while its callback ran has a new timer: that run decides its status
        if (job != null && !timers.containsKey(job.getId())) {
            update(job, status);
        }
        return CompletableFuture.completedFuture(null);
    }

    private void execute(String id) {
        // Removed first, so finish later finds no pending timer and records the outcome.
        timers.remove(id);
        JobDetails job = jobs.get(id);
        // The job may have been canceled after the timer was set; only a SCHEDULED one is sent.
        if (job == null || job.getStatus() != JobStatus.SCHEDULED) {
            return;
        }
        LOGGER.infof("Executing job %s: POST %s", id, job.getCallbackEndpoint());
        try {
            webClient.postAbs(job.getCallbackEndpoint())
                    .putHeader(HttpHeaders.CONTENT_TYPE.toString(), "application/json")
                    .sendBuffer(Buffer.buffer(objectMapper.writeValueAsBytes(job)), result -> {
                        // No HTTP answer at all, e.g. a refused connection, is recorded with code
                        // "error".
                        if (result.failed()) {
                            error(id, "error", result.cause().toString());
                            return;
                        }
                        HttpResponse<Buffer> answer = result.result();
                        String code = String.valueOf(answer.statusCode());
                        // Only 2xx counts as success; e.g. a 302 or 404 goes to the error channel
                        // with its status as code.
                        if (answer.statusCode() >= 200 && answer.statusCode() < 300) {
                            LOGGER.infof("Job %s executed, callback answered %s", id, code);
                            successEmitter.send(new JobExecutionResponse(id, code, answer.bodyAsString(), now()));
                        } else {
                            error(id, code, answer.bodyAsString());
                        }
                    });
        } catch (Exception e) {
            // e.g. a malformed callback URL or a serialisation failure
            error(id, "error", e.toString());
        }
    }

    private void error(String id, String code, String message) {
        LOGGER.warnf("Job %s failed (%s): %s", id, code, message);
        errorEmitter.send(new JobExecutionResponse(id, code, message, now()));
    }

    private JobDetails update(JobDetails job, JobStatus status) {
        // Stores and announces a new copy, so instances already emitted keep their status.
        JobDetails updated = job.withStatus(status);
        jobs.put(updated.getId(), updated);
        // Every status stored here is emitted, including SCHEDULED again when a job is replaced.
        statusChangeEmitter.send(updated);
        return updated;
    }

    private void cancelTimer(String id) {
        // remove rather than get, so the entry never outlives the timer and a timer is canceled at
        // most once.
        Long timerId = timers.remove(id);
        if (timerId != null) {
            vertx.cancelTimer(timerId);
        }
    }

    private static ZonedDateTime now() {
        // All times this scheduler records are in UTC.
        return ZonedDateTime.now(ZoneOffset.UTC);
    }
}
