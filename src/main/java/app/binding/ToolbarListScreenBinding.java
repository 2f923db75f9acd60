/*
 * Holds a screen with a toolbar, two RecyclerViews and a warning view under a ConstraintLayout.
 * Every reference is final and passed in through the constructor, so callers reach both lists and
 * the warning view without ID lookups.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class ToolbarListScreenBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView firstList;

  @NonNull
  public final RecyclerView secondList;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final WarningView warningView;

  /**
   * Stores the five views in parameter order. firstList and secondList must not be swapped, since
   * callers tell the two apart only by field name.
   */
  public ToolbarListScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView firstList, @NonNull RecyclerView secondList,
      @NonNull MaterialToolbar toolbar, @NonNull WarningView warningView) {
    this.rootView = rootView;
    this.firstList = firstList;
    this.secondList = secondList;
    this.toolbar = toolbar;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
