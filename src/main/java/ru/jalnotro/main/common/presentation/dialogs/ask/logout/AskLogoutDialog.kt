/*
 * Shows a three-button logout sheet, builds its view binding by hand, and closes when the view
 * model emits a Holder.Instance. onCreateView inflates the layout and stores a
 * ThreeButtonsBinding, onViewCreated wires all three buttons and starts collecting eventFlow, and
 * onDestroyView drops the binding. Between destroy and the next create the binding is null, so
 * every use of it goes through safe calls.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.logout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.ThreeButtonsBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import app.holders.Holder
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

public class AskLogoutDialog : BaseLogoutDialog() {
  private var binding: ThreeButtonsBinding? = null

  /**
   * viewModels scopes the view model to this fragment and creates it on first access, and both the
   * viewModel getter and the collector below go through it.
   */
  private val viewModelLazy = viewModels<AskLogoutViewModel>()

  val viewModel: AskLogoutViewModel get() = viewModelLazy.value

  public override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.dialog_ask_logout, container, false)
    // Holds the id being looked up, so the first missing view is the one reported.
    var id = R.id.btnCancel
    // Each lookup runs only if the previous one found its view, so the layout must contain all
    // eight ids for the binding to be built.
    val btnCancel = ViewBindings.findChildViewById<MaterialButton>(view, id)
    if (btnCancel != null) {
      id = R.id.btnClose
      val btnClose = ViewBindings.findChildViewById<MaterialButton>(view, id)
      if (btnClose != null) {
        id = R.id.btnLogout
        val btnLogout = ViewBindings.findChildViewById<MaterialButton>(view, id)
        if (btnLogout != null) {
          id = R.id.dHandler
          val dHandler = ViewBindings.findChildViewById<BottomSheetDragHandleView>(view, id)
          if (dHandler != null) {
            id = R.id.guideBegin
            val guideBegin = ViewBindings.findChildViewById<Guideline>(view, id)
            if (guideBegin != null) {
              id = R.id.guideEnd
              val guideEnd = ViewBindings.findChildViewById<Guideline>(view, id)
              if (guideEnd != null) {
                id = R.id.tvDesc
                val tvDesc = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                if (tvDesc != null) {
                  id = R.id.tvTitle
                  val tvTitle = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                  if (tvTitle != null) {
                    val rootView = view as ConstraintLayout
                    this.binding = ThreeButtonsBinding(
                        rootView,
                        btnCancel,
                        btnClose,
                        btnLogout,
                    )
                    return rootView
                  }
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when a lookup has failed, and id still holds that lookup; for example,
    // a layout without tvDesc reports the tvDesc resource name.
    val missingId = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $missingId")
  }

  public override fun onDestroyView() {
    super.onDestroyView()
    // Clearing the binding stops the fragment from holding the destroyed view hierarchy while the
    // fragment itself stays alive.
    this.binding = null
  }

  public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Only the tertiary button runs AskLogoutDialogClickListener, while the other two buttons
    // simply pop this dialog off the back stack.
    this.binding?.tertiaryButton?.setDebounceClickListener(
        1000L,
        onClick = AskLogoutDialogClickListener(dialog = this),
    )
    // lifecycleScope belongs to the fragment rather than its view, so this collection is cancelled
    // only when the fragment is destroyed. Any Holder.Instance event closes the dialog, and other
    // values are ignored.
    lifecycleScope.launch {
      viewModelLazy.value.eventFlow.collect {
        if (it is Holder.Instance) {
          findNavController().navigateUp()
        }
      }
    }
    this.binding?.primaryButton?.setDebounceClickListener(
        1000L,
        onClick = { findNavController().popBackStack() },
    )
    this.binding?.secondaryButton?.setDebounceClickListener(
        1000L,
        onClick = { findNavController().popBackStack() },
    )
  }
}
