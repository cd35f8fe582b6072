package app.reflect;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/** A property that accepts two receivers. See [KProperty]. */
public interface Property2<D, E, V> extends KProperty<V>, Function2<D, E, V> {

    /** A getter for a property that accepts two receivers. See [KProperty.BasicGetter]. */
    interface Getter2<D, E, V> extends BasicGetter<V>, Function2<D, E, V> {}

    /**
     * Returns the delegate of this property.
     *
     * @param receiver1 First parameter: the first receiver of this property,
     * @param receiver2 Second parameter: the second receiver of this property.
     */
    Object getDelegate(D receiver1, E receiver2);

    /**
     * Returns the getter of this property.
     */
    @NotNull Getter2<D, E, V> getGetter();
}
