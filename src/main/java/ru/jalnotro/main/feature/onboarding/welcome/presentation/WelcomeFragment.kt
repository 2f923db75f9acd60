/*
 * Shows the welcome screen. The view model is read in onCreate so that it is created along with
 * the fragment. The continue button pops this fragment off the parent back stack.
 */
package ru.jalnotro.main.feature.onboarding.welcome.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import ru.jalnotro.R
import ru.jalnotro.main.databinding.FragmentWelcomeBinding
import settings2.BaseFragment

class WelcomeFragment : BaseFragment(R.layout.fragment_welcome) {

    /**
     * The viewModels delegate is lazy, so the view model exists only after its first read, and it
     * outlives configuration changes.
     */
    private val viewModel by viewModels<WelcomeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bind attaches to the view passed in rather than inflating a new one.
        val binding = FragmentWelcomeBinding.bind(view)

        // Обработка клика
        binding.btnContinue.setOnClickListener {
            // This returns to the screen below only if this fragment was added to the parent's
            // back stack.
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Accessing the view model creates it, which records the screen view
        viewModel
    }

    /**
     * The binding is local to onViewCreated, so no reference needs clearing here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
