package ru.jalnotro.main.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalnotro.R;

/** Binding of fragment_videos_ugc: the player's container and the scroll tutorial over it. */
public final class VideosUgcBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;
    @NonNull
    public final FrameLayout videoContainer;
    @NonNull
    public final ConstraintLayout clTutorial;

    private VideosUgcBinding(@NonNull FrameLayout root, @NonNull FrameLayout videoContainer,
            @NonNull ConstraintLayout clTutorial) {
        this.root = root;
        this.videoContainer = videoContainer;
        this.clTutorial = clTutorial;
    }

    @NonNull
    public static VideosUgcBinding bind(@NonNull View rootView) {
        int id = R.id.videoContainer;
        FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
        if (videoContainer != null) {
            id = R.id.clTutorial;
            ConstraintLayout clTutorial = ViewBindings.findChildViewById(rootView, id);
            if (clTutorial != null) {
                return new VideosUgcBinding((FrameLayout) rootView, videoContainer, clTutorial);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
