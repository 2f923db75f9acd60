/*
 * Shows a bottom-sheet login prompt and reports its outcome as a boolean fragment result.
 * onCreateView inflates the layout, requires each expected view to exist and bundles them into a
 * ProgressBinding, which lives only until onDestroyView. onViewCreated then wires the buttons, the
 * linked agreement text, and the optional title and description from the navigation arguments. It
 * also starts collecting the view model's events with an AskLoginStateCollector bound to this
 * dialog. Closing through the second button or by cancelling sends false before the dialog goes
 * away.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.login

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ProgressBinding
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import html.fromHtml
import ru.jalnotro.R
import ru.jalnotro.core.utils.extensions.repeatWhenResumed
import ru.jalnotro.views.presentation.views.msg.MsgBar
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.getThemeAttributeValue
import ru.jalnotro.views.utils.extensions.setDebounceClickListener
import ru.jalnotro.views.utils.extensions.trimmed

class AskLoginDialog : BaseLoginDialog() {

    private val args: AskLoginDialogArgs by navArgs()
    val viewModel: AskLoginViewModel by viewModels()

    /**
     * Set in onCreateView and nulled in onDestroyView so views are not held after their lifetime
     * ends; every use goes through safe calls.
     */
    var binding: ProgressBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.dialog_ask_login, container, false)
        // Every view of the layout is required; a missing one fails with its resource name
        val closeButton = view.findViewById<MaterialButton>(R.id.btnClose)
            ?: throw missingView(view, R.id.btnClose)
        val loginButton = view.findViewById<MaterialButton>(R.id.btnLogin)
            ?: throw missingView(view, R.id.btnLogin)
        view.findViewById<BottomSheetDragHandleView>(R.id.dHandler)
            ?: throw missingView(view, R.id.dHandler)
        view.findViewById<Guideline>(R.id.guideBegin)
            ?: throw missingView(view, R.id.guideBegin)
        view.findViewById<Guideline>(R.id.guideEnd)
            ?: throw missingView(view, R.id.guideEnd)
        val progress = view.findViewById<CircularProgressIndicator>(R.id.pbWaiting)
            ?: throw missingView(view, R.id.pbWaiting)
        val agreement = view.findViewById<TextView>(R.id.tvAgreement)
            ?: throw missingView(view, R.id.tvAgreement)
        val description = view.findViewById<AppCompatTextView>(R.id.tvDesc)
            ?: throw missingView(view, R.id.tvDesc)
        val title = view.findViewById<AppCompatTextView>(R.id.tvTitle)
            ?: throw missingView(view, R.id.tvTitle)
        // The layout root must be a ConstraintLayout, otherwise this cast throws
        // ClassCastException.
        val root = view as ConstraintLayout
        binding = ProgressBinding(
            root,
            closeButton,
            loginButton,
            progress,
            agreement,
            description,
            title
        )
        return root
    }

    /**
     * The message carries the full resource name, in the form package:id/btnClose, so the absent
     * view can be identified.
     */
    private fun missingView(view: View, id: Int) =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let { binding ->
            binding.firstButton.setDebounceClickListener(1000L) {
                viewModel.onLoginClick()
            }
            binding.secondButton.setDebounceClickListener(1000L) {
                // false is sent before navigating up, so the listener learns that the prompt was
                // dismissed without login.
                sendResult(result = false)
                findNavController().navigateUp()
            }
            // HTML markup becomes styled text with links; with no context the label text is set to
            // null.
            binding.label.text = context?.getString(R.string.common_auth_agreement)?.fromHtml()?.trimmed()
            context?.let {
                binding.label.setLinkTextColor(
                    ColorStateList.valueOf(
                        getThemeAttributeValue(
                            R.attr.colorControlPrimaryActive, it
                        )
                    )
                )
            }
            // Without LinkMovementMethod the links in the agreement text would not react to taps.
            binding.label.movementMethod = LinkMovementMethod.getInstance()
        }
        expandBottomSheetOnStart()
        viewModel.eventsFlow.repeatWhenResumed(AskLoginStateCollector(this))
        // The title replaces the layout text only when one is given.
        if (args.args.title != null) {
            binding?.firstText?.text = args.args.title?.resolve(context)
        }
        // Visibility follows showDescription even when no description text is passed, in which
        // case the layout text stays.
        binding?.secondText?.isVisible = args.args.showDescription
        if (args.args.description != null) {
            binding?.secondText?.text = args.args.description?.resolve(context)
        }
        // A back press or an outside tap cancels the dialog; CancelListener then sends false and
        // logs an analytics event.
        dialog?.setOnCancelListener(CancelListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showLoading() {
        binding?.firstButton?.isVisible = true
        binding?.progress?.isInvisible = true
    }

    fun sendResult(result: Boolean) {
        // The result is posted on the activity's fragment manager under a fixed request key, so
        // the listener must be registered there; when the activity is gone, nothing is sent.
        activity?.supportFragmentManager?.setFragmentResult(
            "ru.jalnotro.main.common.presentation.dialogs.ask.RequestCode",
            bundleOf("ru.jalnotro.main.common.presentation.dialogs.ask.login.Result" to result),
        )
    }

    fun showError(title: Int, description: Int) {
        // Returns early when there is no view, and shows nothing when MsgBar.createOrNull returns
        // null.
        MsgBar.createOrNull(view ?: return)?.let { view ->
            view.msgBarView.setText(title)
            view.setDescription(description)
            view.show()
        }
    }
}
