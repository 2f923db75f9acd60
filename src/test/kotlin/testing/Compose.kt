package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.shadows.ShadowDialog
import start.Program

/** The shown compose views of the activity's window and of the dialogs over it, laid out. */
private fun composeRoots(activity: Activity): List<RootForTest> {
    val roots = ArrayList<RootForTest>()
    fun walk(v: View) {
        if (!v.isShown) return
        if (v is RootForTest) roots += v
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(activity.window.decorView)
    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { d -> d.window?.decorView?.let { walk(it) } }
    // Lazy lists compose their rows while measuring, which Robolectric leaves to the next draw.
    roots.forEach { it.measureAndLayoutForTest() }
    return roots
}

/** The texts that the window's (and its dialogs') shown compose views draw, top of the tree first. */
fun composeTexts(activity: Activity): List<String> =
    composeRoots(activity).flatMap { root ->
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
    }

/** Clicks the compose element that shows [text] (itself or merged from its children). */
fun composeTap(activity: Activity, text: String) {
    val node = composeRoots(activity).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
        .firstOrNull { n -> SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        ?: error("no compose element shows \"$text\"; shown: ${composeTexts(activity)}")
    node.config[SemanticsActions.OnClick].action!!.invoke()
    Program.idle()
}
