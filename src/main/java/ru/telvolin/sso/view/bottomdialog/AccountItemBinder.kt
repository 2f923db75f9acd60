/*
 * Binds one row of the account list: looks up the row's views, sets visibility, clickability and
 * background from the AccountItemViewModel flags, fills phone and name, re-anchors the phone text
 * with a ConstraintSet, starts avatar loading in the background and installs click handlers. The
 * binder is itself a (View, AccountItemViewModel) -> Unit function, so it is called once per row
 * bind. Each bind resets visibility, texts, background and listeners for the row. A click reaches
 * onAccountClick only while the row shows no progress.
 */
package ru.telvolin.sso.view.bottomdialog

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import ru.telvolin.sso.R
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.formatMSISDN
import ru.telvolin.sso.data.repository.TokenStore
import ru.telvolin.sso.utils.AvatarImageLoader
import ru.telvolin.sso.utils.runInBackground
import ru.telvolin.sso.utils.tintDrawable
import ru.telvolin.sso.view.bottomdialog.mvp.AccountItemViewModel

/**
 * Отрисовывает элемент списка аккаунтов по его [AccountItemViewModel].
 */
class AccountItemBinder(
    val ssoRepository: TokenStore,
    val onAccountClick: (SSOAccount) -> Unit
) : (View, AccountItemViewModel) -> Unit {

    /**
     * Lets the binder be passed wherever a (View, AccountItemViewModel) -> Unit is expected; it
     * only forwards to bindAccountItem.
     */
    override fun invoke(itemView: View, viewModel: AccountItemViewModel) =
        bindAccountItem(itemView, viewModel)

    fun bindAccountItem(itemView: View, viewModel: AccountItemViewModel) {
        val account = viewModel.account

        // requireViewById throws if the layout lacks an id, so the item layout must contain all
        // eight of these views.
        val tvPhone = itemView.requireViewById<TextView>(R.id.tvSdkSsoPhone)
        val tvName = itemView.requireViewById<TextView>(R.id.tvSdkSsoName)
        val tvError = itemView.requireViewById<TextView>(R.id.tvSdkSsoError)
        val ivProfile = itemView.requireViewById<AppCompatImageView>(R.id.ivSdkSsoProfile).apply {
            // Clipping to the outline keeps the avatar drawn inside the view's outline.
            setClipToOutline(true)
        }
        val progressBar: ProgressBar = itemView.requireViewById(R.id.progressSdkSso)
        val ivCurrent = itemView.requireViewById<AppCompatImageView>(R.id.ivSdkSsoCurrent)
        val ivThreeDots =itemView.requireViewById<AppCompatImageView>(R.id.ivSdkSsoThreeDots)
        val root = itemView.requireViewById<ConstraintLayout>(R.id.sdkSsoAccountItemRoot)

        // The progress tint is reapplied on every bind from the sso_account_progress colour.
        progressBar.indeterminateDrawable.tintDrawable(
            ContextCompat.getColor(itemView.context, R.color.sso_account_progress)
        )

        // A row is in progress when it is selected or busy. For example, isSelected=false and
        // isBusy=true still shows the spinner, hides the menu dots and makes the row unclickable.
        val isProgress = viewModel.isSelected || viewModel.isBusy
        progressBar.isVisible = isProgress
        tvError.isVisible = viewModel.hasError
        ivCurrent.isVisible = viewModel.isCurrent
        ivThreeDots.isVisible = !isProgress
        itemView.isClickable = !isProgress
        // Uses the same selected-or-busy test as isProgress: a row in progress gets the plain
        // normal shape, and any other row gets the selector background.
        itemView.setBackgroundResource(
            if (viewModel.isSelected || viewModel.isBusy) R.drawable.sdk_sso_shape_bg_account_normal
            else R.drawable.sdk_sso_selector_bg_account
        )

        tvPhone.text = account.formatMSISDN(itemView.context)
        tvName.text = account.name
        // A null, empty or whitespace-only name hides the name line.
        tvName.isVisible = !account.name.isNullOrBlank()

        // телефон должен лежать в ConstraintLayout
        tvPhone.layoutParams as ConstraintLayout.LayoutParams

        // Cloning the root's current constraints and changing only the phone's bottom anchor keeps
        // the rest of the layout; applyTo writes the result back.
        ConstraintSet().let { constraintSet ->
            constraintSet.clone(root)
            // When the name or the error is visible, the phone's bottom is tied to the name's top;
            // with neither visible, it is tied to the root's bottom.
            if (tvName.isVisible || tvError.isVisible) {
                constraintSet.connect(
                    tvPhone.id,
                    ConstraintSet.BOTTOM,
                    tvName.id,
                    ConstraintSet.TOP
                )
            }
            else {
                constraintSet.connect(
                    tvPhone.id,
                    ConstraintSet.BOTTOM,
                    root.id,
                    ConstraintSet.BOTTOM
                )
            }
            constraintSet.applyTo(root)
        }

        // The avatar is loaded only when the repository returns a URL for the account; with null,
        // nothing here touches the image view.
        ssoRepository.getAvatarUrl(account)?.let {
            runInBackground(
                AvatarImageLoader(
                    ivProfile,
                    it,
                    false
                )
            )
        }

        // The listener captures this bind's progressBar and viewModel; onItemClick reads them
        // again when the click arrives.
        itemView.setOnClickListener { view ->
            onItemClick(
                progressBar,
                viewModel,
                onAccountClick,
                account,
                view
            )
        }

        // A long press starts another avatar load, this time from account.avatarUrl and with the
        // flag set to true.
        itemView.setOnLongClickListener(View.OnLongClickListener { view ->
            onItemLongClick(
                account,
                ivProfile,
                view
            )
        })
    }

    companion object {
        private fun onItemLongClick(
            account: SSOAccount,
            ivProfile: AppCompatImageView?,
            view: View
        ): Boolean {
            account.avatarUrl?.let {
                if (ivProfile != null)
                    runInBackground(
                        AvatarImageLoader(
                            ivProfile,
                            it,
                            true
                        )
                    )
            }
            // Returning true consumes the long press, so the normal click listener does not also
            // fire for it.
            return true
        }

        private fun onItemClick(
            progressBar: ProgressBar,
            viewModel: AccountItemViewModel,
            onClick: (SSOAccount) -> Unit,
            account: SSOAccount,
            view: View
        ) {
            // Checked at click time: a visible spinner or a busy view model drops the click, and
            // otherwise onClick gets the account.
            if (progressBar.isVisible || viewModel.isBusy) return
            onClick(account)
        }
    }
}
