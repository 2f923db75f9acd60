package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalnotro.R;

/** Views of layout adapter_item_feed_page_game_wave_collection: the wave's video cards and its watch-all link. */
public final class AdapterItemFeedPageGameWaveCollectionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView rvFeedPagePromos;
    @NonNull
    public final TextView tvWatchAll;

    private AdapterItemFeedPageGameWaveCollectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView rvFeedPagePromos, @NonNull TextView tvWatchAll) {
        this.rootView = rootView;
        this.rvFeedPagePromos = rvFeedPagePromos;
        this.tvWatchAll = tvWatchAll;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AdapterItemFeedPageGameWaveCollectionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_item_feed_page_game_wave_collection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new AdapterItemFeedPageGameWaveCollectionBinding((ConstraintLayout) root,
                ViewBindings.findChildViewById(root, R.id.rvFeedPagePromos), ViewBindings.findChildViewById(root, R.id.tvWatchAll));
    }
}
