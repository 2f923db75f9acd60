/*
 * Sends long clicks to the view model's send-email action and always reports them as consumed.
 */
package ru.jalnotro.main.feature.about.presentation

import android.view.View

class IconLongClickListener(
  val fragment: AboutFragment,
) : View.OnLongClickListener {
  override fun onLongClick(v: View?): Boolean {
    val viewModel = fragment.viewModel
    viewModel.onIconLongClick()
    return true
  }
}
