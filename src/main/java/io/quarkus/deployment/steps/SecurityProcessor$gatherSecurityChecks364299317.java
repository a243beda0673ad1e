/*
 * Registers method-level security checks at startup. One SecurityCheckRecorder makes eight checks:
 * two each of roles-allowed, permit-all, authenticated and deny-all. They are stored under
 * "proxykey70" to "proxykey77", and a builder is stored under "proxykey79". Through addMethod,
 * each check is tied to one interceptor method, given by class name, method name and parameter
 * type names: the "<init>" constructor with none, or "intercept" with one InvocationContext.
 * create then runs on that builder once all eight addMethod calls are done.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks364299317 implements StartupTask {
    @Override public void deploy(StartupContext context) {
      context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
      deploy_0(context, new Object[12]);
    }

public void deploy_0(StartupContext context, Object[] result) {
        result[0] = new SecurityCheckRecorder();
        // Each roles-allowed check gets its own one-element array instead of sharing one.
        String[] roles_0 = new String[1];
        roles_0[0] = "";
result[2] = roles_0;
    context.putValue("proxykey70", ((SecurityCheckRecorder)result[0]).rolesAllowed((String[])result[2]));
        String[] roles_1 = new String[1];
        roles_1[0] = "";
result[3] = roles_1;
    context.putValue("proxykey71", ((SecurityCheckRecorder)result[0]).rolesAllowed((String[])result[3]));
    context.putValue("proxykey72", ((SecurityCheckRecorder)result[0]).permitAll());
    context.putValue("proxykey73", ((SecurityCheckRecorder)result[0]).permitAll());
    context.putValue("proxykey74", ((SecurityCheckRecorder)result[0]).authenticated());
    context.putValue("proxykey75", ((SecurityCheckRecorder)result[0]).authenticated());
    context.putValue("proxykey76", ((SecurityCheckRecorder)result[0]).denyAll());
    context.putValue("proxykey77", ((SecurityCheckRecorder)result[0]).denyAll());
    // Every later builder read uses this one key, so all eight methods go into the same builder.
    context.putValue("proxykey79", ((SecurityCheckRecorder)result[0]).newBuilder());
// A zero-length parameter type array pairs with the name "<init>" to mark a constructor entry.
result[4] = new String[0];
        Object builder_0 = context.getValue("proxykey79");
        // In each pair the lower key goes to "<init>" and the higher to "intercept"; for example,
        // proxykey72 goes to the PermitAllInterceptor constructor and proxykey73 to its intercept
        // method.
        Object check_0 = context.getValue("proxykey72");
    ((SecurityCheckRecorder)result[0]).addMethod((RuntimeValue)builder_0, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (String[])result[4], (SecurityCheck)check_0);
        String[] parameterTypes_5 = new String[1];
        parameterTypes_5[0] = "javax.interceptor.InvocationContext";
result[5] = parameterTypes_5;
        Object builder_1 = context.getValue("proxykey79");
        Object check_1 = context.getValue("proxykey73");
    ((SecurityCheckRecorder)result[0]).addMethod((RuntimeValue)builder_1, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (String[])result[5], (SecurityCheck)check_1);
result[6] = new String[0];
        Object builder_2 = context.getValue("proxykey79");
        Object check_2 = context.getValue("proxykey74");
    ((SecurityCheckRecorder)result[0]).addMethod((RuntimeValue)builder_2, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (String[])result[6], (SecurityCheck)check_2);
        String[] parameterTypes_7 = new String[1];
        parameterTypes_7[0] = "javax.interceptor.InvocationContext";
result[7] = parameterTypes_7;
        Object builder_3 = context.getValue("proxykey79");
        Object check_3 = context.getValue("proxykey75");
    ((SecurityCheckRecorder)result[0]).addMethod((RuntimeValue)builder_3, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (String[])result[7], (SecurityCheck)check_3);
result[8] = new String[0];
        Object builder_4 = context.getValue("proxykey79");
        Object check_4 = context.getValue("proxykey76");
    ((SecurityCheckRecorder)result[0]).addMethod((RuntimeValue)builder_4, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (String[])result[8], (SecurityCheck)check_4);
        String[] parameterTypes_9 = new String[1];
        parameterTypes_9[0] = "javax.interceptor.InvocationContext";
result[9] = parameterTypes_9;
        Object builder_5 = context.getValue("proxykey79");
        Object check_5 = context.getValue("proxykey77");
    ((SecurityCheckRecorder)result[0]).addMethod((RuntimeValue)builder_5, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (String[])result[9], (SecurityCheck)check_5);
// Roles-allowed checks are tied to methods last, although they were created first.
result[10] = new String[0];
        Object builder_6 = context.getValue("proxykey79");
        Object check_6 = context.getValue("proxykey70");
    ((SecurityCheckRecorder)result[0]).addMethod((RuntimeValue)builder_6, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (String[])result[10], (SecurityCheck)check_6);
        String[] parameterTypes_11 = new String[1];
        parameterTypes_11[0] = "javax.interceptor.InvocationContext";
result[11] = parameterTypes_11;
        Object builder_7 = context.getValue("proxykey79");
        Object check_7 = context.getValue("proxykey71");
    ((SecurityCheckRecorder)result[0]).addMethod((RuntimeValue)builder_7, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (String[])result[11], (SecurityCheck)check_7);
        // create receives the same proxykey79 builder that the eight addMethod calls above filled.
        Object securityBuilders_0 = context.getValue("proxykey79");
    ((SecurityCheckRecorder)result[0]).create((RuntimeValue)securityBuilders_0);
  }
}
