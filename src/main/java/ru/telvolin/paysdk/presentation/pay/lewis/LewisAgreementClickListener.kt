package ru.telvolin.paysdk.presentation.pay.lewis

import android.content.Intent
import android.net.Uri
import android.view.View

/**
 * The agreement link of [LewisRefillFragment] (its branch of the article's merged `ClickHandler`):
 * the view model marks the link visited, then a viewer opens the fixed agreement document.
 */
internal class LewisAgreementClickListener(private val fragment: LewisRefillFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.onCalculate()
        fragment.requireActivity().startActivity(
            Intent(
                "android.intent.action.VIEW",
                Uri.parse("http://static.example/uploadmsk/contents/1655/soglashenie_easy_pay.pdf?_ga=1.125490114.915762629.1465198111"),
            ),
        )
    }
}
