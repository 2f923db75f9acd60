/*
 * Binds warning_layout to typed fields. inflate builds the tree without a parent and finds the
 * warning view by the wvError id. It throws with that id's resource name if the view is absent,
 * and otherwise wraps it with the CoordinatorLayout root that getRoot returns.
 */
package app.views.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.jalnotro.R;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class WarningLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final WarningView warningView;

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

  /** Inflates warning_layout: the pay flow's container (R.id.content) under the warning view. */
  @NonNull
  public static WarningLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attach, so the caller decides where the root goes.
    View root = inflater.inflate(R.layout.warning_layout, null, false);
    WarningView warningView = ViewBindings.findChildViewById(root, R.id.wvError);
    if (warningView == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.wvError));
    }
    // The top-level view must be a CoordinatorLayout, or this cast throws.
    return new WarningLayoutBinding((CoordinatorLayout) root, warningView);
  }
}
