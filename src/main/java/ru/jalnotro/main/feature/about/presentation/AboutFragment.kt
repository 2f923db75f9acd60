package ru.jalnotro.main.feature.about.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import app.binding.ToolbarTextBinding
import app.ui.observeScreenWake
import com.google.android.material.appbar.MaterialToolbar
import io.VersionLabel
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed

/**
 * The about screen: the app's icon, name and version. A long press on the icon mails the logs to
 * support; the view model's events and version label are collected while the screen is resumed.
 */
class AboutFragment : BaseAboutFragment(R.layout.fragment_about) {

    internal val viewModel: AboutViewModel by viewModels()

    /** Read by [AboutTextCollector]; null while the screen has no view. */
    @JvmField var binding: ToolbarTextBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeScreenWake(requireContext(), viewModel::onShow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val icon = view.findViewById<AppCompatImageView>(R.id.ivIcon)
        val toolbar = view.findViewById<MaterialToolbar>(R.id.tbToolbar)
        binding = ToolbarTextBinding(view as ConstraintLayout, icon, toolbar, view.findViewById(R.id.tvTitle), view.findViewById(R.id.tvVersion))
        icon.setOnLongClickListener(IconLongClickListener(this))
        val navController = findNavController()
        toolbar.setupWithNavController(
            navController,
            AppBarConfiguration.Builder(navController.graph).setFallbackOnNavigateUpListener(NavigateUpCallbackAdapter { false }).build()
        )
        viewModel.versionState.repeatWhenResumed(AboutTextCollector<VersionLabel>(this))
        viewModel.eventFlow.repeatWhenResumed(AboutEventCollector(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
