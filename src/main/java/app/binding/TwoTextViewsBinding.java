/*
 * Holds two TextView references and returns the first as the root. inflate builds it from
 * adapter_item_text.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoTextViewsBinding implements ViewBinding {

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    public TwoTextViewsBinding(
            @NonNull TextView firstText,
            @NonNull TextView secondText
    ) {
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return firstText;
    }

    /** Inflates adapter_item_text, whose one text view stands for both texts. */
    @NonNull
    public static TwoTextViewsBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The inflated root is cast straight to TextView, so a layout whose root is another type
        // throws ClassCastException.
        android.widget.TextView text = (android.widget.TextView) inflater.inflate(ru.jalnotro.R.layout.adapter_item_text, parent, false);
        if (attachToParent) parent.addView(text);
        // Both fields point to one view, so the last write wins. For example,
        // firstText.setText("A") followed by secondText.setText("B") shows "B".
        return new TwoTextViewsBinding(text, text);
    }
}
