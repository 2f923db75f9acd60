package ru.telvolin.paysdkuikit.cell

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import ru.jalnotro.R
import app.binding2.CellBinding
import ru.telvolin.paysdkuikit.ext.resolveColor
import ru.telvolin.paysdkuikit.ext.setVisible

/**
 * A custom composite view representing a list cell with an optional left image,
 * title, subtitle, right text, caption and a right-side icon.
 *
 * Subviews include:
 * - imageViewLeftImage — optional image on the left side of the cell;
 * - textViewTitle — primary title text;
 * - textViewSubTitle — optional subtitle text below the title;
 * - imageViewRightIcon — optional icon aligned to the right.
 */
public class PaySdkUiKitCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs, 0) {

    private val binding = CellBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Stays null until setRightResourceImage is called. In that case setChecked(false) passes 0,
     * which leaves the right icon without a drawable.
     */
    private var defaultRightIconRes: Int? = null

    init {
        binding.imageViewBottomRightBadgeImage.isVisible = false
    }

    /** The title text displayed in the cell. Hides the view if empty. */
    public var title: String?
        get() = binding.textViewTitle.text?.toString()
        set(value) {
            binding.textViewTitle.text = value
            binding.textViewTitle.isVisible = !value.isNullOrEmpty()
        }

    /** The subtitle text displayed below the title. Hides the view if empty. */
    public var subtitle: String?
        get() = binding.textViewSubTitle.text?.toString()
        set(value) {
            binding.textViewSubTitle.text = value
            binding.textViewSubTitle.isVisible = !value.isNullOrEmpty()
        }

    /** The optional right-side text. Hides the view if empty. */
    public var rightText: String?
        get() = binding.textViewRightText.text.toString()
        set(value) {
            binding.textViewRightText.text = value
            binding.textViewRightText.isVisible = !value.isNullOrEmpty()
        }

    /** The optional balance text. Hides the view if empty. */
    public var caption: String?
        get() = binding.textViewCaption.text.toString()
        set(value) {
            // The value is inserted into the balance string resource. Visibility is decided from
            // the raw value, so a null or empty balance hides the view even though text is still
            // assigned.
            val text = binding.textViewCaption.context.getString(R.string.mts_pay_sdk_uikit_account_balance, value)
            binding.textViewCaption.text = text
            binding.textViewCaption.isVisible = !value.isNullOrEmpty()
        }

    public fun setShowBottomRightBadge(value: Boolean) {
        binding.imageViewBottomRightBadgeImage.isVisible = value
    }

    public fun setBadgeBottomRightResource(@DrawableRes drawableResId: Int) {
        binding.imageViewBottomRightBadgeImage.setImageResource(drawableResId)
    }

    public fun setMasterAccount(value: Boolean) {
        binding.textViewMasterAccount.isVisible = value
    }

    public fun setBalanceColorResource(@ColorRes colorId: Int) {
        binding.textViewCaption.setTextColor(colorId.resolveColor(context))
    }

    /** Sets the visibility of the right-side icon. */
    public fun setRightIconVisibility(isVisible: Boolean) {
        binding.imageViewRightIcon.setVisible(isVisible)
    }

    /** Sets the OnClickListener for the right icon. */
    public fun setOnRightIconClickListener(listener: View.OnClickListener) {
        binding.imageViewRightIcon.setOnClickListener(listener)
    }

    /**
     * Loads the left-side image of the cell from [imageUrl] with Glide.
     * If [imageUrl] is null, [placeholder] is set as the image instead.
     *
     * @param placeholder Drawable resource also passed to the Glide request
     * @param imageUrl URL to load the image from
     */
    public fun loadLeftImage(@DrawableRes placeholder: Int, imageUrl: String?) {
        // pic is null only for a null URL, because the Glide chain returns its target. So the
        // placeholder is set directly only when there is nothing to load.
        val pic = imageUrl?.let {
            Glide.with(this)
                .load(it)
                .fitCenter()
                .placeholder(placeholder)
                .error(placeholder)
                .into(binding.imageViewLeftImage)
        }
        if (pic == null) setLeftResourceImage(placeholder)
    }

    /**
     * Sets the left-side image for the cell.
     *
     * @param imageId Drawable resource ID for the image.
     */
    public fun setLeftResourceImage(@DrawableRes imageId: Int) {
        binding.imageViewLeftImage.setImageResource(imageId)
    }

    /**
     * Sets the right-side image for the cell.
     *
     * @param imageId Drawable resource ID for the image.
     */
    public fun setRightResourceImage(@DrawableRes imageId: Int) {
        binding.imageViewRightIcon.setImageResource(imageId)
        // Set after the image so a later setChecked(false) restores this icon rather than the
        // check mark.
        defaultRightIconRes = imageId
    }

    /**
     * Marks the cell as checked or unchecked.
     *
     * Updates the right-side icon:
     *  - If [isChecked] is true, shows the `pay_sdk_uikit_check_red` icon;
     *  - If false, restores the icon previously set via [setRightResourceImage], or clears it if none was set.
     *
     * @param isChecked True to show the checked state, false to restore default.
     */
    public fun setChecked(isChecked: Boolean) {
        // Parsed as `isChecked ? check : (defaultRightIconRes ?: 0)`. Unchecking restores the last
        // icon from setRightResourceImage.
        val drawableRes = if (isChecked) R.drawable.pay_sdk_uikit_check_red else defaultRightIconRes ?: 0
        binding.imageViewRightIcon.setImageResource(drawableRes)
    }

    public fun setLoading(isLoading: Boolean) {
        // isInvisible keeps the icon's space, so the cell does not reflow while the progress bar
        // replaces it.
        binding.imageViewRightIcon.isInvisible = isLoading
        binding.progressBar.isVisible = isLoading
    }
}
