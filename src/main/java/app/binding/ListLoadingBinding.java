/*
 * Holds a FrameLayout root with a LoadingView, a RecyclerView, a SwipeRefreshLayout for
 * pull-to-refresh and a WarningView. One object thus gives access to the list, its refresh
 * container and the loading and warning views. Instances come only from the constructor, and
 * getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.loading.LoadingView;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class ListLoadingBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LoadingView loadingView;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final WarningView warningView;

    /**
     * Every parameter type is distinct, so the compiler rejects any reordering of the arguments;
     * the views are stored without a null check.
     */
    public ListLoadingBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull LoadingView loadingView,
            @NonNull RecyclerView contentList,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull WarningView warningView) {
        this.rootFrame = rootFrame;
        this.loadingView = loadingView;
        this.contentList = contentList;
        this.refreshLayout = refreshLayout;
        this.warningView = warningView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }

}
