/*
 * Binds loading_layout to typed fields. inflate builds the view tree without a parent and looks up
 * the progress indicator (pbLoading) and the warning view (wvError) by id. It throws if either
 * view is absent, and otherwise wraps both with the CoordinatorLayout root, which getRoot returns
 * for the caller to attach.
 */
package app.views.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import ru.jalnotro.R;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final WarningView warningView;

  public LoadingLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull WarningView warningView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.warningView = warningView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /** Inflates loading_layout: the progress indicator and the warning view over the pay flow. */
  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attach set to false, the root is not added anywhere, so the caller must
    // attach it.
    View root = inflater.inflate(R.layout.loading_layout, null, false);
    CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(root, R.id.pbLoading);
    WarningView warningView = ViewBindings.findChildViewById(root, R.id.wvError);
    if (progressIndicator == null || warningView == null) {
      // When both views are missing, the message names pbLoading because that check comes first.
      int id = progressIndicator == null ? R.id.pbLoading : R.id.wvError;
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    // The layout's top-level view must be a CoordinatorLayout, or this cast throws a
    // ClassCastException.
    return new LoadingLayoutBinding((CoordinatorLayout) root, progressIndicator, warningView);
  }
}
