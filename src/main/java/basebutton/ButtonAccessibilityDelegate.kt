package basebutton

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Announces a UI kit button as a button with its text, enabled as the button reports itself
 * (a button showing its loader reports disabled).
 */
class ButtonAccessibilityDelegate(
    private val text: CharSequence?,
    private val button: View
) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = android.widget.Button::class.java.name
        info.contentDescription = text
        info.isEnabled = button.isEnabled
    }
}
