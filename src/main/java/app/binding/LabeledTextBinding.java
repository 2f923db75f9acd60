/*
 * Inflates a two-text item under a ConstraintLayout. The static inflate method looks up the text,
 * then the title, and wraps both in a binding, or throws naming whichever ID was not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import ru.jalnotro.R;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LabeledTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  public LabeledTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Inflates adapter_item_titled_text: firstText is the text, secondText its title. */
  @NonNull
  public static LabeledTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_item_titled_text, parent, false);
    // Adds root to parent only when attachToParent is true. A non-null parent is then required.
    if (attachToParent) {
      parent.addView(root);
    }
    // id is reassigned before each lookup, so the final throw always names the lookup that failed.
    int id = R.id.tvText;
    TextView text = ViewBindings.findChildViewById(root, id);
    if (text != null) {
      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(root, id);
      if (title != null) {
        // Both lookups succeeded. The two TextViews are passed in the order the fields are
        // declared.
        return new LabeledTextBinding((ConstraintLayout) root, text, title);
      }
    }
    // For example, if tvText is found and tvTitle is not, id is R.id.tvTitle when this line runs.
    throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
  }
}
