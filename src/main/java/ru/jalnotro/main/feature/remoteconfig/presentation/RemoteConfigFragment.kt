/*
 * Shows a list of remote config values that can be overridden on the device. Each row's edit
 * callback writes into the view model's overriddenConfigs, and the save and reset buttons hand off
 * to the view model. onViewCreated binds the views before subscribeEvent starts, and each emitted
 * state redraws the list and resyncs the override switch.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.button.MaterialButton
import com.google.android.material.materialswitch.MaterialSwitch
import app.binding.LinearSwitchBinding
import app.callbacks3.DelegateListAdapter
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.main.common.presentation.adapter.registerHeaderViewHolder
import ru.jalnotro.main.common.presentation.adapter.registerShimmerViewHolder
import ru.jalnotro.main.feature.remoteconfig.presentation.adapter.registerRemoteConfigBooleanItemViewHolder
import ru.jalnotro.main.feature.remoteconfig.presentation.adapter.registerRemoteConfigIntItemViewHolder

class RemoteConfigFragment : HiltRemoteConfigFragment() {
    /**
     * Set only after every view lookup succeeds and cleared in onDestroyView, so state updates
     * touch the switch only while the views exist.
     */
    var binding: LinearSwitchBinding? = null

    private val viewModel by viewModels<RemoteConfigViewModel>()

    /**
     * Created once per fragment instance and reused when the view is recreated, which is why
     * onDestroyView detaches it.
     */
    private val adapter: DelegateListAdapter by lazy {
        ViewHolderFactoryBuilder().apply {
            // Both editors write into the same overriddenConfigs keyed by config name, so a later
            // edit replaces an earlier one for that name.
            registerRemoteConfigBooleanItemViewHolder { name, config ->
                viewModel.overriddenConfigs.put(name, config)
            }
            registerRemoteConfigIntItemViewHolder { name, config ->
                viewModel.overriddenConfigs.put(name, config)
            }
            registerShimmerViewHolder()
            registerHeaderViewHolder()
        }.build().let(::DelegateListAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds the layout views, failing on the first one that is missing
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val btnReset = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnReset)
            ?: throw missingView(R.id.btnReset)
        val btnSave = ViewBindings.findChildViewById<MaterialButton>(view, R.id.btnSave)
            ?: throw missingView(R.id.btnSave)
        val rvContent = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvContent)
            ?: throw missingView(R.id.rvContent)
        val swEnableOverride = ViewBindings.findChildViewById<MaterialSwitch>(view, R.id.swEnableOverride)
            ?: throw missingView(R.id.swEnableOverride)

        // Casting the root assumes the layout's root is a LinearLayout; any other root throws
        // ClassCastException.
        val newBinding = LinearSwitchBinding(view as LinearLayout, btnReset, btnSave, rvContent, swEnableOverride)
        rvContent.adapter = adapter
        btnSave.setOnClickListener { viewModel.onSaveClicked() }
        btnReset.setOnClickListener { viewModel.onResetClicked() }
        binding = newBinding
        subscribeEvent()
    }

    private fun subscribeEvent() {
        viewModel.state.repeatWhenResumed { state ->
            val onOverrideChanged: (Boolean) -> Unit = { enabled ->
                viewModel.isOverrideEnabled = enabled
                viewModel.updateItems()
            }
            adapter.submitList(state.data)
            // The listener is replaced on every emitted state; toggling stores the flag on the
            // view model and then calls updateItems.
            binding?.toggleSwitch?.run {
                isChecked = state.isEnabledOverride
                setOnCheckedChangeListener { _, isChecked -> onOverrideChanged(isChecked) }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first to drop its link to the old
        // RecyclerView.
        view?.findViewById<RecyclerView>(R.id.rvContent)?.adapter = null
        super.onDestroyView()
        binding = null
    }
}
