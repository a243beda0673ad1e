/*
 * Mutable bean for a job. It is read from the POST /jobs JSON body, stored by the scheduler, and
 * sent both as the callback body and as the status-change event. The scheduler never calls its
 * setters. It replaces stored instances with withStatus copies, so an instance already handed to
 * an emitter or returned to a caller keeps the status it had then.
 */
package org.kie.kogito.jobs.service.model.job;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

/** A scheduled job: when it is due, its callback endpoint receives a POST with the job as JSON. */
public class JobDetails {

    /**
     * SCHEDULED is set by schedule, and CANCELED only replaces SCHEDULED. EXECUTED follows a 2xx
     * callback answer; ERROR follows any other answer or a request that could not be made.
     */
    public enum JobStatus { SCHEDULED, EXECUTED, ERROR, CANCELED }

    private String id;
    private JobStatus status;
    /**
     * The scheduler turns this into a delay in milliseconds from now, floored at 1. For a time 5 s
     * in the past, between gives -5000, max(1, -5000) gives 1, and the job runs almost at once.
     */
    private ZonedDateTime expirationTime;
    private String callbackEndpoint;
    /**
     * Every withStatus call overwrites this with the current UTC time, so a value sent in the
     * request body is replaced as soon as the job is scheduled.
     */
    private ZonedDateTime lastUpdate;

    public JobDetails() {
    }

    public JobDetails(String id, JobStatus status, ZonedDateTime expirationTime, String callbackEndpoint,
            ZonedDateTime lastUpdate) {
        this.id = id;
        this.status = status;
        this.expirationTime = expirationTime;
        this.callbackEndpoint = callbackEndpoint;
        this.lastUpdate = lastUpdate;
    }

    /** Returns a copy with the given status and lastUpdate set to now; this instance is left unchanged. */
    public JobDetails withStatus(JobStatus newStatus) {
        // The copy shares the ZonedDateTime values, which are immutable, so neither instance can
        // change the other through them.
        return new JobDetails(id, newStatus, expirationTime, callbackEndpoint, ZonedDateTime.now(ZoneOffset.UTC));
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JobStatus getStatus() {
        return status;
    }

    public void setStatus(JobStatus status) {
        this.status = status;
    }

    public ZonedDateTime getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(ZonedDateTime expirationTime) {
        this.expirationTime = expirationTime;
    }

    public String getCallbackEndpoint() {
        return callbackEndpoint;
    }

    public void setCallbackEndpoint(String callbackEndpoint) {
        this.callbackEndpoint = callbackEndpoint;
    }

    public ZonedDateTime getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(ZonedDateTime lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    @Override
    public String toString() {
        return "JobDetails{id=" + id + ", status=" + status + ", expirationTime=" + expirationTime
                + ", callbackEndpoint=" + callbackEndpoint + ", lastUpdate=" + lastUpdate + "}";
    }
}
