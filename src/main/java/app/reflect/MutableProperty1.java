package app.reflect;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

/** A mutable property that accepts one receiver. See [KProperty]. */
public interface MutableProperty1<T, V> extends Property1<T, V>, KProperty<V> {

    /** A setter for a mutable property that accepts one receiver. See [MutableAccessor]. */
    interface Setter1<T, V> extends MutableAccessor<V>, Function2<T, V, Unit> {}

    /**
     * Returns the setter of this property.
     */
    @NotNull Setter1<T, V> getSetter();
}
