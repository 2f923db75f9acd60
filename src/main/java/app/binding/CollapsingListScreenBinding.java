package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.warning.WarningView;

/**
 * Like the tabs screen binding but without tabs or a toolbar: a collapsing app bar, a header, a
 * list and a warning view.
 */
public final class CollapsingListScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * header is a nested binding object rather than a view.
   */
  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final WarningView warningView;

  public CollapsingListScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ProfileHeaderBinding header, @NonNull RecyclerView recyclerView,
      @NonNull WarningView warningView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.recyclerView = recyclerView;
    this.warningView = warningView;
  }

  /**
   * Returns the CoordinatorLayout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
