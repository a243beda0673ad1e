/*
 * Builds the RESTEasy deployment description at static init and hands it to the standalone
 * recorder with the root path "/". A QuarkusResteasyDeployment is created first, then each
 * collection it needs. All collections are empty except two: the scanned resource class list, with
 * two names, and the provider class list, with 40 names. Each setter then runs once on the
 * deployment; all boolean options are false except add-charset. Unlike the boot task, this
 * recorder gets an empty HTTP config holder, and nothing is read from or written to the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.resteasy.server.common.runtime.QuarkusResteasyDeployment;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;


public class ResteasyStandaloneBuildStep$staticInit345281060 implements StartupTask {
    @Override public void deploy(StartupContext context) {
      context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.staticInit");
      deploy_0(context, new Object[42]);
    }

public void deploy_0(StartupContext context, Object[] result) {
        // This recorder instance has an empty HTTP config holder; the boot task builds its own
        // recorder with a filled one.
        RuntimeValue httpConfiguration_0 = new RuntimeValue<>();
        result[0] = new ResteasyStandaloneRecorder(httpConfiguration_0);
        // The deployment is created before its collections but receives them only after all of
        // them exist.
        result[40] = new QuarkusResteasyDeployment();
        // Most collections follow one pattern: create, alias in the next slot, then keep a local
        // for the setter below. All of these are left empty, so the deployment starts with no
        // entries of those kinds.
        result[2] = new HashMap<>();
result[3] = ((HashMap)result[2]);
        Object languageExtensions_0 = result[3];
        result[4] = new ArrayList<>();
result[5] = ((List)result[4]);
        Object resourceClasses_0 = result[5];
        result[6] = new HashMap<>();
result[7] = ((HashMap)result[6]);
        Object constructedDefaultContextObjects_0 = result[7];
        result[8] = new HashMap<>();
result[9] = ((HashMap)result[8]);
        Object defaultContextObjects_0 = result[9];
        result[10] = new ArrayList<>();
result[11] = ((List)result[10]);
        Object resourceFactories_0 = result[11];
        // Capacity 2 matches the two resource class names added next; these scanned names are the
        // only resource entries in the deployment.
        result[12] = new ArrayList<>(2);
        List scannedResourceClasses_0 = (List)result[12];
        // Names are stored as plain strings in this order; nothing here loads the classes or
        // removes duplicates.
        scannedResourceClasses_0.add("org.kie.kogito.jobs.service.resource.CallbackResourceTest");
        scannedResourceClasses_0.add("org.kie.kogito.jobs.service.resource.JobResource");
result[13] = scannedResourceClasses_0;
        result[14] = new ArrayList<>();
result[15] = ((List)result[14]);
        Object actualResourceClasses_0 = result[15];
        result[16] = new ArrayList<>();
result[17] = ((List)result[16]);
        Object jndiResources_0 = result[17];
        result[18] = new HashMap<>();
result[19] = ((HashMap)result[18]);
        Object scannedResourceClassesWithBuilder_0 = result[19];
        // Capacity 40 matches the 40 provider class names added below, so the list never has to
        // grow.
        result[20] = new ArrayList<>(40);
        List providerClasses_0 = (List)result[20];
        providerClasses_0.add("org.jboss.resteasy.plugins.interceptors.GZIPDecodingInterceptor");
        providerClasses_0.add("org.jboss.resteasy.plugins.interceptors.AcceptEncodingGZIPFilter");
        providerClasses_0.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.DefaultTextPlain");
        providerClasses_0.add("io.quarkus.resteasy.runtime.vertx.JsonObjectWriter");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.ReactiveStreamProvider");
        providerClasses_0.add("org.jboss.resteasy.plugins.interceptors.CacheControlFeature");
        providerClasses_0.add("org.jboss.resteasy.plugins.interceptors.ServerContentEncodingAnnotationFeature");
        providerClasses_0.add("org.kie.kogito.jobs.service.resource.error.DefaultErrorMapper");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.CompletionStageProvider");
        providerClasses_0.add("org.jboss.resteasy.plugins.interceptors.ClientContentEncodingAnnotationFeature");
        providerClasses_0.add("org.jboss.resteasy.plugins.interceptors.GZIPEncodingInterceptor");
        providerClasses_0.add("io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.DefaultNumberWriter");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.jackson.ResteasyJackson2Provider");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.jackson.UnrecognizedPropertyExceptionHandler");
        providerClasses_0.add("io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer");
        providerClasses_0.add("io.quarkus.resteasy.runtime.vertx.JsonArrayReader");
        providerClasses_0.add("io.quarkus.resteasy.runtime.vertx.JsonObjectReader");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.FileProvider");
        providerClasses_0.add("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper");
        providerClasses_0.add("io.quarkus.resteasy.runtime.CompositeExceptionMapper");
        providerClasses_0.add("org.jboss.resteasy.plugins.interceptors.MessageSanitizerContainerResponseFilter");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.jackson.PatchMethodFilter");
        providerClasses_0.add("io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.MultiValuedParamConverterProvider");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.ByteArrayProvider");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.DefaultBooleanWriter");
        providerClasses_0.add("io.quarkus.resteasy.runtime.SecurityContextFilter");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.StringTextStar");
        providerClasses_0.add("io.quarkus.resteasy.runtime.vertx.JsonArrayWriter");
        providerClasses_0.add("io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper");
        providerClasses_0.add("io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.StreamingOutputProvider");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.ReaderProvider");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.sse.SseEventSinkInterceptor");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.DataSourceProvider");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.AsyncStreamingOutputProvider");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.FileRangeWriter");
        providerClasses_0.add("org.jboss.resteasy.plugins.providers.InputStreamProvider");
// Slot 21 keeps this list until setProviderClasses reads it further down.
result[21] = providerClasses_0;
        result[22] = new ArrayList<>();
result[23] = ((List)result[22]);
        Object resources_0 = result[23];
        result[24] = new ArrayList<>();
result[25] = ((List)result[24]);
        Object jndiComponentResources_0 = result[25];
        result[26] = new HashMap<>();
result[27] = ((HashMap)result[26]);
        Object mediaTypeMappings_0 = result[27];
        result[28] = new ArrayList<>();
result[29] = ((List)result[28]);
        Object unwrappedExceptions_0 = result[29];
        result[30] = new ArrayList<>();
result[31] = ((List)result[30]);
        Object scannedProviderClasses_0 = result[31];
        result[32] = new ArrayList<>();
result[33] = ((List)result[32]);
        Object actualProviderClasses_0 = result[33];
        result[34] = new ArrayList<>();
result[35] = ((List)result[34]);
        Object scannedJndiComponentResources_0 = result[35];
        // Properties use a TreeMap, unlike the HashMaps above, so any keys added later stay in
        // sorted order.
        result[36] = new TreeMap<>();
result[37] = ((TreeMap)result[36]);
        Object properties_0 = result[37];
        result[38] = new ArrayList<>();
result[39] = ((List)result[38]);
        Object providers_0 = result[39];
        QuarkusResteasyDeployment quarkusResteasyDeployment_1 = (QuarkusResteasyDeployment)result[40];
        quarkusResteasyDeployment_1.setLanguageExtensions((HashMap)languageExtensions_0);
        // Resource classes stay empty; the only resources given are the scanned names from slot
        // 13.
        quarkusResteasyDeployment_1.setResourceClasses((List)resourceClasses_0);
        quarkusResteasyDeployment_1.setConstructedDefaultContextObjects((HashMap)constructedDefaultContextObjects_0);
        // Wider request matching, deployment-sensitive factories, built-in registration and
        // container form params are all switched off here.
        quarkusResteasyDeployment_1.setWiderRequestMatching(false);
        quarkusResteasyDeployment_1.setDefaultContextObjects((HashMap)defaultContextObjects_0);
        quarkusResteasyDeployment_1.setDeploymentSensitiveFactoryEnabled(false);
        quarkusResteasyDeployment_1.setRegisterBuiltin(false);
        quarkusResteasyDeployment_1.setResourceFactories((List)resourceFactories_0);
        quarkusResteasyDeployment_1.setUseContainerFormParams(false);
        // Slot 13 is passed directly rather than through a local, but it is the same two-name list
        // filled above.
        quarkusResteasyDeployment_1.setScannedResourceClasses((List)result[13]);
        quarkusResteasyDeployment_1.setActualResourceClasses((List)actualResourceClasses_0);
        quarkusResteasyDeployment_1.setJndiResources((List)jndiResources_0);
        // These async job service values are set even though setAsyncJobServiceEnabled below
        // passes false.
        quarkusResteasyDeployment_1.setAsyncJobServiceMaxJobResults(100);
        quarkusResteasyDeployment_1.setAsyncJobServiceThreadPoolSize(100);
        quarkusResteasyDeployment_1.setAsyncJobServiceBasePath("/asynch/jobs");
        quarkusResteasyDeployment_1.setScannedResourceClassesWithBuilder((HashMap)scannedResourceClassesWithBuilder_0);
        quarkusResteasyDeployment_1.setAsyncJobServiceEnabled(false);
        // Add-charset is the only boolean option set to true on this deployment.
        quarkusResteasyDeployment_1.setAddCharset(true);
        quarkusResteasyDeployment_1.setProviderClasses((List)result[21]);
        // The injector factory is given by class name as a string, not as a class object.
        quarkusResteasyDeployment_1.setInjectorFactoryClass("io.quarkus.resteasy.common.runtime.QuarkusInjectorFactory");
        quarkusResteasyDeployment_1.setResources((List)resources_0);
        quarkusResteasyDeployment_1.setAsyncJobServiceMaxWait(300000L);
        quarkusResteasyDeployment_1.setJndiComponentResources((List)jndiComponentResources_0);
        quarkusResteasyDeployment_1.setMediaTypeMappings((HashMap)mediaTypeMappings_0);
        quarkusResteasyDeployment_1.setUnwrappedExceptions((List)unwrappedExceptions_0);
        quarkusResteasyDeployment_1.setScannedProviderClasses((List)scannedProviderClasses_0);
        quarkusResteasyDeployment_1.setActualProviderClasses((List)actualProviderClasses_0);
        quarkusResteasyDeployment_1.setScannedJndiComponentResources((List)scannedJndiComponentResources_0);
        quarkusResteasyDeployment_1.setSecurityEnabled(false);
        // The properties map stays empty, so no extra deployment properties are passed.
        quarkusResteasyDeployment_1.setProperties((TreeMap)properties_0);
        // Unlike the provider class names, the providers list is passed empty.
        quarkusResteasyDeployment_1.setProviders((List)providers_0);
// Slot 41 holds the same object as slot 40, so the recorder receives the deployment only after
// every setter above has run.
result[41] = quarkusResteasyDeployment_1;
        QuarkusResteasyDeployment quarkusResteasyDeployment_2 = (QuarkusResteasyDeployment)result[41];
    ((ResteasyStandaloneRecorder)result[0]).staticInit(quarkusResteasyDeployment_2, "/");
  }
}
