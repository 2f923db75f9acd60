/*
 * Flow collector that renders each RemoteConfigState into RemoteConfigFragment. It replaces the
 * list adapter's items with the state's data. When the binding and its switch exist, it sets the
 * switch from isEnabledOverride through setCheckedSilently, passing a new listener tied to the
 * fragment.
 */
package ru.jalnotro.main.feature.remoteconfig.presentation;

import com.google.android.material.materialswitch.MaterialSwitch;

import app.callbacks3.DelegateListAdapter;
import app.binding.LinearSwitchBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import remoteconfig.RemoteConfigState;
import ru.jalnotro.views.utils.extensions.MaterialSwitchExtensionsKt;

public final class RemoteConfigEventCollector<T> implements FlowCollector {
    public final RemoteConfigFragment fragment;

    public RemoteConfigEventCollector(RemoteConfigFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        RemoteConfigState state = (RemoteConfigState) value;
        RemoteConfigFragment fragment = this.fragment;
        ((DelegateListAdapter) fragment.adapter.getValue()).setItems(state.data);
        LinearSwitchBinding binding = fragment.getBinding();
        // With a null binding only the switch update is skipped; the adapter items were already
        // replaced above.
        if (binding != null) {
            MaterialSwitch toggleSwitch = binding.toggleSwitch;
            if (toggleSwitch != null) {
                RemoteConfigFragment$subscribeEvent$1$1 listener = new RemoteConfigFragment$subscribeEvent$1$1(fragment);
                MaterialSwitchExtensionsKt.setCheckedSilently(toggleSwitch, state.isEnabledOverride, listener);
            }
        }
        // Returns Unit at once, so emit never suspends.
        return Unit.INSTANCE;
    }
}
