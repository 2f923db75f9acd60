/*
 * Holds the views of a detail screen built on a CoordinatorLayout: an app bar with a collapsing
 * toolbar and toolbar, two images, a download button, a content frame, a list and a warning view.
 * All references are final and come in through the constructor, so callers reach each view through
 * a field rather than a lookup by ID. The collapsing toolbar and download button use the app's own
 * view classes rather than stock platform or Material widgets.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton;
import ru.jalnotro.views.presentation.views.collapsingtoolbar.CustomCollapsingToolbarLayout;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class AppDetailScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppDownloadButton downloadButton;

  @NonNull
  public final CustomCollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final WarningView warningView;

  /**
   * Stores the ten given views in the same order as the parameters. Callers must pass views from
   * one inflated screen, because no check ties them to rootView.
   */
  public AppDetailScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppDownloadButton downloadButton,
      @NonNull CustomCollapsingToolbarLayout collapsingToolbar,
      @NonNull ImageView primaryImage, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView recyclerView, @NonNull MaterialToolbar toolbar,
      @NonNull ImageView secondaryImage, @NonNull WarningView warningView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.downloadButton = downloadButton;
    this.collapsingToolbar = collapsingToolbar;
    this.primaryImage = primaryImage;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.secondaryImage = secondaryImage;
    this.warningView = warningView;
  }

  /**
   * Returns the CoordinatorLayout, which is the view to set as the screen's content.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
