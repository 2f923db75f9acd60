/*
 * Applies each emitted PayCompleteUiState to the dialog's view binding: the title text, the
 * visibility and text of the description, and the action button label. Every view update reads
 * dialog.binding again and checks it for null, so a state that arrives while the binding is null
 * changes nothing.
 */
package ru.jalnotro.main.feature.pay.complete.presentation;

import android.view.View;
import android.widget.TextView;

import app.binding.DialogPayCompleteBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import pay.complete.PayCompleteUiState;

import ru.jalnotro.main.feature.pay.complete.entity.PayCompleteDescription;

public final class PayCompleteStateCollector<T> implements FlowCollector {

    public final PayCompleteDialog dialog;

    public PayCompleteStateCollector(PayCompleteDialog payCompleteDialog) {
        this.dialog = payCompleteDialog;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        TextView textView;
        TextView textView2;
        View view;
        PayCompleteUiState payCompleteUiState = (PayCompleteUiState) value;
        PayCompleteDialog payCompleteDialog = this.dialog;
        DialogPayCompleteBinding binding = payCompleteDialog.binding;
        // The title and the button label are string resource ids, taken from the state's title and
        // action objects.
        if (binding != null && (textView2 = binding.titleText) != null) {
            textView2.setText(payCompleteUiState.getTitle().getTitleRes());
        }
        DialogPayCompleteBinding binding2 = payCompleteDialog.binding;
        if (binding2 != null) {
            view = binding2.plainText;
        } else {
            view = null;
        }
        if (view != null) {
            // A null description hides plainText but leaves its old text in place.
            view.setVisibility(payCompleteUiState.getDescription() != null ? View.VISIBLE : View.GONE);
        }
        DialogPayCompleteBinding binding3 = payCompleteDialog.binding;
        if (binding3 != null && (textView = binding3.actionButton) != null) {
            textView.setText(payCompleteUiState.getAction().getLabelRes());
        }
        // The text is set only when a description exists; plainText was already made visible
        // above, so for example a description with some resource id shows that string.
        PayCompleteDescription payCompleteDescription = payCompleteUiState.getDescription();
        if (payCompleteDescription != null) {
            DialogPayCompleteBinding binding4 = payCompleteDialog.binding;
            TextView textView3 = binding4 != null ? binding4.plainText : null;
            if (textView3 != null) {
                textView3.setText(payCompleteDescription.getDescriptionRes());
            }
        }
        // Unit.INSTANCE signals that emit finished without suspending.
        return Unit.INSTANCE;
    }
}
