package ru.jalnotro.main.feature.rtkwizard.presentation

import android.view.View
import app.auth.result.AuthResult
import app.domain.price.setValue
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments

/** The wizard's close button: skips the sign-in and opens the RTK article. */
class RtkWizardCloseClickListener(
    val target: RtkWizardFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val model = (target as RtkWizardFragment).viewModel
        val arguments = ArticleFragmentArguments("", null, null, isFromRtk = true)
        model.eventChannel.setValue(AuthResult.Skip(arguments))
    }
}
