/*
 * Builds, by hand, the list of beans and observer methods that ArC runs with, and hands both lists
 * to ArC in one Components object. Each bean is a GenericBean of one of three kinds: a class, a
 * producer method of another bean, or a synthetic bean whose instance comes from a supplier. The
 * add helper appends beans in argument order and collects observer methods from class beans only.
 * Producer beans are derived from their declaring bean, which is registered next to them. Two
 * nested subclasses pass every call they override to the instance a supplier returns, so a bean
 * can be injected before its real instance exists, or once for all requests.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.jackson.customizer.RegisterSerializersAndDeserializersCustomizer;
import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.ObjectMapperProducer;
import io.quarkus.kafka.client.runtime.KafkaRuntimeConfigProducer;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver;
import io.quarkus.oidc.runtime.DefaultTenantConfigResolver;
import io.quarkus.oidc.runtime.DefaultTokenIntrospectionUserInfoCache;
import io.quarkus.oidc.runtime.DefaultTokenStateManager;
import io.quarkus.oidc.runtime.OidcAuthenticationMechanism;
import io.quarkus.oidc.runtime.OidcIdentityProvider;
import io.quarkus.oidc.runtime.TenantConfigBean;
import io.quarkus.runtime.ApplicationConfig;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.runtime.generated.Config;
import io.quarkus.security.runtime.AnonymousIdentityProvider;
import io.quarkus.security.runtime.IdentityProviderManagerCreator;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.health.runtime.QuarkusAsyncHealthCheckFactory;
import io.quarkus.smallrye.health.runtime.ShutdownReadinessCheck;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.quarkus.smallrye.reactivemessaging.runtime.QuarkusWorkerPoolRegistry;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingLifecycle;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.quarkus.vertx.runtime.VertxProducer;
import io.smallrye.config.inject.ConfigProducer;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.registry.LivenessHealthRegistry;
import io.smallrye.health.registry.ReadinessHealthRegistry;
import io.smallrye.health.registry.StartupHealthRegistry;
import io.smallrye.health.registry.WellnessHealthRegistry;
import io.smallrye.reactive.messaging.health.SmallRyeReactiveMessagingLivenessCheck;
import io.smallrye.reactive.messaging.health.SmallRyeReactiveMessagingReadinessCheck;
import io.smallrye.reactive.messaging.health.SmallRyeReactiveMessagingStartupCheck;
import io.smallrye.reactive.messaging.kafka.KafkaCDIEvents;
import io.smallrye.reactive.messaging.kafka.KafkaConnector;
import io.smallrye.reactive.messaging.providers.MediatorFactory;
import io.smallrye.reactive.messaging.providers.connectors.ExecutionHolder;
import io.smallrye.reactive.messaging.providers.extension.ChannelProducer;
import io.smallrye.reactive.messaging.providers.extension.HealthCenter;
import io.smallrye.reactive.messaging.providers.extension.MediatorManager;
import io.smallrye.reactive.messaging.providers.impl.ConfiguredChannelFactory;
import io.smallrye.reactive.messaging.providers.impl.ConnectorFactories;
import io.smallrye.reactive.messaging.providers.impl.InternalChannelRegistry;
import io.smallrye.reactive.messaging.providers.wiring.Wiring;
import io.netty.channel.EventLoopGroup;
import io.vertx.core.Vertx;
import io.vertx.ext.web.RoutingContext;
import io.vertx.ext.web.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Supplier;

import javax.enterprise.context.Dependent;
import javax.enterprise.util.AnnotationLiteral;
import javax.inject.Singleton;

import org.eclipse.microprofile.openapi.OASFilter;
import org.kie.kogito.jobs.service.resource.CallbackResourceTest;
import org.kie.kogito.jobs.service.resource.JobResource;
import org.kie.kogito.jobs.service.resource.error.DefaultErrorMapper;
import org.kie.kogito.jobs.service.scheduler.impl.TimerDelegateJobScheduler;
import org.kie.kogito.jobs.service.stream.JobStreams;
import org.kie.kogito.jobs.service.stream.KafkaJobStreams;

/**
 * The beans and observer methods of the program, which a Quarkus build would generate a class for
 * each; here each is a {@link GenericBean}. ArC loads this provider when the container starts.
 */
public class Default_ComponentsProvider implements ComponentsProvider {
    /**
     * Appended to most synthetic bean keys. Such a key must equal, character for character, the
     * key under which a startup task stores a supplier in ArcRecorder.supplierMap. The lookup
     * happens only when the bean is first created, so a key with no entry fails at that point with
     * a NullPointerException, not while getComponents runs. Two EventLoopGroup keys and the
     * command line arguments key are written out in full and carry qualifiers that tell the beans
     * of one type apart.
     */
    private static final String ID = "_97d170e1550eee4afc0af065b78cda302a97674c";

