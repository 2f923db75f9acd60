package ru.jalnotro.main.feature.pay.types.presentation;

import android.os.Bundle;

import androidx.fragment.app.FragmentKt;

import app.paytypes.PayTypeSelection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Turns each PayTypeSelection into a result bundle and then closes the dialog.
 */
public final class PayTypesEventCollector<T> implements FlowCollector {

	public final PayTypesDialog dialog;

	public PayTypesEventCollector(PayTypesDialog dialog) {
		this.dialog = dialog;
	}

	@java.lang.Override
	public final Object emit(Object value, Continuation continuation) {
		PayTypeSelection action = (PayTypeSelection) value;
		Bundle result = null;
		// SelectedPayType gives a bundle with its kind and true, and None gives one with null and
		// false. Both go to setFragmentResult under the same RequestCode key.
		if(action instanceof PayTypeSelection.SelectedPayType) {
			String kind = ((PayTypeSelection.SelectedPayType) action).getKind();
			result = PayTypesDialog.createResultBundle(kind, true);
			FragmentKt.setFragmentResult(dialog, "ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.RequestCode", result);
		} else if(action instanceof PayTypeSelection.None) {
			result = PayTypesDialog.createResultBundle(null, false);
			FragmentKt.setFragmentResult(dialog, "ru.jalnotro.main.feature.pay.types.presentation.PayTypesDialog.RequestCode", result);
		}
		// Dismisses on every emission, even for a selection type that sends no result.
		dialog.dismiss();
		return Unit.INSTANCE;
	}
}
