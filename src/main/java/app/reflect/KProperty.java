package app.reflect;

/**
 * Common base of the property types; V is the property's value type.
 */
public interface KProperty<V> extends KCallable<V> {

    /** A getter of a property. See [KCallable]. */
    interface BasicGetter<V> extends Accessor<V> {}

    /** Indicates whether this property is a lateinit property. See [isLateinit]. */
    boolean isLateinit();

    /** Indicates whether this property is a const property. See [isConst]. */
    boolean isConst();
}
