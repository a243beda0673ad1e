/*
 * readConfig builds the SmallRyeConfig and makes it the config that both QuarkusConfigFactory and
 * the MicroProfile resolver return for the context class loader. It then rebuilds every public
 * root. Each root goes through root, which derives the property prefix, and group, which creates
 * the object and fills each field through read. read sends maps to map and nested groups back to
 * group; everything else goes to leaf, which falls back to the annotation default and converts
 * with converter. All helpers read the static config field, so none may run before readConfig has
 * set it; ApplicationImpl calls readConfig in its static initializer and again in doStart.
 */
package io.quarkus.runtime.generated;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.OptionalLong;
import java.util.Set;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConfigRoot;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.CharsetConverter;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.DurationConverter;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.InetAddressConverter;
import io.quarkus.runtime.configuration.MemorySizeConverter;
import io.quarkus.runtime.configuration.PathConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.configuration.RegexConverter;
import io.quarkus.runtime.util.StringUtil;
import io.smallrye.common.expression.Expression;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

/**
 * Runtime config holder, i.e. what the Quarkus build would otherwise generate: builds the runtime
 * {@link SmallRyeConfig}, installs it as the process config and fills the config roots that the startup
 * tasks in {@code io.quarkus.deployment.steps} read. Roots are filled reflectively from their
 * {@code @ConfigItem}/{@code @ConfigGroup} annotations.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class Config {

    // Each root is null until the first readConfig. Every later call replaces it with a new
    // object, so code that kept an older reference keeps the older values.
    public static io.quarkus.vertx.http.runtime.HttpBuildTimeConfig HttpBuildTimeConfig;
    public static io.quarkus.vertx.http.runtime.HttpConfiguration HttpConfiguration_2;
    public static io.quarkus.runtime.LiveReloadConfig LiveReloadConfig_2;
    public static io.quarkus.oidc.runtime.OidcConfig OidcConfig;
    public static io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig OpenApiRuntimeConfig;
    public static io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
    public static io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static io.quarkus.runtime.TlsConfig TlsConfig;
    public static io.quarkus.vertx.core.runtime.config.VertxConfiguration VertxConfiguration;
    public static io.quarkus.runtime.logging.LogConfig LogConfig;
    public static io.quarkus.runtime.logging.LogBuildTimeConfig LogBuildTimeConfig;
    public static io.quarkus.runtime.console.ConsoleRuntimeConfig ConsoleRuntimeConfig;
    public static io.quarkus.jackson.runtime.JacksonBuildTimeConfig JacksonBuildTimeConfig;
    public static io.quarkus.runtime.ApplicationConfig ApplicationConfig;

    /** Keys of build-time-only roots sharing a prefix with a parent map (never named OIDC tenants). */
    private static final Map<String, Set<String>> FOREIGN_KEYS = Map.of("quarkus.oidc", Set.of("devservices", "devui"));

    // Set only by readConfig, and read by leaf, map, converter and expand.
    private static SmallRyeConfig config;

    private Config() {
    }

    // Synchronized, so two calls never build and install config at the same time.
    public static synchronized void readConfig() {
        // These converters let requireConverter in converter() handle durations, memory sizes,
        // patterns, addresses, paths and charsets. The host default applies only when no source
        // sets quarkus.http.host.
        config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withConverters(new Converter<?>[] { new DurationConverter(), new MemorySizeConverter(),
                        new RegexConverter(), new InetAddressConverter(), new PathConverter(), new CharsetConverter() })
                .withDefaultValue("quarkus.http.host", "0.0.0.0") // runtime default written by the build
                .build();
        // install it: the factory releases the previous one; drop whatever else is registered for this class loader
        QuarkusConfigFactory.setConfig(config);
        ConfigProviderResolver resolver = ConfigProviderResolver.instance();
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        org.eclipse.microprofile.config.Config current = resolver.getConfig(cl); // lazily yields ours if none registered
        // This is an identity test. When the resolver already returns this exact object, nothing
        // is released. Otherwise the config it holds for this loader is released and ours is
        // registered, so lookups on this loader see the same object the roots were filled from.
        if (current != config) {
            resolver.releaseConfig(current);
            resolver.registerConfig(config, cl);
        }

        // Roots are filled one by one. If one throws, the roots assigned before it already hold
        // new objects, while the later ones keep those of the previous call.
        HttpBuildTimeConfig = root(io.quarkus.vertx.http.runtime.HttpBuildTimeConfig.class);
        HttpConfiguration_2 = root(io.quarkus.vertx.http.runtime.HttpConfiguration.class);
        LiveReloadConfig_2 = root(io.quarkus.runtime.LiveReloadConfig.class);
        OidcConfig = root(io.quarkus.oidc.runtime.OidcConfig.class);
        OpenApiRuntimeConfig = root(io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig.class);
        ShutdownConfig = root(io.quarkus.runtime.shutdown.ShutdownConfig.class);
        SwaggerUiRuntimeConfig_2 = root(io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig.class);
        ThreadPoolConfig = root(io.quarkus.runtime.ThreadPoolConfig.class);
        TlsConfig = root(io.quarkus.runtime.TlsConfig.class);
        VertxConfiguration = root(io.quarkus.vertx.core.runtime.config.VertxConfiguration.class);
        LogConfig = root(io.quarkus.runtime.logging.LogConfig.class);
        LogBuildTimeConfig = root(io.quarkus.runtime.logging.LogBuildTimeConfig.class);
        ConsoleRuntimeConfig = root(io.quarkus.runtime.console.ConsoleRuntimeConfig.class);
        JacksonBuildTimeConfig = root(io.quarkus.jackson.runtime.JacksonBuildTimeConfig.class);
        ApplicationConfig = root(io.quarkus.runtime.ApplicationConfig.class);
    }

    /** quarkus.[@ConfigRoot name, or the simple class name minus its Config/RuntimeConfig/... suffix, hyphenated]. */
    private static <T> T root(Class<T> type) {
        // Every class passed here must carry @ConfigRoot; otherwise getAnnotation returns null and
        // this line throws NullPointerException.
        String name = type.getAnnotation(ConfigRoot.class).name();
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            // Example with the default name: ThreadPoolConfig hyphenates to thread-pool-config,
            // the regex drops -config, and the prefix becomes quarkus.thread-pool. Likewise
            // HttpBuildTimeConfig gives http-build-time-config, then http.
            name = StringUtil.hyphenate(type.getSimpleName())
                    .replaceFirst("-(build-time-|run-time-|runtime-)?(config|configuration)$", "");
        }
        return (T) group(type, "quarkus." + name);
    }

    // The class needs a no-argument constructor of any visibility. Values the config lacks leave
    // whatever the constructor or field initializers set.
    private static Object group(Class<?> type, String prefix) {
        try {
            var ctor = type.getDeclaredConstructor();
            ctor.setAccessible(true);
            Object o = ctor.newInstance();
            for (Field f : fields(type)) {
                f.setAccessible(true);
                String name = name(f);
                // A PARENT item has no segment of its own: it is read at the group's own prefix,
                // and a map there skips the keys its sibling items use.
                Set<String> exclude = name.equals(ConfigItem.PARENT) ? siblingKeys(type, f, prefix) : Set.of();
                Object value = read(f.getGenericType(), name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name,
                        defaultValue(f), f.getAnnotation(ConvertWith.class), exclude);
                // Null means there is nothing to set, for example an unset non-Optional item with
                // no default, so the field keeps its initializer value.
                if (value != null) {
                    f.set(o, value);
                }
            }
            return o;
        } catch (ReflectiveOperationException e) {
            // Only reflection failures are wrapped, with the class and prefix named. An
            // IllegalArgumentException from a bad value passes through unchanged.
            throw new IllegalStateException("Cannot fill config group " + type.getName() + " at " + prefix, e);
        }
    }

    /** Value for a config item of the given type at the given name, or null to leave the field as it is. */
    private static Object read(Type type, String name, String def, ConvertWith cw, Set<String> exclude) {
        // The order of the tests matters. A Map is never treated as a group, and the Optional
        // forms always return a non-null wrapper, so Optional fields are overwritten even when
        // unset.
        Class<?> raw = raw(type);
        if (raw == Map.class) {
            return map(type, name, cw, exclude);
        } else if (raw.isAnnotationPresent(ConfigGroup.class)) {
            // Nested groups are always created, even when no property exists under the name, so
            // group fields never stay null.
            return group(raw, name);
        } else if (raw == Optional.class) {
            // Optional<List<X>> works as well, because converter handles the collection type
            // passed as the argument.
            return Optional.ofNullable(leaf(arg(type, 0), name, def, cw, true));
        } else if (raw == OptionalInt.class) {
            Integer v = (Integer) leaf(Integer.class, name, def, cw, true);
            return v == null ? OptionalInt.empty() : OptionalInt.of(v);
        } else if (raw == OptionalLong.class) {
            Long v = (Long) leaf(Long.class, name, def, cw, true);
            return v == null ? OptionalLong.empty() : OptionalLong.of(v);
        } else if (raw == OptionalDouble.class) {
            Double v = (Double) leaf(Double.class, name, def, cw, true);
            return v == null ? OptionalDouble.empty() : OptionalDouble.of(v);
        }
        Object v = leaf(type, name, def, cw, false);
        if (v == null && Collection.class.isAssignableFrom(raw)) {
            // An unset collection with no default becomes empty rather than null: a LinkedHashSet
            // for Set and an ArrayList otherwise.
            return raw == Set.class ? new LinkedHashSet<>() : new ArrayList<>();
        }
        return v;
    }

    /**
     * Converted value, or null when unset. An empty value counts as absent; as in Quarkus (where defaults are the
     * lowest-priority source) an explicitly empty Optional stays empty, while a non-Optional item falls back to its default.
     */
    private static Object leaf(Type type, String name, String def, ConvertWith cw, boolean optional) {
        String raw = config.getConfigValue(name).getValue();
        if (raw == null || (raw.isEmpty() && !optional)) {
            // Only the default goes through expand. The configured value is used exactly as
            // getConfigValue returns it.
            raw = def == null ? null : expand(def);
        }
        // A default that is itself empty, or that expands to nothing, also ends as null.
        if (raw == null || raw.isEmpty()) {
            return null;
        }
        try {
            return converter(type, cw).convert(raw);
        } catch (IllegalArgumentException e) {
            // Example: an int item set to abc fails in the converter with NumberFormatException, a
            // subclass of IllegalArgumentException, so it is rethrown naming the value and the
            // property.
            throw new IllegalArgumentException("Invalid value '" + raw + "' for " + name + ": " + e.getMessage(), e);
        }
    }

    private static Converter<?> converter(Type type, ConvertWith cw) {
        Class<?> raw = raw(type);
        // Collections are checked before @ConvertWith, so a custom converter applies to each
        // element. The collection converter splits the value into elements and collects them into
        // a LinkedHashSet for Set, or an ArrayList for List and Collection.
        if (raw == List.class || raw == Set.class || raw == Collection.class) {
            return Converters.newCollectionConverter(converter(arg(type, 0), cw),
                    raw == Set.class ? LinkedHashSet::new : ArrayList::new);
        } else if (cw != null) {
            try {
                // The @ConvertWith class is instantiated for each value read. It needs a
                // no-argument constructor reachable from here; otherwise the reflection error
                // becomes IllegalStateException.
                return cw.value().getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // Enums use the hyphenating converter, so the value foo-bar selects a constant FOO_BAR.
        // Every other type needs a converter registered with config.
        return raw.isEnum() ? HyphenateEnumConverter.of((Class) raw) : config.requireConverter(raw);
    }

    /** Map<String, X>: one entry per distinct key segment found in the property names under {@code prefix.<key>}. */
    private static Map<String, Object> map(Type type, String prefix, ConvertWith cw, Set<String> exclude) {
        // Keys are found by scanning every property name, so the map holds only keys that appear
        // in some property. HashMap keeps no order.
        Type valueType = arg(type, 1);
        boolean isGroup = raw(valueType).isAnnotationPresent(ConfigGroup.class);
        Map<String, Object> result = new HashMap<>();
        for (String property : config.getPropertyNames()) {
            if (!property.startsWith(prefix + ".")) {
                continue;
            }
            String rest = property.substring(prefix.length() + 1);
            // A quoted segment runs to its closing quote, so dots inside it stay in the key; an
            // unquoted segment ends at the next dot. Example: with prefix a.b, property
            // a.b."x.y".z gives segment "x.y" with its quotes and key x.y, while a.b.t.z gives
            // segment and key t.
            int end = rest.startsWith("\"") ? rest.indexOf('"', 1) + 1 : rest.indexOf('.');
            // end is 0 or -1 when there is no dot or no closing quote, and the whole rest then
            // becomes the segment.
            String segment = end <= 0 ? rest : rest.substring(0, end);
            String key = segment.replace("\"", "");
            // group entries always have sub-properties (prefix.key.item)
            if (exclude.contains(key) || result.containsKey(key) || (isGroup && segment.length() == rest.length())) {
                continue;
            }
            // The value is read at the segment with its quotes, so a group's items are looked up
            // in that same quoted form. Nested reads get no exclusions.
            Object value = read(valueType, prefix + "." + segment, null, cw, Set.of());
            if (value != null) {
                result.put(key, value);
            }
        }
        return result;
    }

    /** First name segments used by the other items of a class, which a parent map must not take as keys. */
    private static Set<String> siblingKeys(Class<?> type, Field self, String prefix) {
        // Starts from FOREIGN_KEYS for this prefix. The recursive call passes an empty prefix, so
        // it adds none.
        Set<String> keys = new HashSet<>(FOREIGN_KEYS.getOrDefault(prefix, Set.of()));
        for (Field f : fields(type)) {
            String name = name(f);
            if (!name.equals(ConfigItem.PARENT)) {
                // Only the first segment of a dotted item name is needed, because the map also
                // cuts keys at the first dot.
                keys.add(name.split("\\.")[0]);
            } else if (!f.equals(self) && f.getType().isAnnotationPresent(ConfigGroup.class)) {
                // Another PARENT group shares this prefix, so its item names are collected too.
                // self is skipped, and parents that are not groups add nothing.
                keys.addAll(siblingKeys(f.getType(), null, ""));
            }
        }
        return keys;
    }

    /** Config item fields, including inherited ones (e.g. OidcTenantConfig extends OidcCommonConfig). */
    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up through its superclasses, subclass fields first. Every instance
        // field that is neither final nor synthetic counts as an item, with or without
        // @ConfigItem.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && !f.isSynthetic()) {
                    fields.add(f);
                }
            }
        }
        return fields;
    }

    private static String name(Field f) {
        ConfigItem item = f.getAnnotation(ConfigItem.class);
        String name = item == null ? ConfigItem.HYPHENATED_ELEMENT_NAME : item.name();
        // Example: a field authServerUrl with no annotation, or with the hyphenated default,
        // becomes auth-server-url. ELEMENT_NAME keeps authServerUrl, and any other annotation
        // value, PARENT included, is returned as written.
        if (name.equals(ConfigItem.HYPHENATED_ELEMENT_NAME)) {
            return StringUtil.hyphenate(f.getName());
        }
        return name.equals(ConfigItem.ELEMENT_NAME) ? f.getName() : name;
    }

    private static String defaultValue(Field f) {
        ConfigItem item = f.getAnnotation(ConfigItem.class);
        // Null means there is no default: either no annotation or the NO_DEFAULT marker.
        return item == null || item.defaultValue().equals(ConfigItem.NO_DEFAULT) ? null : item.defaultValue();
    }

    /** Expands ${...} in a default value (e.g. "${java.io.tmpdir}/uploads"). */
    private static String expand(String value) {
        // Strings without ${ are returned without being parsed.
        if (!value.contains("${")) {
            return value;
        }
        // Each ${key} takes the config value of key. If key is unset, ${key:fallback} uses the
        // fallback and a plain ${key} contributes nothing, so ${a:/srv}/data gives /srv/data and
        // ${a}/data gives /data when a is unset.
        return Expression.compile(value, Expression.Flag.LENIENT_SYNTAX).evaluate((ctx, sb) -> {
            String v = config.getConfigValue(ctx.getKey()).getValue();
            if (v != null) {
                sb.append(v);
            } else if (ctx.hasDefault()) {
                ctx.expandDefault();
            }
        });
    }

    // The type must be a Class or a ParameterizedType; a wildcard or a type variable fails the
    // cast.
    private static Class<?> raw(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }

    // Precondition: the type is parameterized. A raw Map, List or Optional field throws
    // ClassCastException here.
    private static Type arg(Type type, int index) {
        return ((ParameterizedType) type).getActualTypeArguments()[index];
    }
}
