/*
 * Pairs two text views passed in by the caller and offers the first as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class AppTextPairBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView secondText;

    public AppTextPairBinding(
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText
    ) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    /**
     * firstText is a TextView and cannot hold children, so attaching the root attaches that one
     * text view and not a container with both.
     */
    @Override
    @NonNull
    public View getRoot() {
        return firstText;
    }
}
