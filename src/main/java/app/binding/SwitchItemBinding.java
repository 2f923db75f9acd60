/*
 * Holds a settings-style row, made of a MaterialSwitch and a label TextView, under a
 * ConstraintLayout. Both views are passed in and kept in final fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialSwitch switchControl;

  @NonNull
  public final TextView labelText;

  public SwitchItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialSwitch switchControl, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.switchControl = switchControl;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