    @Override
    public Components getComponents() {
        // Both lists are new on each call; add fills them group by group, and nothing else writes
        // to them before they go into Components.
        List<InjectableBean<?>> beans = new ArrayList<>();
        List<InjectableObserverMethod<?>> observers = new ArrayList<>();
        // beans that every HTTP request reaches: security, the current request, JSON
        add(beans, observers, GenericBean.of(PathMatchingHttpSecurityPolicy.class),
                GenericBean.of(HttpAuthenticator.class), GenericBean.of(HttpAuthorizer.class),
                GenericBean.of(AnonymousIdentityProvider.class), GenericBean.of(AuthorizationController.class),
                GenericBean.of(SecurityIdentityAssociation.class),
                GenericBean.of(CurrentVertxRequest.class).forwardedBy(CurrentVertxRequestForwarder::new),
                GenericBean.of(QuarkusObjectMapperContextResolver.class));
        // Each declaring bean is kept in a variable so that the same GenericBean is registered and
        // also used to derive its producer bean. A producer bean's create asks the container for
        // the instance of its declaring bean, so the declaring bean must be in the list too.
        GenericBean<?> configProducer = GenericBean.of(ConfigProducer.class);
        GenericBean<?> vertxProducer = GenericBean.of(VertxProducer.class);
        GenericBean<?> identityProviderManagerCreator = GenericBean.of(IdentityProviderManagerCreator.class);
        GenericBean<?> objectMapperProducer = GenericBean.of(ObjectMapperProducer.class);
        // Each name passed to producer must match a method declared on the class or one of its
        // superclasses. Otherwise producer throws IllegalArgumentException while getComponents
        // runs. The two config beans read a static field of the generated Config each time they
        // are created; as singletons, the context creates them once.
        add(beans, observers, identityProviderManagerCreator, identityProviderManagerCreator.producer("ipm"),
                objectMapperProducer, objectMapperProducer.producer("objectMapper"),
                GenericBean.of(RegisterSerializersAndDeserializersCustomizer.class),
                configProducer, configProducer.producer("getConfig"), vertxProducer, vertxProducer.producer("mutiny"),
                GenericBean.synthetic(JacksonBuildTimeConfig.class.getName(), () -> Config.JacksonBuildTimeConfig,
                        Singleton.class, JacksonBuildTimeConfig.class),
                GenericBean.synthetic(ApplicationConfig.class.getName(), () -> Config.ApplicationConfig,
                        Singleton.class, ApplicationConfig.class));
        // the synthetic beans whose suppliers the startup tasks put into ArcRecorder.supplierMap
        add(beans, observers,
                GenericBean.synthetic("io_vertx_core_Vertx" + ID, Singleton.class, Vertx.class),
                GenericBean.synthetic("io_vertx_ext_web_Router" + ID, Singleton.class, Router.class),
                GenericBean.synthetic("io_vertx_mutiny_ext_web_Router" + ID, Singleton.class,
                        io.vertx.mutiny.ext.web.Router.class),
                GenericBean.synthetic("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0",
                        Singleton.class, EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE),
                GenericBean.synthetic("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d",
                        Singleton.class, EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE),
                GenericBean.synthetic("org_eclipse_microprofile_openapi_OASFilter" + ID, Dependent.class,
                        OASFilter.class),
                GenericBean.synthetic("io_smallrye_context_SmallRyeManagedExecutor" + ID, Singleton.class,
                        SmallRyeManagedExecutor.class),
                GenericBean.synthetic("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism" + ID,
                        Singleton.class, BasicAuthenticationMechanism.class),
                GenericBean.synthetic("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", Singleton.class,
                        String[].class, new AnnotationLiteral<CommandLineArguments>() {
                        }),
                GenericBean.synthetic("io_quarkus_oidc_runtime_TenantConfigBean" + ID, Singleton.class,
                        TenantConfigBean.class),
                GenericBean.synthetic("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache" + ID,
                        Singleton.class, DefaultTokenIntrospectionUserInfoCache.class),
                GenericBean.synthetic("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder"
                        + "$SmallRyeReactiveMessagingContext" + ID, Singleton.class,
                        SmallRyeReactiveMessagingRecorder.SmallRyeReactiveMessagingContext.class));
        // reactive messaging: the engine, the Kafka connector and the program's mediator beans
        GenericBean<?> channelProducer = GenericBean.of(ChannelProducer.class);
        // kafkaConfigProducer follows the same declaring bean plus producer pattern as the
        // producers above.
        GenericBean<?> kafkaConfigProducer = GenericBean.of(KafkaRuntimeConfigProducer.class);
        // ExecutionHolder is application scoped through forwardedBy. GenericBean.get hands out one
        // ExecutionHolderForwarder and creates the real holder only on its first call. The three
        // job beans take an explicit identifier instead of the class name. It is what
        // getIdentifier returns and what their observer methods report as the declaring bean
        // identifier.
        add(beans, observers, GenericBean.of(MediatorManager.class), GenericBean.of(MediatorFactory.class),
                GenericBean.of(Wiring.class), GenericBean.of(InternalChannelRegistry.class),
                GenericBean.of(ConnectorFactories.class), GenericBean.of(ConfiguredChannelFactory.class),
                GenericBean.of(HealthCenter.class),
                GenericBean.of(ExecutionHolder.class).forwardedBy(ExecutionHolderForwarder::new),
                GenericBean.of(QuarkusWorkerPoolRegistry.class), channelProducer,
                channelProducer.producer("produceEmitter"), GenericBean.of(SmallRyeReactiveMessagingLifecycle.class),
                GenericBean.of(KafkaConnector.class), GenericBean.of(KafkaCDIEvents.class), kafkaConfigProducer,
                kafkaConfigProducer.producer("createKafkaRuntimeConfig"),
                GenericBean.of("d0ba7c70cfe764ed7e8f31e3c712b1bf9e67a43e", JobStreams.class),
                GenericBean.of("a9ddeb088941fd99fb7ef1dd29197f81590b29c7", KafkaJobStreams.class),
                GenericBean.of("02a4b3e1bb3853d090a7d0d756fef1a5acdbb93d", TimerDelegateJobScheduler.class));
        // health: the reporter, its registries and the checks on the classpath
        add(beans, observers, GenericBean.of(SmallRyeHealthReporter.class), GenericBean.of(LivenessHealthRegistry.class),
                GenericBean.of(ReadinessHealthRegistry.class), GenericBean.of(StartupHealthRegistry.class),
                GenericBean.of(WellnessHealthRegistry.class), GenericBean.of(QuarkusAsyncHealthCheckFactory.class),
                GenericBean.of(SmallRyeReactiveMessagingLivenessCheck.class),
                GenericBean.of(SmallRyeReactiveMessagingReadinessCheck.class),
                GenericBean.of(SmallRyeReactiveMessagingStartupCheck.class), GenericBean.of(ShutdownReadinessCheck.class));
        // OIDC bearer token authentication
        add(beans, observers, GenericBean.of(OidcAuthenticationMechanism.class), GenericBean.of(OidcIdentityProvider.class),
                GenericBean.of(DefaultTenantConfigResolver.class), GenericBean.of(DefaultTokenStateManager.class));
        // the OpenAPI document at /swagger
        add(beans, observers, GenericBean.of(OpenApiDocumentService.class));
        // the program's REST resources and providers
        add(beans, observers, GenericBean.of(JobResource.class), GenericBean.of(CallbackResourceTest.class),
                GenericBean.of(DefaultErrorMapper.class));
        // Only beans and observers are supplied; the last two arguments are passed empty.
        return new Components(beans, observers, Collections.emptyList(), Collections.emptyMap());
    }

