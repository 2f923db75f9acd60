/*
 * Inflates a row whose root is itself a RecyclerView, so the binding holds one list under two
 * names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import ru.jalnotro.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView firstList;

  public DualListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView firstList) {
    this.rootView = rootView;
    this.firstList = firstList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A row holding one horizontal list (adapter_item_search_filter_collection); the list is the root. */
  @NonNull
  public static DualListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The cast requires the layout's root element to be a RecyclerView. Inflating with
    // attachToRoot false makes the returned view that list rather than the parent.
    RecyclerView list = (RecyclerView) inflater.inflate(R.layout.adapter_item_search_filter_collection, parent, false);
    // Adds the list only when parent is non-null, so a null parent with attachToParent true leaves
    // the list detached.
    if (attachToParent && parent != null) parent.addView(list);
    // Both fields point to the same RecyclerView object.
    return new DualListBinding(list, list);
  }
}
