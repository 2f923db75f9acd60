package search.listeners

import android.text.Editable
import android.text.TextWatcher
import ru.jalnotro.views.presentation.views.search.BazarSearchView

/** Shows the clear button while there is text and reports each change of the whole text. */
class SearchTextWatcher(private val searchView: BazarSearchView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        searchView.updateClearButtonVisibility()
        searchView.onSearchTextChanged?.invoke(s?.toString().orEmpty())
    }
}
