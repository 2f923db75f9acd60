/*
 * Shows an article in a bottom sheet. Once the view exists, it checks that the card container and
 * drag handle exist and sizes the card to nearly full screen height. When the "args" bundle entry
 * holds article arguments, it hosts a child ArticleFragment in the card. The sheet then skips its
 * collapsed state.
 */
package ru.jalnotro.main.feature.article.presentation.dialog.view

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.viewbinding.ViewBindings
import ru.jalnotro.R
import ru.jalnotro.main.feature.article.presentation.ArticleFragment
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart

class ArticleDialog : BottomSheetDialogFragment(R.layout.dialog_article) {

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val clContainerId = R.id.clContainer
    // Fails with the missing resource name if the layout lacks the card, because its id is also
    // the child fragment container.
    val clContainer = (ViewBindings.findChildViewById(view, clContainerId) as MaterialCardView?)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(clContainerId))

    val dHandlerId = R.id.dHandler
    (ViewBindings.findChildViewById(view, dHandlerId) as BottomSheetDragHandleView?)
      ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(dHandlerId))

    with(clContainer) {
      val layoutParams = layoutParams
      // The card gets 99% of the display height: a 2400 px screen gives 2376 px, with any fraction
      // truncated.
      layoutParams.height = (resources.displayMetrics.heightPixels * 9.9 / 10).toInt()
      this.layoutParams = layoutParams
    }

    expandBottomSheetOnStart()

    (arguments?.getParcelable<ArticleFragmentArguments>("args"))?.let {
      val fragmentTrans = childFragmentManager.beginTransaction()

      val fragment = ArticleFragment()
      // The child gets a fresh copy of the arguments with the fourth field forced to true and the
      // other fields passed through.
      fragment.arguments = bundleOf(
        "args" to ArticleFragmentArguments(
          it.id,
          it.title,
          it.type,
          true,
          it.isFromRtk
        )
      )

      fragmentTrans.replace(clContainerId,fragment, ArticleFragment::class.simpleName)
      fragmentTrans.commit()
    }

    (dialog as? BottomSheetDialog)?.behavior?.skipCollapsed = true
  }
}
