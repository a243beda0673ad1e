/*
 * get routes each injection by scope. A Dependent bean is created anew each time, other scopes go
 * through their active context, and request scoped or forwarded beans get one forwarding object.
 * create builds an instance in a fixed order: constructor, then for each class from the topmost
 * down its @Inject fields and then its @Inject methods, then @PostConstruct. resolve supplies each
 * value, from the MicroProfile config for @ConfigProperty and otherwise from the container's
 * BeanManager. AnnotatedElementInfo turns annotations and a Java type into the scope, qualifiers
 * and type closure ArC asks for. The IN_CREATION thread local is shared by create and contextual;
 * Observer uses resolve and the container to deliver events.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.AlternativePriority;
import io.quarkus.arc.Arc;
import io.quarkus.arc.DefaultBean;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.InjectableContext;
import io.quarkus.arc.InjectableObserverMethod;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.impl.CurrentInjectionPointProvider;
import io.quarkus.arc.impl.InjectionPointProvider;
import io.quarkus.arc.impl.InstanceProvider;
import io.quarkus.arc.impl.ParameterizedTypeImpl;
import io.quarkus.arc.runtime.ArcRecorder;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.annotation.Priority;
import javax.enterprise.context.ApplicationScoped;
import javax.enterprise.context.Dependent;
import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.event.Observes;
import javax.enterprise.event.Reception;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Default;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.Typed;
import javax.enterprise.inject.UnsatisfiedResolutionException;
import javax.enterprise.inject.spi.BeanManager;
import javax.enterprise.inject.spi.EventContext;
import javax.enterprise.inject.spi.InjectionPoint;
import javax.enterprise.inject.spi.ObserverMethod;
import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Provider;
import javax.inject.Qualifier;
import javax.inject.Singleton;

import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;
import org.eclipse.microprofile.config.inject.ConfigProperty;

/**
 * One bean of the container, made by reflection where a Quarkus build would generate a class per bean:
 * a class bean (its {@code @Inject} or only constructor, then {@code @Inject} fields and methods, then
 * {@code @PostConstruct}), a producer method of another bean, or a synthetic bean whose instance comes
 * from {@link ArcRecorder#supplierMap}. Scope, qualifiers and types come from the annotations.
 */
public class GenericBean<T> implements InjectableBean<T> {

    /** Instances whose fields are being injected, so that a cycle through fields gets the same instance. */
    private static final ThreadLocal<Map<GenericBean<?>, Object>> IN_CREATION = ThreadLocal.withInitial(HashMap::new);

    /**
     * The class name, a given string, the supplier map key for synthetic beans, or the declaring
     * bean's identifier plus "#" plus the method name for producer beans.
     */
    private final String identifier;
    /**
     * For a producer bean this is the declaring bean's class, not the produced type; for a
     * synthetic bean it is the raw type of the instance.
     */
    private final Class<?> beanClass;
    private final AnnotatedElementInfo info;
    /**
     * Non-null only for producer beans; together with supplier it decides getKind and which branch
     * create takes.
     */
    private final Method producer;
    private final GenericBean<?> declaringBean;
    /**
     * Non-null only for synthetic beans, which are the only nullable ones.
     */
    private final Supplier<?> supplier;
    /**
     * Not final because forwardedBy sets it after construction; it must be set before the first
     * get.
     */
    private Function<Supplier<T>, T> forwarder;
    /**
     * Created on the first get that needs it and returned by every later one; volatile so other
     * threads see the finished object.
     */
    private volatile T forwarding;

    private GenericBean(String identifier, Class<?> beanClass, AnnotatedElementInfo info, Method producer,
            GenericBean<?> declaringBean, Supplier<?> supplier) {
        this.identifier = identifier;
        this.beanClass = beanClass;
        this.info = info;
        this.producer = producer;
        this.declaringBean = declaringBean;
        this.supplier = supplier;
    }

    /** A class bean with the class name as identifier. */
    public static <T> GenericBean<T> of(Class<T> beanClass) {
        return of(beanClass.getName(), beanClass);
    }

