/*
 * Shows the search view's cancel button while the observed view has focus and hides it once focus
 * is lost; the view argument is unused.
 */
package search.listeners

import android.view.View
import androidx.core.view.isVisible
import ru.jalnotro.views.presentation.views.search.BazarSearchView

class CancelFocusListener(
    private val searchView: BazarSearchView,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, focus: Boolean) {
        searchView.binding.cancelButton.isVisible = focus
    }
}
