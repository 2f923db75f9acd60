package ru.jalnotro.auth.feature.auth.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Hilt base of the sign-in fragments: injects the fragment's fields once, on its first attach.
 */
abstract class BaseAuthFragment : Fragment(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { FragmentComponentManager(this) }
    private var injected = false

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            val injector = generatedComponent() as AuthFragmentsInjector
            when (this) {
                is AuthFragment -> injector.injectAuthFragment(this)
                is SelectFragment -> injector.injectSelectFragment(this)
            }
        }
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}

/** What the activity component injects into the sign-in fragments. */
interface AuthFragmentsInjector {
    fun injectAuthFragment(fragment: AuthFragment)

    fun injectSelectFragment(fragment: SelectFragment)
}
