/*
 * Chooses how to create instances of a requested type and returns an ObjectFactory for it.
 * getConstructor tries these in order: a registered InstanceSupplier for the exact type, one for
 * the raw class, the class's declared no-argument constructor, a collection or map factory chosen
 * by the raw class's interfaces, and finally FallbackFactory. Every factory it builds receives
 * this object.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.EnumSet;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;

final public class InstanceConstructorFactory {

    /**
     * Holds suppliers keyed either by a full generic Type or by a raw Class. getConstructor checks
     * the exact type before the raw class.
     */
    public final Map<Type, InstanceSupplier<?>> instanceCreators;
    public final ReflectionBridge reflectionAccessor;

    public InstanceConstructorFactory(Map<Type, InstanceSupplier<?>> instanceCreators) {
        reflectionAccessor = ReflectionBridge.IMPL;
        this.instanceCreators = instanceCreators;
    }

    public <T> ObjectFactory<T> getConstructor(TypeDescriptor<T> descriptor) {
        final Type type = descriptor.type;
        final Class<? super T> rawType = descriptor.rawType;
        final InstanceSupplier<?> typeCreator = instanceCreators.get(type);
        if (typeCreator != null) {
            return new ObjectFactory<T>() {
                @Override
                public T construct() {
                    return (T) typeCreator.create(type);
                }
            };
        } else {
            final InstanceSupplier<?> rawTypeCreator = instanceCreators.get(rawType);
            if (rawTypeCreator != null) {
                return new ObjectFactory<T>() {
                    @Override
                    public T construct() {
                        return (T) rawTypeCreator.create(type);
                    }
                };
            } else {
                ObjectFactory constructor = null;

                Constructor<? super T> defaultConstructor = null;
                // A missing no-argument constructor is expected, for example for an interface such
                // as List. It leaves defaultConstructor null, so the interface checks below apply.
                try {
                    defaultConstructor = rawType.getDeclaredConstructor();

                } catch (NoSuchMethodException e) {
                }

                if (defaultConstructor != null) {
                    // Access is granted once, when the factory is built, not on each construct()
                    // call.
                    if (!defaultConstructor.isAccessible()) {
                        reflectionAccessor.makeAccessible(defaultConstructor);
                    }

                    constructor = new DefaultConstructorFactory(this, defaultConstructor);
                }

                // A declared no-argument constructor takes priority over the interface checks. So
                // a concrete class such as TreeSet goes to DefaultConstructorFactory rather than
                // SortedSetFactory.
                if (constructor != null) {
                    return constructor;
                } else if (Collection.class.isAssignableFrom(rawType)) {
                    // Subtypes are tested before their supertypes: SortedSet and EnumSet before
                    // Set, then Queue, then the general case. A declared List<String> falls
                    // through to CollectionFactory.
                    if (SortedSet.class.isAssignableFrom(rawType)) {
                        constructor = new SortedSetFactory(this);

                    } else if (EnumSet.class.isAssignableFrom(rawType)) {
                        // EnumSetFactory is the only collection factory that also receives the
                        // full type.
                        constructor = new EnumSetFactory(this, type);

                    } else if (Set.class.isAssignableFrom(rawType)) {
                        constructor = new SetFactory(this);

                    } else if (Queue.class.isAssignableFrom(rawType)) {
                        constructor = new QueueFactory(this);

                    } else {
                        constructor = new CollectionFactory(this);
                    }

                } else if (Map.class.isAssignableFrom(rawType)) {
                    // This check comes first because a ConcurrentNavigableMap is also a
                    // ConcurrentMap and a SortedMap.
                    if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                        constructor = new ConcurrentNavigableMapFactory(this);

                    } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                        constructor = new ConcurrentMapFactory(this);

                    } else if (SortedMap.class.isAssignableFrom(rawType)) {
                        constructor = new SortedMapFactory(this);

                    } else if (type instanceof ParameterizedType && !String.class.isAssignableFrom(new TypeDescriptor<>(((ParameterizedType) type).getActualTypeArguments()[0]).rawType)) {
                        // Reached for a parameterized map whose first type argument is not String
                        // or a subtype, for example Map<Integer, String>. A raw Map or a
                        // Map<String, V> goes to MapFactory instead.
                        constructor = new NonStringKeyMapFactory(this);

                    } else {
                        constructor = new MapFactory(this);
                    }
                }

                // constructor is still null here only for a raw class that is neither a Collection
                // nor a Map and has no declared no-argument constructor. That case gets
                // FallbackFactory.
                return constructor != null ? (ObjectFactory<T>) constructor : (ObjectFactory<T>) new FallbackFactory(this, rawType, type);
            }
        }
    }

    @Override
    public String toString() {
        return instanceCreators.toString();
    }
}
