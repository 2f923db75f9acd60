/*
 * ViewModelProvider.Factory that picks initializers by exact class equality and builds the view
 * model from the androidx CreationExtras it is given. The create overload without extras always
 * throws, so callers must use the two-argument form.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelFactory(vararg initializers: InitializerSpec<*>) : ViewModelProvider.Factory {
    private val initializers = initializers

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Every matching initializer runs; the last match wins.
        val viewModel =
            initializers.filter { it.clazz == modelClass }
                .map { it.initializer.invoke(extras) as? T }
                .lastOrNull()
        // If no spec matched, or the last match returned null, requireNotNull throws
        // IllegalArgumentException naming the class.
        requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
        return viewModel
    }
}
