package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import ru.jalnotro.R;
import ru.jalnotro.views.presentation.views.warning.WarningView;

/** Views of layout fragment_article: the cover and toolbar above the article's rows. */
public final class FragmentArticleBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final ImageView imageCover;
    @NonNull
    public final MaterialToolbar toolbar;
    @NonNull
    public final TextView textTitle;
    @NonNull
    public final ImageView buttonBack;
    @NonNull
    public final ImageView buttonShare;
    @NonNull
    public final View ivShareLoading;
    @NonNull
    public final ImageView buttonClose;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final WarningView warningView;

    private FragmentArticleBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ImageView imageCover,
            @NonNull MaterialToolbar toolbar, @NonNull TextView textTitle, @NonNull ImageView buttonBack,
            @NonNull ImageView buttonShare, @NonNull View ivShareLoading, @NonNull ImageView buttonClose,
            @NonNull RecyclerView rvContent, @NonNull WarningView warningView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.imageCover = imageCover;
        this.toolbar = toolbar;
        this.textTitle = textTitle;
        this.buttonBack = buttonBack;
        this.buttonShare = buttonShare;
        this.ivShareLoading = ivShareLoading;
        this.buttonClose = buttonClose;
        this.rvContent = rvContent;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    /** Binds the views of an inflated fragment_article; a missing view fails with its resource name. */
    @NonNull
    public static FragmentArticleBinding bind(@NonNull View rootView) {
        int[] ids = {R.id.ablAppBar, R.id.ctlToolbar, R.id.ivCover, R.id.tbToolbar, R.id.tvTitle, R.id.ivBack,
                R.id.ivShare, R.id.ivShareLoading, R.id.ivClose, R.id.rvContent, R.id.wvError};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new FragmentArticleBinding((CoordinatorLayout) rootView, (AppBarLayout) views[0],
                (CollapsingToolbarLayout) views[1], (ImageView) views[2], (MaterialToolbar) views[3],
                (TextView) views[4], (ImageView) views[5], (ImageView) views[6], views[7], (ImageView) views[8],
                (RecyclerView) views[9], (WarningView) views[10]);
    }
}
