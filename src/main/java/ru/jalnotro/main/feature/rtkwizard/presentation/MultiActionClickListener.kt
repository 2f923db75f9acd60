/*
 * Dispatches a click to one of two targets chosen by resId. Code 1 treats the target as a
 * PayFragment, and any other code treats it as a MediaPlayerAdapter. Each branch casts without
 * checking, so a target of the wrong type throws ClassCastException.
 */
package ru.jalnotro.main.feature.rtkwizard.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.viewModelScope
import app.domain.price.setValue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.model3.LoginResult
import app.model4.Resource
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments
import ru.telvolin.paysdk.presentation.pay.PayFragment
import ru.telvolin.paysdkuikit.PaySdkUIKitEditTextEmailInputView
import ru.eltebex.chat_gui.chat.MediaPlayerAdapter
import wizard.AuthResult
import app.auth.result.WizardUiState

/**
 * target and resId are fixed at construction, so one instance always runs the same branch.
 */
class MultiActionClickListener(
    private val target: Any,
    private val resId: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (resId) {
            1 -> {
                val target = (this.target as PayFragment)
                // The view model hears of the pay click before the document is opened.
                target.viewModel.onPayClick()
                // requireActivity throws if the fragment is not attached, so this click must come
                // while the fragment is on screen.
                target.requireActivity().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://static.telvolin.ru/uploadmsk/contents/1655/soglashenie_easy_pay.pdf?_ga=1.125490114.915762629.1465198111")
                    )
                )
            }
            else -> {
                (this.target as MediaPlayerAdapter).h.c()
            }
        }
    }
}
