/*
 * Holds the views of a screen with a collapsing app bar, toolbar, tab layout, list and warning
 * view under a CoordinatorLayout. The header inside the app bar is reached through its own
 * binding. Every reference is final and passed in through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.tab.ModifiedTabLayout;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class CollapsingTabsScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * A nested binding rather than a view, so the header's own children are read through header's
   * fields.
   */
  @NonNull
  public final ProfileHeaderBinding header;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ModifiedTabLayout tabLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WarningView warningView;

  /**
   * Stores the eight given references. The header binding must already be built from the header
   * view inside this same screen.
   */
  public CollapsingTabsScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ProfileHeaderBinding header, @NonNull RecyclerView recyclerView,
      @NonNull ModifiedTabLayout tabLayout, @NonNull MaterialToolbar toolbar,
      @NonNull WarningView warningView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.header = header;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
