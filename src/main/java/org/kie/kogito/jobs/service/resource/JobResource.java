/*
 * REST entry point under /jobs that speaks JSON. POST validates a job and hands it to the
 * in-memory scheduler, GET reads it back by id, and DELETE cancels it. Failures travel as
 * exceptions: BadRequestException for a missing field, NotFoundException for an unknown id.
 * DefaultErrorMapper turns those into 400 and 404 JSON bodies.
 */
package org.kie.kogito.jobs.service.resource;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import javax.ws.rs.BadRequestException;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import org.kie.kogito.jobs.service.model.job.JobDetails;
import org.kie.kogito.jobs.service.scheduler.impl.TimerDelegateJobScheduler;

@ApplicationScoped
@Path("/jobs")
@Consumes(MediaType.APPLICATION_JSON)
@Produces(MediaType.APPLICATION_JSON)
public class JobResource {

    @Inject
    TimerDelegateJobScheduler scheduler;

    @POST
    public JobDetails create(JobDetails job) {
        // Only presence is checked. An expirationTime in the past is accepted and then runs after
        // 1 ms. A status in the body is ignored because schedule stores the job as SCHEDULED.
        if (job == null || isBlank(job.getId()) || job.getExpirationTime() == null || isBlank(job.getCallbackEndpoint())) {
            throw new BadRequestException("A job needs an id, an expirationTime and a callbackEndpoint");
        }
        // An id already in use replaces that job and restarts its timer, whatever state it was in.
        return scheduler.schedule(job);
    }

    @GET
    @Path("/{id}")
    public JobDetails get(@PathParam("id") String id) {
        return found(id, scheduler.get(id));
    }

    @DELETE
    @Path("/{id}")
    public JobDetails cancel(@PathParam("id") String id) {
        // DELETE on a job that is not SCHEDULED answers 200 with the job unchanged; only an
        // unknown id gives 404.
        return found(id, scheduler.cancel(id));
    }

    private static JobDetails found(String id, JobDetails job) {
        if (job == null) {
            throw new NotFoundException("Job not found: " + id);
        }
        return job;
    }

    private static boolean isBlank(String value) {
        // Whitespace-only values such as " " count as missing.
        return value == null || value.isBlank();
    }
}
