package basebutton

import android.content.Context
import android.util.AttributeSet
import ru.telvolin.paysdkuikit.granat.blur.MtsPaySdkUiKitBlurView

/**
 * The UI kit buttons' base: a blur view, so a BLUR-type button can blur what lies behind it
 * through its blurDelegate.
 */
open class BaseButtonView : MtsPaySdkUiKitBlurView {
    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)
}
