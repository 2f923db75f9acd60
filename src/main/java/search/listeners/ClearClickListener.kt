/*
 * On click, empties the search text, hides the keyboard, clears focus from the input field and
 * only then runs the optional cancel callback.
 */
package search.listeners

import android.content.Context
import android.view.View
import ru.jalnotro.views.presentation.views.search.BazarSearchView
import ru.jalnotro.views.utils.extensions.hideKeyboard

class ClearClickListener(
    private val searchView: BazarSearchView,
    private val context: Context,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        searchView.text = ""
        val binding = searchView.binding
        context.hideKeyboard(binding.inputField)
        binding.inputField.clearFocus()
        // Runs last, so the callback sees an already emptied, unfocused field.
        searchView.onCancelButtonClick?.invoke()
    }
}
