/*
 * Forwards each finished edit of a PaySdkUiKitSearch field, as a string, to the search's
 * completion callback.
 */
package ru.telvolin.paysdkuikit;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SearchTextWatcher implements TextWatcher {

    public final PaySdkUiKitSearch search;

    public SearchTextWatcher(PaySdkUiKitSearch search) {
        this.search = search;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Read anew on each edit, so a callback set later still fires; with none set, the edit is
        // ignored.
        Function1<String, Unit> onCompleteTextChanged = search.getOnCompleteTextChanged();
        if (onCompleteTextChanged != null) {
            // A null Editable is passed on as an empty string.
            onCompleteTextChanged.invoke(s != null ? s.toString() : "");
        }
    }
}
