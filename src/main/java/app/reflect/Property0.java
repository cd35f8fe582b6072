package app.reflect;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/** A property that doesn't accept receivers. See [KProperty]. */
public interface Property0<V> extends KProperty<V>, Function0<V> {
    /** A getter for a property that accepts no receivers. See [KProperty.BasicGetter]. */
    interface Getter0<V> extends BasicGetter<V>, Function0<V> {}

    /**
     * Returns the delegate of this property.
     */
    Object getDelegate();

    /**
     * Returns the getter of this property.
     */
    @NotNull Getter0<V> getGetter();
}
