package app.reflect;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/** A property that accepts one receiver. See [KProperty]. */
public interface Property1<T, V> extends KProperty<V>, Function1<T, V> {
    /** A getter for a property that accepts one receiver. See [KProperty.BasicGetter]. */
    interface Getter1<T, V> extends BasicGetter<V>, Function1<T, V> {}

    /**
     * Returns the delegate of this property.
     *
     * @param receiver1 First parameter: the receiver of this property.
     */
    Object getDelegate(T receiver1);

    /**
     * Returns the getter of this property.
     */
    @NotNull Getter1<T, V> getGetter();
}
