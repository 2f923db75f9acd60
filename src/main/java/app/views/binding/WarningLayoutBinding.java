package app.views.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ru.jalnotro.views.presentation.views.warning.WarningView;

/**
 * Holds the warning view and its CoordinatorLayout root, so callers avoid repeated view lookups.
 */
public final class WarningLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WarningView warningView;

  /**
   * Both views must be non-null; they are stored as given.
   */
  public WarningLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WarningView warningView) {
    this.rootView = rootView;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
