/*
 * Wraps a WarningView root and a second WarningView reference, both passed in and kept in final
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import ru.jalnotro.views.presentation.views.warning.WarningView;

/**
 * rootView and firstWarning may be one object if the caller passes the same view twice.
 */
public final class WarningPairBinding implements ViewBinding {
  @NonNull
  public final WarningView rootView;

  @NonNull
  public final WarningView firstWarning;

  public WarningPairBinding(@NonNull WarningView rootView, @NonNull WarningView firstWarning) {
    this.rootView = rootView;
    this.firstWarning = firstWarning;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
