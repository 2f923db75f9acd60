/*
 * Holds two shimmer frame layouts of a custom type, passed in by the caller, and offers the first
 * as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.jalnotro.views.presentation.drawable.shimmer.JalnoTroShimmerFrameLayout;

public final class TwoShimmerBinding implements ViewBinding {

    @NonNull
    public final JalnoTroShimmerFrameLayout firstShimmer;

    @NonNull
    public final JalnoTroShimmerFrameLayout secondShimmer;

    public TwoShimmerBinding(
            @NonNull JalnoTroShimmerFrameLayout firstShimmer,
            @NonNull JalnoTroShimmerFrameLayout secondShimmer
    ) {
        this.firstShimmer = firstShimmer;
        this.secondShimmer = secondShimmer;
    }

    /**
     * Attaching the root attaches only firstShimmer. secondShimmer is reached through its field.
     */
    @Override
    @NonNull
    public View getRoot() {
        return firstShimmer;
    }
}
