/*
 * Wraps a RecyclerView root and a second RecyclerView reference, both passed in and kept in final
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The caller may pass the same list for both parameters; nothing here requires them to differ.
 */
public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView firstList;

  public RecyclerPairBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView firstList) {
    this.rootView = rootView;
    this.firstList = firstList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
