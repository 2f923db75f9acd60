package ru.jalnotro.main.feature.onboarding.genresetup.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.observe
import app.navigation3.ifOnDestination
import ru.jalnotro.main.databinding.FragmentGenreSetupBinding
import app.filters.navigateWithAnimation

class GenreSetupFragment : LayoutFragment(R.layout.fragment_genre_setup) {

    var binding: FragmentGenreSetupBinding? = null

    private val viewModel: GenreSetupViewModel by viewModels()

    // Back press on this screen leaves onboarding for the main graph
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().ifOnDestination(R.id.genreSetupFragment)?.navigateWithAnimation(R.id.nav_main)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed. It is enabled from creation.
        activity?.onBackPressedDispatcher?.addCallback(this, backPressCallback)
        // The view model starts its progress run only once, so a fragment recreated after a
        // configuration change keeps the run in progress, and one recreated after the process was
        // killed starts it again.
        viewModel.startUpdates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is gone here. Clearing the binding keeps it from outliving the view.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentGenreSetupBinding.bind(view)
        // The progress run is started in onCreate; a recreated view only observes it again.
        observe(viewModel.events, EventObserver(this))
        observe(viewModel.state, StateObserver(this))
    }

}
