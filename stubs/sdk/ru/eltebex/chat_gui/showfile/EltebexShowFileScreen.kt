// Stand-in for the Eltebex support chat SDK's file screen (ru.eltebex.chat_gui), which Maven Central
// does not serve: shows the name of the file (an EltebexFile under "fileKey") that the app opens it with.
package ru.eltebex.chat_gui.showfile

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.eltebex.chat_sdk.entity.EltebexFile

class EltebexShowFileScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("fileKey", EltebexFile::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<EltebexFile>("fileKey")
            }?.name
        }
}
