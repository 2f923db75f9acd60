package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.materialswitch.MaterialSwitch;

import ru.jalnotro.R;

/** Views of layout adapter_item_settings_boolean: a setting's name, description and switch. */
public final class AdapterItemSettingsBooleanBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final MaterialSwitch sValue;
    @NonNull
    public final View vShimmer;

    public AdapterItemSettingsBooleanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvName,
            @NonNull TextView tvDescription, @NonNull MaterialSwitch sValue, @NonNull View vShimmer) {
        this.rootView = rootView;
        this.tvName = tvName;
        this.tvDescription = tvDescription;
        this.sValue = sValue;
        this.vShimmer = vShimmer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemSettingsBooleanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_settings_boolean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdapterItemSettingsBooleanBinding bind(@NonNull View rootView) {
        int id = R.id.tvName;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName != null) {
            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription != null) {
                id = R.id.sValue;
                MaterialSwitch sValue = ViewBindings.findChildViewById(rootView, id);
                if (sValue != null) {
                    id = R.id.vShimmer;
                    View vShimmer = ViewBindings.findChildViewById(rootView, id);
                    if (vShimmer != null) {
                        return new AdapterItemSettingsBooleanBinding((ConstraintLayout) rootView, tvName,
                                tvDescription, sValue, vShimmer);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