    public static <T> GenericBean<T> of(String identifier, Class<T> beanClass) {
        // getAnnotations also returns annotations inherited from superclasses if their type is
        // marked @Inherited.
        return new GenericBean<>(identifier, beanClass, new AnnotatedElementInfo(beanClass.getAnnotations(), beanClass),
                null, null, null);
    }

    /** A synthetic bean: its instance is what the supplier under {@code key} in the supplier map gives. */
    public static GenericBean<Object> synthetic(String key, Class<? extends Annotation> scope, Type type,
            Annotation... qualifiers) {
        // The map is read at creation, not here, so startup tasks may fill it after getComponents
        // has run.
        return synthetic(key, () -> ArcRecorder.supplierMap.get(key).get(), scope, type, qualifiers);
    }

    /** A synthetic bean whose instance the supplier gives. */
    public static GenericBean<Object> synthetic(String identifier, Supplier<?> supplier,
            Class<? extends Annotation> scope, Type type, Annotation... qualifiers) {
        // The qualifiers are treated as the element's annotations. The scope is set afterwards
        // because it is passed in, not found among them.
        AnnotatedElementInfo info = new AnnotatedElementInfo(qualifiers, type);
        info.scope = scope;
        return new GenericBean<>(identifier, rawType(type), info, null, null, supplier);
    }

