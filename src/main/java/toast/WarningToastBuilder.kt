package toast

import android.content.Context
import android.graphics.drawable.Drawable
import ru.jalnotro.R

/**
 * Warning variant of the toast builder. It loads the warning icon once at construction and returns
 * it for every toast it creates.
 */
internal class WarningToastBuilder(context: Context) : ToastBuilder(context) {

    private val icon: Drawable? = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.pay_sdk_uikit_ic_toast_warning2)

    override fun getIcon(): Drawable? {
        return icon
    }
}
