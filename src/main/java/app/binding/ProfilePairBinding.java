/*
 * Holds two ProfileView references with no separate container, and getRoot returns first;
 * ProfileHeaderBinding passes one view for both, so the fields may be the same object.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.profile.ProfileView;

public final class ProfilePairBinding implements ViewBinding {
    @NonNull
    public final ProfileView first;
    @NonNull
    public final ProfileView second;

    public ProfilePairBinding(@NonNull ProfileView profileView, @NonNull ProfileView profileView2) {
        this.first = profileView;
        this.second = profileView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return first;
    }
}
