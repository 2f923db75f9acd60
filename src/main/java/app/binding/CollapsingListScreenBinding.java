/*
 * Binds an inflated screen made of an app bar, a collapsing toolbar, an embedded header layout, a
 * list and a warning view under a CoordinatorLayout. The static bind method finds each child by ID
 * in a fixed order and stops at the first one that is missing. The header is not kept as a raw
 * view; it is wrapped in its own binding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class CollapsingListScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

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
   * Binds the feed screen's layout (fragment_feed): the app bar with its collapsing toolbar, the
   * search and profile header inside it, the list and the warning view.
   */
  @NonNull
  public static CollapsingListScreenBinding bind(@NonNull View view) {
    // The id variable always holds the ID that was looked up last. If a lookup fails, that is the
    // ID the exception at the end reports.
    int id = R.id.ablAppBar;
    AppBarLayout appBar = ViewBindings.findChildViewById(view, id);
    if (appBar != null) {
      id = R.id.ctlToolbar;
      // Lookups search view's descendants, not only its direct children. For example, a toolbar
      // nested inside the app bar is still found.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(view, id);
      if (collapsingToolbar != null) {
        id = R.id.lSearchProfile;
        View header = ViewBindings.findChildViewById(view, id);
        if (header != null) {
          // Builds the nested binding before the list is looked up, so any failure inside the
          // header is thrown from here, before the remaining IDs are checked.
          ProfileHeaderBinding headerBinding = ProfileHeaderBinding.bind(header);
          id = R.id.rvContent;
          RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
          if (recyclerView != null) {
            id = R.id.wvError;
            WarningView warningView = ViewBindings.findChildViewById(view, id);
            if (warningView != null) {
              // Casts the passed view itself to CoordinatorLayout. A root of any other type throws
              // ClassCastException even when all the children are present.
              return new CollapsingListScreenBinding((CoordinatorLayout) view, appBar,
                  collapsingToolbar, headerBinding, recyclerView, warningView);
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null. For example, if the app bar is found but the
    // collapsing toolbar is not, id still holds R.id.ctlToolbar, and the message gives that
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
