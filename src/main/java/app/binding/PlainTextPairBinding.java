package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import m5.a_2;

/**
 * Two AppCompatTextViews and no container; getRoot returns firstText, so secondText is never the
 * root.
 */
public final class PlainTextPairBinding implements a_2 {

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    public PlainTextPairBinding(
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return firstText;
    }

}
