package app.reflect;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * Mutable property with two receivers; its setter takes both receivers plus the new value.
 */
public interface MutableProperty2<D, E, V> extends Property2<D, E, V>, KProperty<V> {

    /** A setter for a mutable property that accepts two receivers. See [MutableAccessor]. */
    interface Setter2<D, E, V> extends MutableAccessor<V>, Function3<D, E, V, Unit> {}

    /**
     * Returns the setter of this property.
     */
    @NotNull Setter2<D, E, V> getSetter();
}
