package org.kie.kogito.jobs.service.resource;

import javax.enterprise.context.ApplicationScoped;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.jboss.logging.Logger;

/** A callback endpoint for trying the service out: logs whatever it receives and answers 200. */
@ApplicationScoped
@Path("/callback")
public class CallbackResourceTest {

    private static final Logger LOGGER = Logger.getLogger(CallbackResourceTest.class);

    /**
     * Accepts any content type, so the scheduler's JSON POST and any other body reach it.
     */
    @POST
    @Consumes(MediaType.WILDCARD)
    public Response callback(String body) {
        LOGGER.infof("Callback received: %s", body);
        // A 2xx answer is what makes the scheduler record the job as EXECUTED.
        return Response.ok().build();
    }
}
