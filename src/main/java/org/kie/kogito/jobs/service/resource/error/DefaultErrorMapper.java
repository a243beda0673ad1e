/*
 * Maps any exception escaping a resource to a JSON response whose status comes from the exception.
 * A WebApplicationException keeps its own status, e.g. 400 from BadRequestException or 404 from
 * NotFoundException. Jackson parse and mapping failures give 400, and anything else gives 500.
 */
package org.kie.kogito.jobs.service.resource.error;

import java.util.Map;
import java.util.Objects;

import javax.enterprise.context.ApplicationScoped;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.jboss.logging.Logger;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.databind.exc.MismatchedInputException;

/** Turns every exception into a JSON body {"message": ...} with its own status, 400 for unreadable JSON, or 500. */
@Provider
@ApplicationScoped
public class DefaultErrorMapper implements ExceptionMapper<Exception> {

    private static final Logger LOGGER = Logger.getLogger(DefaultErrorMapper.class);

    @Override
    public Response toResponse(Exception e) {
        int status = e instanceof WebApplicationException ? ((WebApplicationException) e).getResponse().getStatus()
                : e instanceof JsonParseException || e instanceof MismatchedInputException ? 400 : 500;
        // Client errors (4xx) are not logged; only server failures get a stack trace.
        if (status >= 500) {
            LOGGER.error("Request failed", e);
        }
        // An exception built without a message still yields a non-null body, using its class name,
        // e.g. "java.lang.IllegalStateException".
        String message = Objects.requireNonNullElse(e.getMessage(), e.getClass().getName());
        return Response.status(status).type(MediaType.APPLICATION_JSON).entity(Map.of("message", message)).build();
    }
}
