package ru.telvolin.paysdk.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle;

/**
 * Binding for the simple init layout as the mini widget's first screen uses it: the root and the
 * title. Its caller checks the other views of the layout for presence.
 */
public final class PaySdkRefillFragmentSimpleInitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final PaySdkUIKitViewTitle title;

  public PaySdkRefillFragmentSimpleInitBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaySdkUIKitViewTitle title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
