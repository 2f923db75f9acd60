package app.callbacks3

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Билдер для создания [ViewHolderFactory]
 */
class ViewHolderFactoryBuilder {

    /**
     * build() passes this same map to ViewHolderFactory, which keeps the reference, so later
     * register calls also reach factories already built.
     */
    private val factories = mutableMapOf<Int, (ViewGroup, LayoutInflater) -> DelegateViewHolder>()

    /**
     * Метод для получения [ViewHolderFactory].
     *
     * @return ViewHolderFactory
     */
    fun build(): ViewHolderFactory = ViewHolderFactory(factories)

    /**
     * Метод для регистрации [DelegateViewHolder] в фабрике.
     *
     * @param viewType значение AdapterItem.viewType,
     * @param factory фабрика DelegateViewHolder
     */
    fun register(viewType: Int, factory: (ViewGroup, LayoutInflater) -> DelegateViewHolder) {
        // Registering a viewType again replaces the earlier factory.
        factories[viewType] = factory
    }

    /**
     * Registers a factory that needs only the parent; see [register].
     */
    fun register(viewType: Int, factory: (ViewGroup) -> DelegateViewHolder) =
        register(viewType) { parent, _ -> factory(parent) }

}
