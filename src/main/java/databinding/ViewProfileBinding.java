package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** Views of layout view_profile, a merge whose root is the ProfileView itself. */
public final class ViewProfileBinding implements ViewBinding {
    @NonNull
    public final View tvDotBadge;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvValueBadge;
    @NonNull
    private final ConstraintLayout rootView;

    public ViewProfileBinding(@NonNull View tvDotBadge, @NonNull ImageView ivAvatar,
            @NonNull TextView tvValueBadge, @NonNull ConstraintLayout rootView) {
        this.tvDotBadge = tvDotBadge;
        this.ivAvatar = ivAvatar;
        this.tvValueBadge = tvValueBadge;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
