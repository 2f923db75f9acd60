package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalnotro.R;

/** Views of layout adapter_item_profile_auth: the signed-in user's avatar, A+ badge, name and contact. */
public final class ProfileAuthBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivProfile;
    @NonNull
    public final ImageView ivAPlusBadge;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvContactData;

    public ProfileAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivProfile,
            @NonNull ImageView ivAPlusBadge, @NonNull TextView tvName, @NonNull TextView tvContactData) {
        this.rootView = rootView;
        this.ivProfile = ivProfile;
        this.ivAPlusBadge = ivAPlusBadge;
        this.tvName = tvName;
        this.tvContactData = tvContactData;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_profile_auth, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.ivProfile;
        ImageView ivProfile = ViewBindings.findChildViewById(root, id);
        if (ivProfile != null) {
            id = R.id.ivAPlusBadge;
            ImageView ivAPlusBadge = ViewBindings.findChildViewById(root, id);
            if (ivAPlusBadge != null) {
                id = R.id.tvName;
                TextView tvName = ViewBindings.findChildViewById(root, id);
                if (tvName != null) {
                    id = R.id.tvContactData;
                    TextView tvContactData = ViewBindings.findChildViewById(root, id);
                    if (tvContactData != null) {
                        return new ProfileAuthBinding((ConstraintLayout) root, ivProfile, ivAPlusBadge, tvName,
                                tvContactData);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
