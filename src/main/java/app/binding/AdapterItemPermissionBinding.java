/*
 * Binds the adapter_item_permission layout, a LinearLayout with one button and two text views, to
 * typed fields. inflate creates the layout and optionally adds it to a parent, then hands the new
 * view to bind. bind looks up each required child by id and throws if any is absent, so a returned
 * binding always has all four references set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class AdapterItemPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public AdapterItemPermissionBinding(
            @NonNull LinearLayout root,
            @NonNull MaterialButton button,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.root = root;
        this.button = button;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static AdapterItemPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching: LayoutInflater would then return the parent
        // rather than the new view, and bind needs the inflated layout itself; passing parent
        // still gives the view matching layout params.
        View root = inflater.inflate(R.layout.adapter_item_permission, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        // root here is the inflated LinearLayout, not parent.
        return bind(root);
    }

    /** Finds the views of adapter_item_permission by id; the first one missing throws. */
    @NonNull
    public static AdapterItemPermissionBinding bind(@NonNull View rootView) {
        int id;
        // id is reused for each lookup so the exception message names the id that just failed.
        id = R.id.btnGo;
        MaterialButton btnGo = ViewBindings.findChildViewById(rootView, id);
        if (btnGo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvDesc;
        TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
        if (tvDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = R.id.tvTitle;
        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Argument order differs from lookup order: tvTitle becomes titleText and tvDesc becomes
        // subtitleText. The cast throws ClassCastException if the layout's root is not a
        // LinearLayout.
        return new AdapterItemPermissionBinding((LinearLayout) rootView, btnGo, tvTitle, tvDesc);
    }
}
