/*
 * Keeps a LinearLayout root and one TextView inside it; the caller passes both views to the
 * constructor, and getRoot returns the LinearLayout rather than the text.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    @NonNull
    public final TextView text;

    @NonNull
    public final LinearLayout root;

    public LabelBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.root = linearLayout;
        this.text = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
