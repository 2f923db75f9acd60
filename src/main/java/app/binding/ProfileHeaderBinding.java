/*
 * bind finds a ProfileView and a BazarSearchView under a LinearLayout root and returns them bound,
 * with the profile wrapped in a ProfilePairBinding. The two lookups run in order, and the id of
 * whichever one is missing goes into the exception.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.R;
import ru.jalnotro.views.presentation.views.profile.ProfileView;
import ru.jalnotro.views.presentation.views.search.BazarSearchView;

public final class ProfileHeaderBinding implements ViewBinding {
    @NonNull
    public final ProfilePairBinding profile;
    @NonNull
    public final BazarSearchView search;

    @NonNull
    public final LinearLayout root;

    public ProfileHeaderBinding(@NonNull LinearLayout linearLayout, @NonNull ProfilePairBinding profilePairBinding, @NonNull BazarSearchView bazarSearchView) {
        this.root = linearLayout;
        this.profile = profilePairBinding;
        this.search = bazarSearchView;
    }

    @NonNull
    public static ProfileHeaderBinding bind(@NonNull View view) {
        int i = R.id.lProfile;
        View child = androidx.viewbinding.ViewBindings.findChildViewById(view, i);
        if (child != null) {
            // The found child is cast to ProfileView with no type check, so any other view class
            // throws ClassCastException.
            ProfileView profileView = (ProfileView) child;
            // The single ProfileView is passed as both first and second, so profile.first and
            // profile.second are the same view.
            ProfilePairBinding profilePairBinding = new ProfilePairBinding(profileView, profileView);
            int i2 = R.id.viewSearch;
            BazarSearchView bazarSearchView = (BazarSearchView) androidx.viewbinding.ViewBindings.findChildViewById(view, i2);
            if (bazarSearchView != null) {
                return new ProfileHeaderBinding((LinearLayout) view, profilePairBinding, bazarSearchView);
            }
            // This is reached only when the search view is missing. Switching i to viewSearch
            // makes the message name it, while a missing lProfile leaves i unchanged.
            i = i2;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
