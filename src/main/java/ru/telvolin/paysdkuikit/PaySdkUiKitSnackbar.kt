package ru.telvolin.paysdkuikit

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.dimenFloat

/**
 * The UI kit's snackbar: the kit's own content view (icon, message, divider, text or icon action)
 * laid into a material [Snackbar] shown over [parent], [bottomMargin] pixels above its bottom.
 */
class PaySdkUiKitSnackbar(private val parent: View, val bottomMargin: Int) {

    val contentView: View =
        LayoutInflater.from(parent.context).inflate(R.layout.pay_sdk_uikit_snackbar_view, null, false)
    val snackbarContainer: View = contentView.findViewById(R.id.paySdkUiKitSnackbarContainer)
    val imageViewIcon: ImageView = contentView.findViewById(R.id.paySdkUiKitSnackbarIcon)
    val textViewMessage: TextView = contentView.findViewById(R.id.paySdkUiKitSnackbarMessage)
    val divider: View = contentView.findViewById(R.id.paySdkUiKitSnackbarDivider)
    val textViewAction: TextView = contentView.findViewById(R.id.paySdkUiKitSnackbarAction)
    val iconButtonAction: ImageView = contentView.findViewById(R.id.paySdkUiKitSnackbarIconAction)

    var materialSnackbar: Snackbar? = null
        private set
    val snackbarLayout: ViewGroup?
        get() = materialSnackbar?.view as? ViewGroup

    /** Makes the material snackbar that will carry [contentView]. */
    fun prepare() {
        materialSnackbar = Snackbar.make(parent, "", Snackbar.LENGTH_LONG)
    }

    fun backgroundDrawable(): Drawable = GradientDrawable().apply {
        cornerRadius = dimenFloat(R.dimen.pay_sdk_uikit_snackbar_view_bottom_margin, parent.context)
        setColor(ContextCompat.getColor(parent.context, R.color.mts_pay_sdk_uikit_background_inverted))
    }

    fun iconDrawable(): Drawable? = ContextCompat.getDrawable(parent.context, R.drawable.pay_sdk_uikit_ic_toast_warning2)

    fun dismiss() {
        materialSnackbar?.dismiss()
    }
}
