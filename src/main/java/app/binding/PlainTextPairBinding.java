package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Two AppCompatTextViews and no container; getRoot returns firstText, so secondText is never the
 * root.
 */
public final class PlainTextPairBinding implements ViewBinding {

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
