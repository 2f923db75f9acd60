/*
 * Casts one stored target to a different type depending on the entry point that is called. A menu
 * click treats it as a web view fragment, execute treats it as a schedule initializer, and run
 * treats it as a contacts view model. Each call therefore needs a target of the matching type, or
 * the cast throws.
 */
package ui.callbacks

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import ai.Action
import ih.h_2
import ru.jalnotro.R
import ru.jalnotro.main.feature.webview.presentation.WebViewFragment
import ru.jalnotro.main.utils.extensions.shareText
import ru.telvolin.paysdk.presentation.service.contacts.ContactsViewModelImpl
import sync.TaskGuard.ResultListener

class MenuClickAction(private val target:Any):Toolbar.OnMenuItemClickListener, ResultListener, Action {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val fragment = target as WebViewFragment
        val d = WebViewFragment.allowedDomains
        var result = false
        // Only the share item is consumed. It shares the link and the resolved description, and
        // every other item returns false.
        if (menuItem.itemId == R.id.mShare) {
            // With no context nothing is shared, but the click still returns true.
            fragment.context?.let { ctx ->
                val link: String? = fragment.getArgs()?.link
                val text: String? = fragment.getArgs()?.description?.resolve(fragment.context)
                (ctx as h_2.a_2).shareText(link, text)
            }
            result = true
        }
        return result
    }

    override fun execute(): Any? {
        val initializer = target as ContextScheduleInitializer
        // schedules every active context once
        for (entry in initializer.store.activeContexts()) {
            initializer.scheduler.schedule(entry, 1)
        }
        return null
    }

    override fun run() {
        val vm = target as ContactsViewModelImpl
        // Both flags are set back to false together.
        vm.timerExpired.value = false
        vm.searchCompleted.value = false
    }
}
