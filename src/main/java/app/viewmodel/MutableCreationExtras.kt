package app.viewmodel

/**
 * Mutable extension of [CreationExtras]
 */
class MutableCreationExtras : CreationExtras {

    /**
     * Creates an empty [CreationExtras].
     */
    constructor() : this(CreationExtras.Empty)

    /**
     * Creates [CreationExtras] with the given [initialExtras].
     */
    constructor(initialExtras: CreationExtras) {
        // Starts with every entry of initialExtras; keys set afterwards replace those values here.
        this.extras += initialExtras.extras
    }

    /**
     * Retrieves a value from this map for the given key, or null when it was never set.
     */
    public operator fun <T> get(key: CreationExtras.Key<T>): T? = extras[key] as T?

    /**
     * Sets a [value] for the given [key] in this map.
     */
    public operator fun <T> set(key: CreationExtras.Key<T>, value: T) {
        // Overwrites any earlier value for the key.
        extras[key] = value
    }
}
