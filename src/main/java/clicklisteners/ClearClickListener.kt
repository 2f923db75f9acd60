package clicklisteners

import android.view.View
import ru.jalnotro.views.presentation.views.search.BazarSearchView

/** The search view's clear button: empties the field, then reports the clear. */
class ClearClickListener(private val searchView: BazarSearchView) : View.OnClickListener {
    override fun onClick(view: View?) {
        searchView.text = ""
        searchView.onClearButtonClick?.invoke()
    }
}
