package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Startup task that sets up logging from the log configuration; until it runs, the bootstrap's delayed
 * handler holds every record.
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, new Object[1]);
    }

    /**
     * Runs late in doStart, after the Vert.x, security and OIDC tasks, so records those tasks log
     * stay in the delayed handler until here. If a task fails first, doStart's catch installs a
     * console instead.
     */
    public void deploy_0(StartupContext context, Object[] slots) {
        slots[0] = new LoggingSetupRecorder(new RuntimeValue<>(Config.ConsoleRuntimeConfig));
        // No extension adds handlers, formatters or a banner: the lists are empty.
        ((LoggingSetupRecorder) slots[0]).initializeLogging(Config.LogConfig,
                Config.LogBuildTimeConfig, false, new RuntimeValue<>(Optional.empty()),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new RuntimeValue<>(Optional.empty()),
                LaunchMode.valueOf("NORMAL"));
    }
}
