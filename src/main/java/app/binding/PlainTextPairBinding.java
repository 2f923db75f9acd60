/*
 * Binds the adapter_item_text layout, whose root is a single AppCompatTextView, and exposes that
 * view under two field names. inflate creates the view and passes it as both arguments, so
 * firstText, secondText and getRoot all give the same view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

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


    /** Inflates adapter_item_text, whose one text view stands for both texts. */
    @NonNull
    public static PlainTextPairBinding inflate(@NonNull android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // The cast requires the layout's root element to be an AppCompatTextView; any other root
        // type raises ClassCastException.
        androidx.appcompat.widget.AppCompatTextView text = (androidx.appcompat.widget.AppCompatTextView) inflater.inflate(ru.jalnotro.R.layout.adapter_item_text, parent, false);
        // Inflating with attach false and adding by hand keeps the returned view the text view
        // itself, because inflating with attach true would return the parent instead.
        if (attachToParent) parent.addView(text);
        return new PlainTextPairBinding(text, text);
    }
}
