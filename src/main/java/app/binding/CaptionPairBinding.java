/*
 * Pairs two text views given by the caller and offers the first as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class CaptionPairBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    public CaptionPairBinding(
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText
    ) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * Attaching the root attaches only firstText. secondText is reached through its field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return firstText;
    }
}
