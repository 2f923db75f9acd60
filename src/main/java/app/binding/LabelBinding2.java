package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Pairs a ConstraintLayout root with a single TextView label; both are final and annotated
 * non-null.
 */
public final class LabelBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView label;

    public LabelBinding2(@NonNull ConstraintLayout rootLayout, @NonNull TextView label) {
        this.rootLayout = rootLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the container, not the label.
        return rootLayout;
    }

}
