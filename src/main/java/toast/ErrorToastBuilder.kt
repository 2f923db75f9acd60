/*
 * Error variant of the toast builder. It loads the error icon once at construction and returns it
 * for every toast it creates.
 */
package toast

import android.content.Context
import android.graphics.drawable.Drawable
import ru.jalnotro.R

internal class ErrorToastBuilder(context: Context) : ToastBuilder(context) {

    private val icon: Drawable? = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.pay_sdk_uikit_ic_toast_error2)

    override fun getIcon(): Drawable? {
        return icon
    }
}