    /** The bean made by the producer method {@code name} of this bean. */
    public GenericBean<Object> producer(String name) {
        // Searches from beanClass upward and takes the first method with that name. For overloads,
        // that is whichever getDeclaredMethods lists first, an order the JDK leaves unspecified.
        // The method's annotations give the scope, so a producer without one is Dependent, and its
        // generic return type gives the types.
        for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(name)) {
                    return new GenericBean<>(identifier + "#" + name, beanClass,
                            new AnnotatedElementInfo(m.getAnnotations(), m.getGenericReturnType()), m, this, null);
                }
            }
        }
        throw new IllegalArgumentException("No producer method " + name + " on " + beanClass);
    }

    /**
     * A request scoped bean is injected as a forwarder that reaches the instance of the current request. An
     * interface type gets one by itself; a class needs a subclass that forwards, built by this function. An
     * application scoped bean with a forwarder is created on first use, as ArC's client proxies do.
     */
    public GenericBean<T> forwardedBy(Function<Supplier<T>, T> forwarder) {
        this.forwarder = forwarder;
        return this;
    }

    /** The observer methods ({@code @Observes} parameter) that this class bean declares. */
    public List<InjectableObserverMethod<?>> observers() {
        // The key is name plus parameter types, and the scan starts at beanClass. A method
        // overridden in a subclass is therefore registered once, from the subclass. In a method
        // with @Observes on several parameters, only the first is used.
        List<InjectableObserverMethod<?>> observers = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                for (int i = 0; i < m.getParameterCount(); i++) {
                    Observes observes = m.getParameters()[i].getAnnotation(Observes.class);
                    if (observes != null && seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) {
                        observers.add(new Observer(this, m, i, observes.notifyObserver()));
                    }
                }
            }
        }
        return observers;
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public Class<?> getBeanClass() {
        return beanClass;
    }

    @Override
    public Class<? extends Annotation> getScope() {
        return info.scope;
    }

    @Override
    public Set<Type> getTypes() {
        return info.types;
    }

    @Override
    public Set<Annotation> getQualifiers() {
        return info.qualifiers;
    }

    @Override
    public Kind getKind() {
        // supplier is tested first, so a bean with both a supplier and a producer counts as
        // synthetic.
        return supplier != null ? Kind.SYNTHETIC : producer != null ? Kind.PRODUCER_METHOD : Kind.CLASS;
    }

    @Override
    public InjectableBean<?> getDeclaringBean() {
        return declaringBean;
    }

    @Override
    public boolean isAlternative() {
        return info.alternativePriority != null;
    }

    @Override
    public Integer getAlternativePriority() {
        return info.alternativePriority;
    }

    @Override
    public boolean isDefaultBean() {
        return info.defaultBean;
    }

    @Override
    public boolean isNullable() {
        return supplier != null;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get(CreationalContext<T> creationalContext) {
        // Dependent: a new instance on each call, with no context involved.
        if (info.scope == Dependent.class) {
            return create(creationalContext);
        }
        // Singleton and application scoped beans without a forwarder: the context's instance is
        // returned directly.
        if (forwarder == null && info.scope != RequestScoped.class) {
            return contextual(creationalContext);
        }
        // With no forwarder, the JDK Proxy implements only the interfaces beanClass itself
        // declares, since getInterfaces omits inherited ones.
        if (forwarding == null) {
            // A new creational context is used instead of the caller's, because the instance
            // belongs to the context and outlives this injection.
            Supplier<T> current = () -> contextual(new CreationalContextImpl<>(this));
            forwarding = forwarder != null ? forwarder.apply(current) : (T) Proxy.newProxyInstance(
                    beanClass.getClassLoader(), beanClass.getInterfaces(), (p, m, args) -> invoke(m, current.get(), args));
        }
        return forwarding;
    }

    /** The instance in the bean's context, or the one whose fields are being injected. */
    @SuppressWarnings("unchecked")
    private T contextual(CreationalContext<T> creationalContext) {
        // Handles a cycle through fields. If A injects B by field and B injects A by field, A is
        // registered before its fields are set. B then receives that same A here instead of
        // starting a second creation. Constructor cycles are not covered, since registration
        // follows the constructor.
        Object creating = IN_CREATION.get().get(this);
        if (creating != null) {
            return (T) creating;
        }
        return Arc.container().getActiveContext(info.scope).get(this, creationalContext);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T create(CreationalContext<T> creationalContext) {
        // Synthetic: the supplier alone gives the instance, with no injection or callbacks.
        if (supplier != null) {
            return (T) supplier.get();
        }
        if (producer != null) {
            // A static producer needs no owner; otherwise the declaring bean's instance comes from
            // the container.
            Object owner = Modifier.isStatic(producer.getModifiers()) ? null
                    : Arc.container().instance(declaringBean).get();
            return (T) invoke(producer, owner, arguments(producer, creationalContext));
        }
        Constructor<?> constructor = constructor();
        T instance = (T) newInstance(constructor, arguments(constructor, creationalContext));
        Map<GenericBean<?>, Object> inCreation = IN_CREATION.get();
        // Registered only after the constructor returns, so only field and method injection can
        // see the partly built instance.
        inCreation.put(this, instance);
        try {
            List<Class<?>> hierarchy = hierarchy();
            // Topmost class first: for each class its fields, then its methods, before moving to
            // the subclass.
            for (Class<?> c : hierarchy) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.isAnnotationPresent(Inject.class)) {
                        field.setAccessible(true);
                        field.set(instance, resolve(field.getGenericType(), field.getAnnotations(), field, -1,
                                creationalContext));
                    }
                }
                for (Method method : c.getDeclaredMethods()) {
                    if (method.isAnnotationPresent(Inject.class)) {
                        invoke(method, instance, arguments(method, creationalContext));
                    }
                }
            }
            // Runs after all injection, in the same topmost first order.
            callbacks(instance, PostConstruct.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            // Removed even when injection fails, so a half built instance is not returned to later
            // lookups on this thread.
            inCreation.remove(this);
        }
        return instance;
    }

    @Override
    public void destroy(T instance, CreationalContext<T> creationalContext) {
        // Only class beans get @PreDestroy; producer and synthetic instances get none. Releasing
        // the creational context still destroys dependents made through child contexts.
        if (producer == null && supplier == null && instance != null) {
            callbacks(instance, PreDestroy.class);
        }
        creationalContext.release();
    }

    @Override
    public String toString() {
        return "GenericBean[" + identifier + "]";
    }

    /**
     * Callbacks are invoked with no arguments, from the topmost class down.
     */
    private void callbacks(Object instance, Class<? extends Annotation> callback) {
        for (Class<?> c : hierarchy()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(callback)) {
                    invoke(method, instance, new Object[0]);
                }
            }
        }
    }

    /** The class and its superclasses, the topmost first, as injection runs. */
    private List<Class<?>> hierarchy() {
        // Prepending reverses the walk: for C extends B extends A, the list is [A, B, C]. Object
        // is left out.
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> c = beanClass; c != Object.class; c = c.getSuperclass()) {
            hierarchy.add(0, c);
        }
        return hierarchy;
    }

    private Constructor<?> constructor() {
        Constructor<?>[] constructors = beanClass.getDeclaredConstructors();
        for (Constructor<?> constructor : constructors) {
            if (constructor.isAnnotationPresent(Inject.class)) {
                return constructor;
            }
        }
        if (constructors.length == 1) {
            return constructors[0];
        }
        try {
            return beanClass.getDeclaredConstructor();
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("No injection constructor on " + beanClass, e);
        }
    }

    private Object[] arguments(Executable executable, CreationalContext<?> creationalContext) {
        Object[] args = new Object[executable.getParameterCount()];
        Type[] types = executable.getGenericParameterTypes();
        Annotation[][] annotations = executable.getParameterAnnotations();
        // inner class constructors may have one parameter more than annotated ones
        int offset = types.length - annotations.length;
        for (int i = 0; i < args.length; i++) {
            Annotation[] a = i < offset ? new Annotation[0] : annotations[i - offset];
            args[i] = resolve(types[i], a, executable, i, creationalContext);
        }
        return args;
    }

    /** The value injected into a field or parameter: looked up in the container, or read from the config. */
    private Object resolve(Type type, Annotation[] annotations, Member member, int position,
            CreationalContext<?> creationalContext) {
        // Resolution order: @ConfigProperty, then InjectionPoint, then Instance or Provider, then
        // a bean lookup.
        Class<?> raw = rawType(type);
        ConfigProperty property = find(annotations, ConfigProperty.class);
        if (property != null) {
            // UNCONFIGURED_VALUE marks an annotation with no default, which is treated as null
            // here.
            String defaultValue = ConfigProperty.UNCONFIGURED_VALUE.equals(property.defaultValue()) ? null
                    : property.defaultValue();
            // Conversion asks for the wrapper class, since a config value cannot be returned as a
            // primitive.
            Class<?> boxed = raw.isPrimitive() ? boxed(raw) : raw;
            SmallRyeConfig config = (SmallRyeConfig) ConfigProvider.getConfig();
            Optional<?> value = config.getOptionalValue(property.name(), boxed);
            // A configured value wins; otherwise the default string is converted with the same
            // config converters.
            if (value.isPresent() || defaultValue != null) {
                return value.isPresent() ? value.get() : config.convert(defaultValue, boxed);
            }
            // a Quarkus build ships its config items' defaults; a primitive with none gets its zero value
            return raw.isPrimitive() ? Array.get(Array.newInstance(raw, 1), 0) : null;
        }
        // Returns the injection point that ArC's InjectionPointProvider holds for the injection in
        // progress.
        if (raw == InjectionPoint.class) {
            return InjectionPointProvider.get();
        }
        // With no qualifier at the injection point, @Default is required, as CDI specifies.
        Set<Annotation> required = qualifiers(annotations);
        if (required.isEmpty()) {
            required.add(Default.Literal.INSTANCE);
        }
        // Dependent instances created for this value are tied to the caller's creational context
        // and released with it.
        CreationalContextImpl<Object> child = CreationalContextImpl.child(creationalContext);
        if (raw == Instance.class || raw == Provider.class) {
            // Instance and Provider get a lazy handle; the lookup behind it happens when it is
            // used.
            return new InstanceProvider<>(type, required, this, Set.of(annotations), member, position)
                    .get((CreationalContext) child);
        }
        BeanManager beanManager = Arc.container().beanManager();
        // BeanManager.resolve picks one bean from the candidates; it gives null here when there
        // are none.
        InjectableBean<?> bean = (InjectableBean<?>) beanManager
                .resolve(beanManager.getBeans(type, required.toArray(new Annotation[0])));
        if (bean == null) {
            throw new UnsatisfiedResolutionException(
                    "No bean for " + type + " " + required + " injected into " + member + " of " + this);
        }
        // The wrapper makes this injection point visible to the injected bean while it is created.
        return new CurrentInjectionPointProvider<>(this, () -> bean, type, required, Set.of(annotations), member,
                position).get((CreationalContext) child);
    }

    private static Class<?> boxed(Class<?> primitive) {
        // A one element primitive array holds a zero; Array.get boxes it. For example, int gives
        // Integer 0, whose class is Integer.
        return Array.get(Array.newInstance(primitive, 1), 0).getClass();
    }

    /**
     * setAccessible allows private members. The target's own exception is unwrapped and rethrown
     * unchanged, checked exceptions included.
     */
    static Object invoke(Method method, Object target, Object[] args) {
        try {
            method.setAccessible(true);
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw sneaky(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Constructor<?> constructor, Object[] args) {
        try {
            constructor.setAccessible(true);
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            throw sneaky(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneaky(Throwable t) throws E {
        // The cast to E is erased, so a checked exception is thrown without being declared. The
        // return type lets callers write throw sneaky(...).
        throw (E) t;
    }

    /**
     * Matches the exact annotation type; the first match is returned.
     */
    private static <A extends Annotation> A find(Annotation[] annotations, Class<A> type) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType() == type) {
                return type.cast(annotation);
            }
        }
        return null;
    }

    static Set<Annotation> qualifiers(Annotation[] annotations) {
        Set<Annotation> qualifiers = new HashSet<>();
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                qualifiers.add(annotation);
            }
        }
        return qualifiers;
    }

    /**
     * A type variable maps to its first bound; any other Type, such as a wildcard or generic
     * array, maps to Object. For example, T extends Number gives Number.
     */
    static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        if (type instanceof TypeVariable) {
            return rawType(((TypeVariable<?>) type).getBounds()[0]);
        }
        return Object.class;
    }

    /** The types, qualifiers, scope and alternative priority that a class or producer method declares. */
    private static final class AnnotatedElementInfo {
        /**
         * Dependent unless one of the four scope annotations below is present; if several are, the
         * last one read wins.
         */
        Class<? extends Annotation> scope = Dependent.class;
        final Set<Type> types = new LinkedHashSet<>();
        final Set<Annotation> qualifiers;
        Integer alternativePriority;
        boolean defaultBean;

        AnnotatedElementInfo(Annotation[] annotations, Type type) {
            for (Annotation annotation : annotations) {
                Class<? extends Annotation> annotationType = annotation.annotationType();
                if (annotationType == ApplicationScoped.class || annotationType == Singleton.class
                        || annotationType == RequestScoped.class || annotationType == Dependent.class) {
                    scope = annotationType;
                } else if (annotationType == AlternativePriority.class) {
                    alternativePriority = ((AlternativePriority) annotation).value();
                } else if (annotationType == DefaultBean.class) {
                    defaultBean = true;
                }
            }
            // allMatch on an empty set is true, so no qualifiers, or only @Named and @Any, also
            // adds @Default.
            qualifiers = qualifiers(annotations);
            boolean onlyNamed = qualifiers.stream()
                    .allMatch(q -> q.annotationType() == Named.class || q.annotationType() == Any.class);
            if (onlyNamed) {
                qualifiers.add(Default.Literal.INSTANCE);
            }
            qualifiers.add(Any.Literal.INSTANCE);
            closure(type, Collections.emptyMap(), types);
            // Added here because closure stops before Object.
            types.add(Object.class);
            Typed typed = find(annotations, Typed.class);
            if (typed != null) {
                // For example, @Typed(Foo.class) on Bar implements Foo leaves {Foo, Object};
                // Object is never removed.
                Set<Class<?>> allowed = new HashSet<>(Arrays.asList(typed.value()));
                types.removeIf(t -> t != Object.class && !allowed.contains(rawType(t)));
            }
        }

        /** The type and its supertypes, with the type variables of generic supertypes resolved. */
        private static void closure(Type type, Map<TypeVariable<?>, Type> bindings, Set<Type> types) {
            // bindings maps the subclass's view of type variables to actual arguments. For
            // example, with Impl implements Handler<String> and Handler<T> extends Consumer<T>,
            // this adds Impl and Handler<String>, then Consumer<String> once T is bound to String.
            if (type instanceof TypeVariable && bindings.containsKey(type)) {
                type = bindings.get(type);
            }
            Class<?> raw = rawType(type);
            Map<TypeVariable<?>, Type> resolved = new HashMap<>();
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                TypeVariable<?>[] params = raw.getTypeParameters();
                boolean changed = false;
                for (int i = 0; i < params.length; i++) {
                    Type arg = args[i] instanceof TypeVariable && bindings.containsKey(args[i]) ? bindings.get(args[i])
                            : args[i];
                    // A new ParameterizedTypeImpl is built only when an argument was replaced; an
                    // unchanged type is kept as given.
                    changed |= arg != args[i];
                    args[i] = arg;
                    resolved.put(params[i], arg);
                }
                if (changed) {
                    Type owner = ((ParameterizedType) type).getOwnerType();
                    type = new ParameterizedTypeImpl(raw, args, owner);
                }
            }
            // Stops at Object and at types already added, so an interface reached by two paths is
            // walked once.
            if (raw == Object.class || !types.add(type)) {
                return;
            }
            if (raw.getGenericSuperclass() != null) {
                closure(raw.getGenericSuperclass(), resolved, types);
            }
            for (Type i : raw.getGenericInterfaces()) {
                closure(i, resolved, types);
            }
        }
    }

    /** An observer method of a class bean: the event goes to the parameter with {@code @Observes}. */
    static final class Observer implements InjectableObserverMethod<Object> {
        /**
         * The bean declaring the method, which supplies the instance and resolves the method's
         * other parameters.
         */
        private final GenericBean<?> bean;
        private final Method method;
        private final int eventPosition;
        private final Reception reception;

        Observer(GenericBean<?> bean, Method method, int eventPosition, Reception reception) {
            this.bean = bean;
            this.method = method;
            this.eventPosition = eventPosition;
            this.reception = reception;
        }

        @Override
        public Class<?> getBeanClass() {
            return bean.getBeanClass();
        }

        @Override
        public String getDeclaringBeanIdentifier() {
            return bean.getIdentifier();
        }

        @Override
        public Type getObservedType() {
            return method.getGenericParameterTypes()[eventPosition];
        }

        @Override
        public Set<Annotation> getObservedQualifiers() {
            return qualifiers(method.getParameterAnnotations()[eventPosition]);
        }

        @Override
        public Reception getReception() {
            return reception;
        }

        @Override
        public int getPriority() {
            // @Priority is read from the event parameter; without it, the default observer
            // priority applies.
            Priority priority = method.getParameters()[eventPosition].getAnnotation(Priority.class);
            return priority != null ? priority.value() : ObserverMethod.DEFAULT_PRIORITY;
        }

        @Override
        @SuppressWarnings({ "unchecked", "rawtypes" })
        public void notify(EventContext<Object> eventContext) {
            Object instance;
            // IF_EXISTS: the event is skipped when the scope has no active context or the context
            // holds no instance yet. Context.get without a creational context never creates one.
            if (reception == Reception.IF_EXISTS) {
                InjectableContext context = Arc.container().getActiveContext(bean.getScope());
                instance = context == null ? null : context.get((GenericBean) bean);
                if (instance == null) {
                    return;
                }
            } else {
                // Otherwise the container gives the instance, creating it if needed.
                instance = Arc.container().instance(bean).get();
            }
            // Holds dependents created for the extra parameters; they are released after the call.
            CreationalContextImpl<Object> creationalContext = new CreationalContextImpl<>(null);
            Object[] args = new Object[method.getParameterCount()];
            for (int i = 0; i < args.length; i++) {
                // The event fills the @Observes parameter; every other parameter is injected like
                // any other injection point.
                args[i] = i == eventPosition ? eventContext.getEvent()
                        : bean.resolve(method.getGenericParameterTypes()[i], method.getParameterAnnotations()[i], method,
                                i, creationalContext);
            }
            invoke(method, instance, args);
            creationalContext.release();
        }
    }
}
