/*
 * Inflates the promo layout into this ConstraintLayout, then looks up the icon, title, description
 * and two badge children and keeps them as fields. The public setters each write text or
 * visibility to one of these children, with no state of their own. Init styles the badges once:
 * the default badge gets its gray background and the premium badge its animating flag.
 */
package ru.telvolin.paysdkuikit.cell

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.PaySdkUiKitBadge
import ru.telvolin.paysdkuikit.ext.setVisible

/**
 * A promotional cell component featuring an icon, title, description, and optional promotional badges.
 *
 * The component consists of:
 * - Left icon ([leftIconView])
 * - Title text ([titleView])
 * - Description text ([descriptionView]), hidden when empty
 * - Default promotional badge ([defaultBadgeView])
 * - Premium promotional badge ([premiumBadgeView])
 *
 * Badge visibility is controlled through [setDefaultBadgeVisibility] and [setPremiumBadgeVisibility].
 */
public class PaySdkUiKitCellPromo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Each view field is assigned once in init, right after inflation, so all are non-null for the
     * view's lifetime.
     */
    private val leftIconView: ShapeableImageView
    private val titleView: TextView
    private val descriptionView: TextView
    private val defaultBadgeView: PaySdkUiKitBadge
    private val premiumBadgeView: PaySdkUiKitBadge

    init {
        // Must run before the findViewById calls below, because the children exist in this view
        // only after inflation attaches them.
        View.inflate(context, R.layout.pay_sdk_uikit_cell_promo, this)

        leftIconView = findViewById(R.id.paySdkUiKitCellPromoImageViewLeftIcon)
        titleView = findViewById(R.id.paySdkUiKitCellPromoTextViewTitle)
        descriptionView = findViewById(R.id.paySdkUiKitCellPromoTextViewDescription)
        defaultBadgeView = findViewById(R.id.paySdkUiKitCellPromoBadgeDefault)
        premiumBadgeView = findViewById(R.id.paySdkUiKitCellPromoBadgePremium)

        defaultBadgeView.setBackground(R.drawable.pay_sdk_uikit_bg_gray_corner_8dp)
        premiumBadgeView.animating = true
    }

    public fun setTitle(text: String) {
        titleView.text = text
    }

    public fun setDescription(text: String?) {
        // Null or empty hides the description, but the text is still written, so an empty value
        // also clears any earlier text.
        descriptionView.setVisible(!text.isNullOrEmpty())
        descriptionView.text = text
    }

    public fun setPremiumBadgeVisibility(isVisible: Boolean) {
        premiumBadgeView.setVisible(isVisible)
    }

    public fun setPremiumBadgeText(text: String) {
        premiumBadgeView.setText(text)
    }

    public fun setDefaultBadgeVisibility(isVisible: Boolean) {
        defaultBadgeView.setVisible(isVisible)
    }

    public fun setDefaultBadgeText(text: String) {
        defaultBadgeView.setText(text)
    }
}
