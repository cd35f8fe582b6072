/*
 * Builds view models by finding the ViewModelInitializer whose class equals the requested one and
 * running its lambda with the given extras; the one-argument create supplies a new empty
 * MutableCreationExtras.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Factory that creates view models from the initializer registered for their class.
 */
class InitializerViewModelFactory(
    vararg initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, MutableCreationExtras())

    fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        var initializer: T? = null
        initializers.forEach { item ->
            if (item.clazz == modelClass) {
                @Suppress("UNCHECKED_CAST")
                val result = item.initializer(extras) as? T
                initializer = result
            }
        }
        // A class with no exactly equal initializer throws; when several match, each runs and the
        // last result is kept.
        return initializer ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }
}