    /**
     * Observer methods are collected from CLASS beans only. A producer bean's beanClass is its
     * declaring class, so scanning it would register that class's observers a second time. A
     * synthetic bean's beanClass is just the raw type of the instance, which is not a bean whose
     * methods the container calls.
     */
    private static void add(List<InjectableBean<?>> beans, List<InjectableObserverMethod<?>> observers,
            GenericBean<?>... added) {
        for (GenericBean<?> bean : added) {
            beans.add(bean);
            if (bean.getKind() == InjectableBean.Kind.CLASS) {
                observers.addAll(bean.observers());
            }
        }
    }

    /**
     * Creates the ExecutionHolder on first use: the worker pool registry takes it during static init,
     * before the Vert.x instance that it holds exists.
     */
    static final class ExecutionHolderForwarder extends ExecutionHolder {
        /**
         * The supplier returns the holder from the bean's context, created on its first call. It
         * is never a stored instance.
         */
        private final Supplier<ExecutionHolder> current;

        /**
         * GenericBean.get builds this object through the function given to forwardedBy, passing a
         * supplier bound to the bean's context.
         */
        ExecutionHolderForwarder(Supplier<ExecutionHolder> current) {
            this.current = current;
        }

        @Override
        public io.vertx.mutiny.core.Vertx vertx() {
            // The context lookup happens on each call, so the real holder, and the Vert.x instance
            // it returns, is first reached here, not when the forwarder is injected.
            return current.get().vertx();
        }
    }

    /** Reaches the request scoped CurrentVertxRequest of the current request. */
    static final class CurrentVertxRequestForwarder extends CurrentVertxRequest {
        /**
         * Each get reaches the CurrentVertxRequest of the request context active on the calling
         * thread. One forwarder can therefore be held by singletons and still serve every request.
         */
        private final Supplier<CurrentVertxRequest> current;

        /**
         * GenericBean.get builds one forwarder per bean through forwardedBy and reuses it for all
         * later injections.
         */
        CurrentVertxRequestForwarder(Supplier<CurrentVertxRequest> current) {
            this.current = current;
        }

        @Override
        public RoutingContext getCurrent() {
            // The routing context read here is the one set on the current request's instance, not
            // on this object.
            return current.get().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext routingContext) {
            // The return value is whatever the request's instance returns from setCurrent, not
            // this forwarder.
            return current.get().setCurrent(routingContext);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext routingContext, Object otherHttpContextObject) {
            // Same delegation as the one argument form; the extra object is stored on the current
            // request's instance.
            return current.get().setCurrent(routingContext, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            // Reads the object stored on the current request's instance, so another request's
            // object is never seen here.
            return current.get().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            // Writes go to the current request's instance too, so nothing is kept on the forwarder
            // between requests.
            current.get().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
