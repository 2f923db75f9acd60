/*
 * Inflates a single-image item under a ConstraintLayout. The static inflate method finds the image
 * by ID and stores it alongside the root, failing with a named ID if the image is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  public ImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates adapter_item_qr_code. */
  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the item's ConstraintLayout and not the parent.
    View root = inflater.inflate(R.layout.adapter_item_qr_code, parent, false);
    // Adds root to parent only when attachToParent is true. In that case the caller must pass a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Searches root's descendants for the image. A null result means the layout has no view with
    // that ID.
    ImageView image = ViewBindings.findChildViewById(root, R.id.ivQrCode);
    if (image == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.ivQrCode));
    }
    // Casts root to ConstraintLayout, so the layout's top element must be one.
    return new ImageItemBinding((ConstraintLayout) root, image);
  }
}
