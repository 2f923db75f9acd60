/*
 * Pairs two AppCompatTextView fields with no container of their own. getRoot returns firstText, so
 * the first text view serves as the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding2 implements ViewBinding {

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    /**
     * Both parameters share a type, so only their order decides which field holds which view.
     */
    public TextPairBinding2(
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
