/*
 * Collects StandSelection states for StandSelectorFragment and, for a Selected state, copies its
 * ApiEnvironment into the form: base URL, client id and redirect URL into the three text fields,
 * the sandbox value into the switch, and then enables the save button. Other states change
 * nothing, and each emit returns Unit.INSTANCE.
 */
package ru.jalnotro.main.feature.standselector.presentation;

import android.widget.TextView;

import app.binding.SettingsFormBinding;
import app.config.ApiEnvironment;
import app.stand.StandSelection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StandSelectorUiStateCollector<T> implements FlowCollector {
    public final StandSelectorFragment fragment;

    public StandSelectorUiStateCollector(StandSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {

        // The cast throws ClassCastException for anything other than a StandSelection; null passes
        // the cast, fails the instanceof check and is ignored.
        StandSelection state = (StandSelection) o;

        if (state instanceof StandSelection.Selected) {

            StandSelection.Selected selectedState = (StandSelection.Selected) state;
            ApiEnvironment suggestion = selectedState.getStandSet();

            SettingsFormBinding binding = this.fragment.binding;

            // With a null binding the whole update is skipped, and this collector does not apply
            // the state later.
            if (binding != null) {

                // getEditText() may be null, so each text field is set only when it exists; the
                // switch and button are set regardless.
                TextView baseUrlText = binding.categoryLayout.getEditText();
                if (baseUrlText != null) {
                    baseUrlText.setText(suggestion.getBaseUrl());
                }

                TextView clientIdText = binding.typeLayout.getEditText();
                if (clientIdText != null) {
                    clientIdText.setText(suggestion.getClientId());
                }

                TextView redirectUrlText = binding.sizeLayout.getEditText();
                if (redirectUrlText != null) {
                    redirectUrlText.setText(suggestion.getRedirectWebSSOUrl());
                }
                binding.enabledSwitch.setChecked(suggestion.isSandbox());

                binding.saveButton.setEnabled(true);
            }
        }
        return Unit.INSTANCE;
    }
}
