/*
 * Startup task that describes a set of reactive messaging channels to a recorder and stores the
 * resulting context under a key. deploy_0 builds six mediator configurations and four emitter
 * configurations. Each mediator is bound by name to a method, a bean id and a loaded invoker
 * class. Both lists, plus two empty lists, go to createContext. The channel names link them into
 * three chains, where an emitter feeds a processor whose outgoing channel feeds a subscriber. Any
 * class-loading failure leaves deploy unchanged through rethrow, before putValue is reached.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusMediatorConfiguration;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.smallrye.reactive.messaging.providers.extension.EmitterConfiguration;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.microprofile.reactive.messaging.OnOverflow;

/**
 * Has no fields. All state lives in the slots array that deploy creates per call, so each run
 * builds fresh configuration objects.
 */
public class SmallRyeReactiveMessagingProcessor$build1403496486 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
        // Thirty-six slots cover indexes 0 to 35, the highest written below. Adding steps means
        // enlarging this array, or deploy_0 fails with ArrayIndexOutOfBoundsException.
        deploy_0(context, new Object[36]);
    }

    /**
     * Each mediator follows the same pattern. A new configuration goes in one slot and its
     * parameter-type array in the slot below. A run of setters follows, then the reference is
     * copied into the slot above, which the final list reads. For the first mediator, slot 3 is
     * the configuration, 2 the types and 4 the copy. For the second, they are 6, 5 and 7.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        // The try spans every step, so a ClassNotFoundException from any Class.forName, or a
        // failure inside createContext, reaches the catch below.
        try {
            // Created first but used only at the end, in createContext.
            slots[0] = new SmallRyeReactiveMessagingRecorder();
            // Created now but filled only after all six mediators exist. A capacity of 6 equals
            // the number of adds, so the list never has to grow.
            slots[20] = new ArrayList<>(6);
            // Every mediator here consumes PAYLOAD, is non-blocking, does not use builder types
            // and acknowledges PRE_PROCESSING. They differ in channels, shape, production, types,
            // method, invoker, bean id and, for two processors, a broadcast value.
            slots[3] = new QuarkusMediatorConfiguration();
            // Class.forName with initialize true runs the class's static initializer on first load
            // and uses the thread's context class loader. Later lookups of the same name return
            // the same Class, so the repeated calls for ingested type and return type agree. The
            // (Type) casts below hold because Class implements java.lang.reflect.Type.
            slots[2] = new Class[] {
                    Class.forName("org.kie.kogito.jobs.service.model.job.JobDetails", true,
                            Thread.currentThread().getContextClassLoader()) };
            ((QuarkusMediatorConfiguration) slots[3])
                    .getIncoming().add("job-status-change-events");
            ((QuarkusMediatorConfiguration) slots[3])
                    .setParameterTypes((Class[]) slots[2]);
            ((QuarkusMediatorConfiguration) slots[3])
                    .setShape(io.smallrye.reactive.messaging.Shape.valueOf("SUBSCRIBER"));
            ((QuarkusMediatorConfiguration) slots[3])
                    .setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf("NONE"));
            ((QuarkusMediatorConfiguration) slots[3])
                    .setIngestedPayloadType(
                            (Type) Class.forName("org.kie.kogito.jobs.service.model.job.JobDetails", true,
                                    Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[3])
                    .setMethodName("jobStatusChangeKafkaPublisher");
            ((QuarkusMediatorConfiguration) slots[3])
                    .setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[3])
                    .setUseBuilderTypes(false);
            ((QuarkusMediatorConfiguration) slots[3])
                    .setBlocking(false);
            ((QuarkusMediatorConfiguration) slots[3])
                    .setInvokerClass((Class) Class.forName(
                            "org.kie.kogito.jobs.service.stream.KafkaJobStreams_SmallRyeMessagingInvoker_jobStatusChangeKafkaPublisher_a59a62167541d2a7236b49ea0d7f1981fdfa4560",
                            true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[3])
                    .setBlockingExecutionOrdered(false);
            ((QuarkusMediatorConfiguration) slots[3])
                    .setBeanId("a9ddeb088941fd99fb7ef1dd29197f81590b29c7");
            ((QuarkusMediatorConfiguration) slots[3])
                    .setReturnType(Void.TYPE);
            ((QuarkusMediatorConfiguration) slots[3])
                    .setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf(
                            "PRE_PROCESSING"));
            // A cast copy of the same object, so the list later sees every setter applied through
            // slot 3. This mediator is a subscriber on job-status-change-events with no outgoing
            // channel and a void return. It ends the status chain fed by the processor at slot 9.
            slots[4] = (QuarkusMediatorConfiguration) slots[3];
            // Processor from job-error to job-error-events that takes a JobExecutionResponse
            // payload and returns one, with INDIVIDUAL_PAYLOAD production. Its input matches the
            // emitter at slot 26, and its output is read by the subscriber at slot 15.
            slots[6] = new QuarkusMediatorConfiguration();
            slots[5] = new Class[] {
                    Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse", true,
                            Thread.currentThread().getContextClassLoader()) };
            ((QuarkusMediatorConfiguration) slots[6])
                    .getIncoming().add("job-error");
            ((QuarkusMediatorConfiguration) slots[6])
                    .setOutgoing("job-error-events");
            ((QuarkusMediatorConfiguration) slots[6])
                    .setParameterTypes((Class[]) slots[5]);
            ((QuarkusMediatorConfiguration) slots[6])
                    .setShape(io.smallrye.reactive.messaging.Shape.valueOf("PROCESSOR"));
            ((QuarkusMediatorConfiguration) slots[6])
                    .setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf(
                            "INDIVIDUAL_PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[6])
                    .setIngestedPayloadType(
                            (Type) Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse",
                                    true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[6])
                    .setMethodName("jobErrorBroadcast");
            ((QuarkusMediatorConfiguration) slots[6])
                    .setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[6])
                    .setUseBuilderTypes(false);
            ((QuarkusMediatorConfiguration) slots[6])
                    .setBlocking(false);
            ((QuarkusMediatorConfiguration) slots[6])
                    .setInvokerClass((Class) Class.forName(
                            "org.kie.kogito.jobs.service.stream.JobStreams_SmallRyeMessagingInvoker_jobErrorBroadcast_ebb3ddf4caf6af184855657893eb5bc6f6099bc1",
                            true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[6])
                    .setBlockingExecutionOrdered(false);
            ((QuarkusMediatorConfiguration) slots[6])
                    .setBeanId("d0ba7c70cfe764ed7e8f31e3c712b1bf9e67a43e");
            ((QuarkusMediatorConfiguration) slots[6])
                    .setReturnType(Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse",
                            true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[6])
                    .setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf(
                            "PRE_PROCESSING"));
            // The bean id on this mediator is the same string used by the next two, which each
            // call their method through their own invoker class.
            slots[7] = (QuarkusMediatorConfiguration) slots[6];
            // Processor from job-status-change to job-status-change-events on JobDetails, feeding
            // the subscriber at slot 3. Unlike the job-error processor, it calls
            // setBroadcastValue(0), as does the job-success processor. The recorder receives that
            // value as set.
            slots[9] = new QuarkusMediatorConfiguration();
            slots[8] = new Class[] {
                    Class.forName("org.kie.kogito.jobs.service.model.job.JobDetails", true,
                            Thread.currentThread().getContextClassLoader()) };
            ((QuarkusMediatorConfiguration) slots[9])
                    .setBroadcastValue(0);
            ((QuarkusMediatorConfiguration) slots[9])
                    .getIncoming().add("job-status-change");
            ((QuarkusMediatorConfiguration) slots[9])
                    .setOutgoing("job-status-change-events");
            ((QuarkusMediatorConfiguration) slots[9])
                    .setParameterTypes((Class[]) slots[8]);
            ((QuarkusMediatorConfiguration) slots[9])
                    .setShape(io.smallrye.reactive.messaging.Shape.valueOf("PROCESSOR"));
            ((QuarkusMediatorConfiguration) slots[9])
                    .setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf(
                            "INDIVIDUAL_PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[9])
                    .setIngestedPayloadType(
                            (Type) Class.forName("org.kie.kogito.jobs.service.model.job.JobDetails", true,
                                    Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[9])
                    .setMethodName("jobStatusChangeBroadcast");
            ((QuarkusMediatorConfiguration) slots[9])
                    .setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[9])
                    .setUseBuilderTypes(false);
            ((QuarkusMediatorConfiguration) slots[9])
                    .setBlocking(false);
            ((QuarkusMediatorConfiguration) slots[9])
                    .setInvokerClass((Class) Class.forName(
                            "org.kie.kogito.jobs.service.stream.JobStreams_SmallRyeMessagingInvoker_jobStatusChangeBroadcast_1e5110414c4d838432d8867c7011bfd7a4ff2e66",
                            true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[9])
                    .setBlockingExecutionOrdered(false);
            ((QuarkusMediatorConfiguration) slots[9])
                    .setBeanId("d0ba7c70cfe764ed7e8f31e3c712b1bf9e67a43e");
            ((QuarkusMediatorConfiguration) slots[9])
                    .setReturnType(Class.forName("org.kie.kogito.jobs.service.model.job.JobDetails", true,
                            Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[9])
                    .setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf(
                            "PRE_PROCESSING"));
            // Copy read by the final list, third in order.
            slots[10] = (QuarkusMediatorConfiguration) slots[9];
            // Processor from job-success to job-success-events on JobExecutionResponse. It matches
            // the job-error processor at slot 6 except for its broadcast value, and its output
            // goes to the subscriber at slot 18.
            slots[12] = new QuarkusMediatorConfiguration();
            slots[11] = new Class[] {
                    Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse", true,
                            Thread.currentThread().getContextClassLoader()) };
            ((QuarkusMediatorConfiguration) slots[12])
                    .setBroadcastValue(0);
            ((QuarkusMediatorConfiguration) slots[12])
                    .getIncoming().add("job-success");
            ((QuarkusMediatorConfiguration) slots[12])
                    .setOutgoing("job-success-events");
            ((QuarkusMediatorConfiguration) slots[12])
                    .setParameterTypes((Class[]) slots[11]);
            ((QuarkusMediatorConfiguration) slots[12])
                    .setShape(io.smallrye.reactive.messaging.Shape.valueOf("PROCESSOR"));
            ((QuarkusMediatorConfiguration) slots[12])
                    .setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf(
                            "INDIVIDUAL_PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[12])
                    .setIngestedPayloadType(
                            (Type) Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse",
                                    true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[12])
                    .setMethodName("jobSuccessBroadcast");
            ((QuarkusMediatorConfiguration) slots[12])
                    .setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[12])
                    .setUseBuilderTypes(false);
            ((QuarkusMediatorConfiguration) slots[12])
                    .setBlocking(false);
            ((QuarkusMediatorConfiguration) slots[12])
                    .setInvokerClass((Class) Class.forName(
                            "org.kie.kogito.jobs.service.stream.JobStreams_SmallRyeMessagingInvoker_jobSuccessBroadcast_113eeb1565107a02d9675b0171e3690d273e3b9a",
                            true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[12])
                    .setBlockingExecutionOrdered(false);
            ((QuarkusMediatorConfiguration) slots[12])
                    .setBeanId("d0ba7c70cfe764ed7e8f31e3c712b1bf9e67a43e");
            ((QuarkusMediatorConfiguration) slots[12])
                    .setReturnType(Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse",
                            true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[12])
                    .setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf(
                            "PRE_PROCESSING"));
            // Copy read by the final list, fourth in order.
            slots[13] = (QuarkusMediatorConfiguration) slots[12];
            // Subscriber on job-error-events, ending the error chain. Unlike the first subscriber,
            // it declares CompletionStage as its return type, loaded by name like the payload
            // classes. Its bean id is shared with the subscriber at slot 18.
            slots[15] = new QuarkusMediatorConfiguration();
            slots[14] = new Class[] {
                    Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse", true,
                            Thread.currentThread().getContextClassLoader()) };
            ((QuarkusMediatorConfiguration) slots[15])
                    .getIncoming().add("job-error-events");
            ((QuarkusMediatorConfiguration) slots[15])
                    .setParameterTypes((Class[]) slots[14]);
            ((QuarkusMediatorConfiguration) slots[15])
                    .setShape(io.smallrye.reactive.messaging.Shape.valueOf("SUBSCRIBER"));
            ((QuarkusMediatorConfiguration) slots[15])
                    .setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf("NONE"));
            ((QuarkusMediatorConfiguration) slots[15])
                    .setIngestedPayloadType(
                            (Type) Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse",
                                    true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[15])
                    .setMethodName("jobErrorProcessor");
            ((QuarkusMediatorConfiguration) slots[15])
                    .setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[15])
                    .setUseBuilderTypes(false);
            ((QuarkusMediatorConfiguration) slots[15])
                    .setBlocking(false);
            ((QuarkusMediatorConfiguration) slots[15])
                    .setInvokerClass((Class) Class.forName(
                            "org.kie.kogito.jobs.service.scheduler.impl.TimerDelegateJobScheduler_SmallRyeMessagingInvoker_jobErrorProcessor_5a337dcf726d8c5c9cf06a120e1adab2340d7668",
                            true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[15])
                    .setBlockingExecutionOrdered(false);
            ((QuarkusMediatorConfiguration) slots[15])
                    .setBeanId("02a4b3e1bb3853d090a7d0d756fef1a5acdbb93d");
            ((QuarkusMediatorConfiguration) slots[15])
                    .setReturnType(
                            Class.forName("java.util.concurrent.CompletionStage", true,
                                    Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[15])
                    .setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf(
                            "PRE_PROCESSING"));
            // Copy read by the final list, fifth in order.
            slots[16] = (QuarkusMediatorConfiguration) slots[15];
            // Subscriber on job-success-events that matches slot 15 but uses its own method and
            // invoker class. It ends the success chain.
            slots[18] = new QuarkusMediatorConfiguration();
            slots[17] = new Class[] {
                    Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse", true,
                            Thread.currentThread().getContextClassLoader()) };
            ((QuarkusMediatorConfiguration) slots[18])
                    .getIncoming().add("job-success-events");
            ((QuarkusMediatorConfiguration) slots[18])
                    .setParameterTypes((Class[]) slots[17]);
            ((QuarkusMediatorConfiguration) slots[18])
                    .setShape(io.smallrye.reactive.messaging.Shape.valueOf("SUBSCRIBER"));
            ((QuarkusMediatorConfiguration) slots[18])
                    .setProduction(io.smallrye.reactive.messaging.MediatorConfiguration.Production.valueOf("NONE"));
            ((QuarkusMediatorConfiguration) slots[18])
                    .setIngestedPayloadType(
                            (Type) Class.forName("org.kie.kogito.jobs.service.model.JobExecutionResponse",
                                    true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[18])
                    .setMethodName("jobSuccessProcessor");
            ((QuarkusMediatorConfiguration) slots[18])
                    .setConsumption(io.smallrye.reactive.messaging.MediatorConfiguration.Consumption.valueOf("PAYLOAD"));
            ((QuarkusMediatorConfiguration) slots[18])
                    .setUseBuilderTypes(false);
            ((QuarkusMediatorConfiguration) slots[18])
                    .setBlocking(false);
            ((QuarkusMediatorConfiguration) slots[18])
                    .setInvokerClass((Class) Class.forName(
                            "org.kie.kogito.jobs.service.scheduler.impl.TimerDelegateJobScheduler_SmallRyeMessagingInvoker_jobSuccessProcessor_354c957228210723dae57c7f3a2237fee1999d6b",
                            true, Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[18])
                    .setBlockingExecutionOrdered(false);
            ((QuarkusMediatorConfiguration) slots[18])
                    .setBeanId("02a4b3e1bb3853d090a7d0d756fef1a5acdbb93d");
            ((QuarkusMediatorConfiguration) slots[18])
                    .setReturnType(
                            Class.forName("java.util.concurrent.CompletionStage", true,
                                    Thread.currentThread().getContextClassLoader()));
            ((QuarkusMediatorConfiguration) slots[18])
                    .setAcknowledgment(org.eclipse.microprofile.reactive.messaging.Acknowledgment.Strategy.valueOf(
                            "PRE_PROCESSING"));
            slots[19] = (QuarkusMediatorConfiguration) slots[18];
            ((List) slots[20]).add((QuarkusMediatorConfiguration) slots[4]);
            ((List) slots[20]).add((QuarkusMediatorConfiguration) slots[7]);
            ((List) slots[20]).add((QuarkusMediatorConfiguration) slots[10]);
            ((List) slots[20]).add((QuarkusMediatorConfiguration) slots[13]);
            ((List) slots[20]).add((QuarkusMediatorConfiguration) slots[16]);
            ((List) slots[20]).add((QuarkusMediatorConfiguration) slots[19]);
            // The list now holds the mediators in build order: status subscriber, error processor,
            // status processor, success processor, error subscriber, success subscriber. Slot 21
            // is this same list, passed first to createContext.
            slots[21] = (List) slots[20];
            // An empty list, passed as the second argument of createContext. Nothing is added to
            // it here.
            slots[22] = new ArrayList<>();
            slots[23] = (List) slots[22];
            // Capacity 4 matches the four emitter configurations added below, in the order of
            // slots 25, 27, 29 and 31.
            slots[32] = new ArrayList<>(4);
            // Emitter using the LATEST overflow strategy. None of the six mediators above names
            // its channel as an incoming channel.
            slots[24] = new EmitterConfiguration();
            ((EmitterConfiguration) slots[24]).name = "kogito-job-service-job-status-events";
            ((EmitterConfiguration) slots[24]).isMutinyEmitter = false;
            ((EmitterConfiguration) slots[24]).overflowBufferStrategy = OnOverflow.Strategy.valueOf("LATEST");
            ((EmitterConfiguration) slots[24]).overflowBufferSize = 0L;
            ((EmitterConfiguration) slots[24]).broadcast = false;
            ((EmitterConfiguration) slots[24]).numberOfSubscriberBeforeConnecting = -1;
            slots[25] = (EmitterConfiguration) slots[24];
            // Emitter on job-error, the input of the processor at slot 6. It buffers with an
            // explicit size of 10000, while the status-change and success emitters pass -1. All
            // four emitters set broadcast and isMutinyEmitter to false and give the same -1
            // subscriber count.
            slots[26] = new EmitterConfiguration();
            ((EmitterConfiguration) slots[26]).name = "job-error";
            ((EmitterConfiguration) slots[26]).isMutinyEmitter = false;
            ((EmitterConfiguration) slots[26]).overflowBufferStrategy = OnOverflow.Strategy.valueOf("BUFFER");
            ((EmitterConfiguration) slots[26]).overflowBufferSize = 10000L;
            ((EmitterConfiguration) slots[26]).broadcast = false;
            ((EmitterConfiguration) slots[26]).numberOfSubscriberBeforeConnecting = -1;
            slots[27] = (EmitterConfiguration) slots[26];
            // Emitter on job-status-change, the input of the processor at slot 9.
            slots[28] = new EmitterConfiguration();
            ((EmitterConfiguration) slots[28]).name = "job-status-change";
            ((EmitterConfiguration) slots[28]).isMutinyEmitter = false;
            ((EmitterConfiguration) slots[28]).overflowBufferStrategy = OnOverflow.Strategy.valueOf("BUFFER");
            ((EmitterConfiguration) slots[28]).overflowBufferSize = -1L;
            ((EmitterConfiguration) slots[28]).broadcast = false;
            ((EmitterConfiguration) slots[28]).numberOfSubscriberBeforeConnecting = -1;
            slots[29] = (EmitterConfiguration) slots[28];
            // Emitter on job-success, the input of the processor at slot 12.
            slots[30] = new EmitterConfiguration();
            ((EmitterConfiguration) slots[30]).name = "job-success";
            ((EmitterConfiguration) slots[30]).isMutinyEmitter = false;
            ((EmitterConfiguration) slots[30]).overflowBufferStrategy = OnOverflow.Strategy.valueOf("BUFFER");
            ((EmitterConfiguration) slots[30]).overflowBufferSize = -1L;
            ((EmitterConfiguration) slots[30]).broadcast = false;
            ((EmitterConfiguration) slots[30]).numberOfSubscriberBeforeConnecting = -1;
            slots[31] = (EmitterConfiguration) slots[30];
            ((List) slots[32]).add((EmitterConfiguration) slots[25]);
            ((List) slots[32]).add((EmitterConfiguration) slots[27]);
            ((List) slots[32]).add((EmitterConfiguration) slots[29]);
            ((List) slots[32]).add((EmitterConfiguration) slots[31]);
            // The emitter list, passed third to createContext.
            slots[33] = (List) slots[32];
            slots[34] = new ArrayList<>();
            // A second empty list, passed fourth. createContext receives mediators, an empty list,
            // emitters and another empty list, in that order.
            slots[35] = (List) slots[34];
            // Runs only after every configuration is built, so a class missing earlier stops the
            // task before anything is stored. On success, the result is published under the key
            // for later tasks to read.
            context.putValue(
                    "proxykey102",
                    ((SmallRyeReactiveMessagingRecorder) slots[0])
                            .createContext(
                                    (List) slots[21],
                                    (List) slots[23],
                                    (List) slots[33],
                                    (List) slots[35]));
        } catch (Throwable e) {
            // T is inferred as RuntimeException here, so the throw compiles without a throws
            // clause. rethrow never returns, and this throw statement only tells the compiler the
            // method ends. For example, if JobDetails cannot be loaded, deploy fails with the
            // original ClassNotFoundException, not wrapped.
            throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs, and t leaves
        // with its own runtime type and stack trace.
        throw (T) t;
    }
}
