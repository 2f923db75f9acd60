package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog

/** The shown compose views of the activity's window, then of the dialogs shown over it. */
private fun composeRoots(activity: Activity): List<RootForTest> {
    val roots = ArrayList<RootForTest>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is RootForTest) roots += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.window?.decorView }.forEach { walk(it) }
    return roots
}

/** The texts that the window's shown compose views draw, top of the tree first. */
fun composeTexts(activity: Activity): List<String> {
    return composeRoots(activity).flatMap { root ->
        // Lazy lists compose their rows while measuring, which Robolectric leaves to the next draw.
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    }
}

/**
 * Clicks the shown compose node whose text is [text] (or its nearest clickable parent), as a tap does
 * (the node's click action); false when no compose view shows it.
 */
fun composeTap(activity: Activity, text: String): Boolean {
    val node = composeRoots(activity).reversed().flatMap { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
    }.firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } } ?: return false
    var target: SemanticsNode? = node
    while (target != null && SemanticsActions.OnClick !in target.config) target = target.parent
    target?.config?.get(SemanticsActions.OnClick)?.action?.invoke() ?: return false
    return true
}
