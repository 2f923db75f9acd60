/*
 * Inflates an item whose whole layout is one TextView, and exposes that view both as the root and
 * as firstText.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import ru.jalnotro.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView firstText;

  public TextPairBinding(@NonNull TextView rootView, @NonNull TextView firstText) {
    this.rootView = rootView;
    this.firstText = firstText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates adapter_item_text, whose root is the one text view. */
  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The cast requires the layout's root to be a TextView. Inflating without attaching makes the
    // returned view that TextView.
    TextView root = (TextView) inflater.inflate(R.layout.adapter_item_text, parent, false);
    // Adds root to parent only when attachToParent is true. A non-null parent is needed then.
    if (attachToParent) {
      parent.addView(root);
    }
    // Passes the same TextView twice, so setting text on firstText changes the root itself.
    return new TextPairBinding(root, root);
  }
}
