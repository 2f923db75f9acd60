/*
 * Pairs two TextView fields with no container. getRoot returns firstText, so the first text view
 * serves as the root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    /**
     * Both parameters are TextView, so the call's order alone decides which is first.
     */
    public TwoTextBinding(
            @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return firstText;
    }

}
