package app.reflect;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/** A mutable property that doesn't accept receivers. See [KProperty]. */
public interface MutableProperty0<V> extends Property0<V>, KProperty<V> {

    /** A setter for a mutable property that accepts no receivers. See [MutableAccessor]. */
    interface Setter0<V> extends MutableAccessor<V>, Function1<V, Unit> {}

    /**
     * Returns the setter of this property.
     */
    @NotNull Setter0<V> getSetter();
}
