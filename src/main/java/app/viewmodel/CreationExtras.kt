package app.viewmodel

/**
 * Extra values handed to a view model's initializer, by [Key].
 */
abstract class CreationExtras {
    val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * A key for a value of type [T].
     */
    interface Key<T>

    /**
     * Holds no values.
     */
    object Empty : CreationExtras()
}
