package ru.jalnotro.auth.feature.auth.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import ru.jalnotro.R

/**
 * Hilt base of the sign-in fragments: injects the fragment's fields once, on its first attach, and
 * gives each its view: the sign-in form (AuthFragment), or an empty one under the accounts dialog.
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(if (this is AuthFragment) R.layout.fragment_auth else R.layout.fragment_auth_select, container, false)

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
