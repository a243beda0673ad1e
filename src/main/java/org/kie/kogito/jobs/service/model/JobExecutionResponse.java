/*
 * Mutable holder for one callback attempt's outcome: the job id, a result code, a message and a
 * time stamp. The scheduler builds one per attempt and sends it to "job-success" or "job-error".
 * The status processors read only its job id back to pick the job whose status to record.
 */
package org.kie.kogito.jobs.service.model;

import java.time.ZonedDateTime;

/** Result of one job execution: the callback's HTTP status (or "error" if no answer came) and its body or failure message. */
public class JobExecutionResponse {

    private String jobId;
    private String code;
    private String message;
    /**
     * The scheduler sets this to the current UTC time when the outcome is known, not to the job's
     * expiration time.
     */
    private ZonedDateTime timestamp;

    /**
     * An empty constructor plus setters is the bean shape object mappers need to build instances
     * from data.
     */
    public JobExecutionResponse() {
    }

    public JobExecutionResponse(String jobId, String code, String message, ZonedDateTime timestamp) {
        this.jobId = jobId;
        this.code = code;
        this.message = message;
        this.timestamp = timestamp;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ZonedDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(ZonedDateTime timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        return "JobExecutionResponse{jobId=" + jobId + ", code=" + code + ", message=" + message + ", timestamp="
                + timestamp + "}";
    }
}
