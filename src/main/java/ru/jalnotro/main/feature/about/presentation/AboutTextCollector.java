/*
 * Flow collector that puts each emitted VersionLabel's text into the About fragment's toolbar text
 * view, and does nothing while that view is unavailable.
 */
package ru.jalnotro.main.feature.about.presentation;

import android.widget.TextView;

import app.binding.ToolbarTextBinding;

import io.VersionLabel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AboutTextCollector<T> implements FlowCollector {

    public final AboutFragment fragment;

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        TextView textView;
        // Throws ClassCastException if the flow emits anything other than a VersionLabel.
        VersionLabel versionLabel = (VersionLabel) value;
        ToolbarTextBinding toolbarTextBinding = this.fragment.binding;
        // A null binding, or a binding whose text view is null, drops the value without error.
        if (toolbarTextBinding != null) {
            textView = toolbarTextBinding.text;
        } else {
            textView = null;
        }
        if (textView != null) {
            textView.setText(versionLabel.text);
        }
        // Returning Unit at once means emit completes without suspending.
        return Unit.INSTANCE;
    }

    public AboutTextCollector(AboutFragment fragment) {
        this.fragment = fragment;
    }
}
