/*
 * Shows the settings list under a toolbar. The view model's state and events reach collectors that
 * hold this fragment, and the adapter's holders send toggles and clicks back to the view model.
 * The binding is built by hand in onViewCreated and cleared in onDestroyView, while the adapter
 * and the permission launcher last as long as the fragment.
 */
package ru.jalnotro.main.feature.settings.presentation

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import app.binding.ListToolbarBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerHeaderViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.settings.presentation.adapter.registerSettingsBooleanItemViewHolder
import ru.jalnotro.main.feature.settings.presentation.adapter.registerSettingsUIModeItemViewHolder
import ru.jalnotro.main.feature.warning.presentation.registerWarningContentItemViewHolder
import androidx.navigation.ui.setupWithNavController
import app.ui.observeScreenWake
import androidx.activity.result.contract.ActivityResultContracts

class SettingsFragment : SettingsFragmentBase(R.layout.fragment_settings) {

    /**
     * Public so that helpers such as ProcessUiEventAction can reach it through the fragment.
     */
    val viewModel by viewModels<SettingsViewModel>()

    /**
     * Non-null only between a successful onViewCreated and onDestroyView.
     */
    private var binding: ListToolbarBinding? = null

    /**
     * Registered during construction because activity-result callbacks must be registered before
     * the fragment is created. Results go to a SettingsSwitchListener that holds this fragment.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        SettingsSwitchListener(this),
    )

    /**
     * Lazy, so the factory is built on first use and the same adapter is reused each time the view
     * is recreated.
     */
    val adapter by lazy {
        DelegateListAdapter(
            ViewHolderFactoryBuilder().apply {
                registerSettingsBooleanItemViewHolder { systemName, newState ->
                    viewModel.onSettingsChanged(systemName, newState)
                }
                registerSettingsUIModeItemViewHolder(viewModel::onItemClick)
                registerShimmerViewHolder()
                registerHeaderViewHolder()
                registerWarningContentItemViewHolder(viewModel::onRefreshClick)
                registerPermissionItemViewHolder(viewModel::onAllowNotificationClick)
            }.build()
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshNotificationBanner()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Привязка разметки: ищет обязательные view и сообщает об отсутствующем по его идентификатору
        var missingId = R.id.ablAppBar
        // missingId is advanced before each lookup, so it names the first view that was not found.
        // For example, if rvSettings is absent, it stays R.id.rvSettings.
        if ((androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.ablAppBar) as AppBarLayout?) != null) {
            missingId = R.id.rvSettings
            val settingsList = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rvSettings) as RecyclerView?
            if (settingsList != null) {
                missingId = R.id.tbToolbar
                val toolbarView = androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tbToolbar) as MaterialToolbar?
                if (toolbarView != null) {
                    binding = ListToolbarBinding(view as ConstraintLayout, settingsList, toolbarView)
                    // With no item animator, list updates are not animated.
                    settingsList.itemAnimator = null
                    binding?.apply {
                        recyclerView.adapter = adapter
                        val navController = findNavController()
                        // The graph's start destination is the top-level one. The trailing lambda
                        // is the fallback Up listener, and returning false leaves an unhandled Up
                        // unconsumed.
                        toolbar.setupWithNavController(
                            navController,
                            AppBarConfiguration(navController.graph) { false },
                        )
                    }

                    // Both collectors receive this fragment. The return skips the exception below.
                    viewModel.state.repeatWhenResumed(SettingsItemsCollector(this))
                    viewModel.eventFlow.repeatWhenResumed(UiEventCollector(this))
                    return
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the id into its resource name
        // for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        observeScreenWake(requireContext()) {
            viewModel.onShow()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so detaching it here lets the old RecyclerView be
        // released.
        binding?.recyclerView?.adapter = null
        binding = null
    }
}
