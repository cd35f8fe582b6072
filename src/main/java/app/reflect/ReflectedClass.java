package app.reflect;

/**
 * Represents a class and provides its simple name.
 */
public interface ReflectedClass<T> extends Bindable, Named, Tagged {

    /**
     * Returns the simple name of the represented class.
     */
    String getSimpleName();
}
