package ru.jalnotro

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
}
