package ru.jalnotro

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's own res/, compiled by aapt with the libraries' resources, inflates through R. */
@RunWith(RobolectricTestRunner::class)
class ResourcePipelineTest {
    @Test
    fun appLayoutInflatesWithMaterialViews() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_JalnoTro)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_ask_delete_update, null)
        assertTrue(view is ConstraintLayout)
        val cancel = view.findViewById<MaterialButton>(R.id.btnCancel)!!
        assertEquals(context.getString(R.string.common_cancel), cancel.text.toString())
    }

    /**
     * Every layout of the app's res/layout inflates under the app theme, in an activity (a
     * `<merge>` layout into a parent). A layout may fail only on a view class of this project
     * that excluded-sources.txt still leaves out of the build, or on a Hilt view or fragment, which asks
     * for the app's own Hilt activity or application as its host.
     */
    @Test
    fun everyLayoutInflates() {
        val context = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        context.setTheme(R.style.Theme_JalnoTro)
        val leftOut = File("excluded-sources.txt").readLines()
            .map { it.substringBeforeLast('.').replace('/', '.') }.toSet()
        val failed = File("src/main/res/layout").list()!!.sorted().mapNotNull { file ->
            val name = file.substringBefore('.')
            val merge = File("src/main/res/layout", file).readText().contains("<merge")
            val error = runCatching {
                context.layoutInflater.inflate(R.layout::class.java.getField(name).getInt(null), FrameLayout(context), merge)
            }.exceptionOrNull() ?: return@mapNotNull null
            val causes = generateSequence(error) { it.cause }.toList()
            val missing = causes.filterIsInstance<ClassNotFoundException>().firstOrNull()
            if (missing != null && missing.message.orEmpty().trim() in leftOut) null
            else if (causes.last().message.orEmpty().contains("Hilt view must be attached")) null
            else if (causes.last().message.orEmpty().contains("does not implement interface dagger.hilt")) null
            else "$name: ${causes.last()}"
        }
        assertEquals("", failed.joinToString("\n"))
    }
}
