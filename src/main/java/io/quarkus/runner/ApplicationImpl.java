/*
 * Class initialization runs the static-init tasks and doStart runs the runtime tasks, all against
 * the one StartupContext kept in STARTUP_CONTEXT. A value any task stores under a key is therefore
 * visible to every later task in either phase. Tasks run strictly in list order, and that order is
 * what lets a reader find its key: for example, VertxCoreProcessor.ioThreadDetector stores
 * "proxykey1" before BlockingOperationControlBuildStep.blockingOP reads it. Config.readConfig runs
 * before each phase, so the config roots are filled when tasks read them. If a task fails in
 * either phase, the context is closed before the error propagates.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.logging.InitialConfigurator;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.logging.Handler;
import java.util.logging.Level;

import org.jboss.logmanager.formatters.PatternFormatter;
import org.jboss.logmanager.handlers.ConsoleHandler;

/**
 * The application that {@code Quarkus.run} loads by name: it runs the static-init startup tasks once,
 * the runtime tasks on start, and closes the startup context on stop, which runs the shutdown tasks.
 */
public class ApplicationImpl extends Application {
    /**
     * Set once by the static initializer and read by doStart and doStop. It is not cleared after
     * close.
     */
    static StartupContext STARTUP_CONTEXT;

    static {
        // This must come before any use of java.util.logging, because the JDK reads this property
        // only when its LogManager first initializes.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Timing.staticInitStarted(false);
        Config.readConfig();
        StartupContext context = new StartupContext();
        STARTUP_CONTEXT = context;
        try {
            deploy(context, new SmallRyeContextPropagationProcessor$buildStatic850855720(),
                    new VertxCoreProcessor$ioThreadDetector1463825589(),
                    new BlockingOperationControlBuildStep$blockingOP558072755(),
                    new SmallRyeHealthProcessor$build1059522731(),
                    new HttpSecurityProcessor$setupAuthenticationMechanisms1840628556(),
                    new SecurityProcessor$gatherSecurityChecks364299317(),
                    new SmallRyeReactiveMessagingProcessor$build1403496486(),
                    new SyntheticBeansProcessor$initStatic1190120725(),
                    new ArcProcessor$generateResources1025303321(),
                    new ResteasyCommonProcessor$setupResteasyInjection131820800(),
                    new ResteasyStandaloneBuildStep$staticInit345281060());
        } catch (Throwable t) {
            // Closing runs whatever shutdown work the finished tasks registered. The rethrow then
            // fails class initialization, so any later use of this class gets
            // NoClassDefFoundError.
            context.close();
            throw t;
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    /**
     * Runs the tasks on the calling thread in argument order. The first exception ends the loop,
     * so the remaining tasks never run.
     */
    private static void deploy(StartupContext context, StartupTask... tasks) {
        for (StartupTask task : tasks) {
            task.deploy(context);
        }
    }

    @Override
    protected void doStart(String[] args) {
        StartupContext context = STARTUP_CONTEXT;
        // Arguments are stored before any runtime task runs, so every task can read them from the
        // context.
        context.setCommandLineArguments(args);
        try {
            // Rebuilds every config root from the sources as they are at start time, replacing the
            // roots filled during class initialization.
            Config.readConfig();
            // As in static init, a task that publishes a key must precede the tasks that read it.
            // Here the thread factory and context handler tasks come before
            // ThreadPoolSetup.createExecutor, and initBasicAuth comes before
            // SyntheticBeansProcessor.initRuntime.
            deploy(context, new VertxCoreProcessor$createVertxThreadFactory1036986175(),
                    new VertxHttpProcessor$cors1355075351(),
                    new VertxCoreProcessor$createVertxContextHandlers784870001(),
                    new VertxCoreProcessor$eventLoopCount1012482323(),
                    new ThreadPoolSetup$createExecutor2117483448(),
                    new VertxCoreProcessor$build1776260624(),
                    new HttpSecurityProcessor$initBasicAuth1881575400(),
                    new SmallRyeContextPropagationProcessor$build1300494616(),
                    new ArcProcessor$setupExecutor1831044820(),
                    new OidcBuildStep$setup635434700(),
                    new OidcBuildStep$addDefaultCacheBean1770137752(),
                    new LoggingResourceProcessor$setupLoggingRuntimeInit(),
                    new VertxHttpProcessor$preinitializeRouter1141331088(),
                    new SwaggerUiProcessor$registerSwaggerUiHandler600112816(),
                    new SmallRyeOpenApiProcessor$handler1940298767(),
                    new VertxProcessor$build609260703(),
                    new SyntheticBeansProcessor$initRuntime975230615(),
                    new StaticResourcesProcessor$runtimeInit1493424519(),
                    new ResteasyStandaloneBuildStep$boot1866225954(),
                    new VertxHttpProcessor$initializeRouter1092737031(),
                    new VertxHttpProcessor$finalizeRouter1136011590(),
                    new LifecycleEventsBuildStep$startupEvent1144526294(),
                    new VertxHttpProcessor$openSocket1866188241(),
                    new ShutdownListenerBuildStep$setupShutdown1209845420());
            // Reached only when every task has succeeded. getName supplies the application name
            // that is printed.
            Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.6.3.Final",
                    "cdi, oidc, resteasy, resteasy-jackson, security, smallrye-context-propagation, smallrye-health, "
                            + "smallrye-openapi, smallrye-reactive-messaging, smallrye-reactive-messaging-kafka, swagger-ui, vertx",
                    "prod", false, false);
        } catch (Throwable t) {
            // a task failed before the logging task ran: hand the held log records, the failure's among them, to a console
            if (!InitialConfigurator.DELAYED_HANDLER.isActivated()) {
                // Because the console level is INFO, held records below INFO are not printed.
                Handler console = new ConsoleHandler(new PatternFormatter("%d{yyyy-MM-dd HH:mm:ss,SSS} %-5p [%c{3.}] (%t) %s%e%n"));
                console.setLevel(Level.INFO);
                InitialConfigurator.DELAYED_HANDLER.setHandlers(new Handler[] { console });
            }
            // The context is closed before wrapping, so shutdown work registered by the tasks that
            // did finish still runs. The original failure is kept as the cause.
            context.close();
            throw new RuntimeException("Failed to start quarkus", t);
        }
    }

    @Override
    protected void doStop() {
        // Application.stop() has already run the shutdown listeners, and logs the stop time after this
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        return "jobs-service";
    }
}
