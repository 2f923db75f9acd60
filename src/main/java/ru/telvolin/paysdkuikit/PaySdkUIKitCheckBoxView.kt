/*
 * Builds a vertical row of a custom checkbox with description, additional description, error text
 * and an info icon. bindData resets every child, fills them from a CheckBoxData, attaches
 * listeners and picks a CheckBoxViewState for the data's variant, then assigns state and applies
 * the checked flag. Assigning state restyles the description and info icon and re-applies the
 * checkbox's current checked value through updateCheckedState, which treats the enabled, disabled
 * and error cases differently. When XML attributes are present, init reads them and calls bindData
 * with data of the chosen type.
 */
package ru.telvolin.paysdkuikit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ImageView
import ru.jalnotro.R
import ru.telvolin.paysdkuikit.ext.colorInt

class PaySdkUIKitCheckBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_STATE = 0
    }

    private val checkBox: PaySdkUIKitCheckBox
    private val descriptionContentView: TextView
    private val additionalDescriptionView: TextView
    private val errorView: TextView
    private val infoImageView: ImageView

    /**
     * The field is written before updateCheckedState runs, because that method branches on state;
     * the checkbox's current checked value is then re-applied under the new state.
     */
    var state: CheckBoxViewState = CheckBoxViewState.Enabled
        set(value) {
            field = value

            updateCheckedState(checkBox.isChecked())

            when (value) {
                is CheckBoxViewState.Enabled -> {
                    applyEnabledStyle()
                    errorView.setVisibility(View.GONE)
                }

                is CheckBoxViewState.Disabled -> {
                    // Disabled uses the primary text color, whereas Enabled and WithError switch
                    // to neutral_200 through applyEnabledStyle.
                    descriptionContentView.setTextColor(context.colorInt(R.color.pay_sdk_ui_kit_mts_pay_text_primary))
                    descriptionContentView.setEnabled(false)
                    descriptionContentView.setClickable(false)
                    infoImageView.setEnabled(false)
                    infoImageView.setClickable(false)
                    errorView.setVisibility(View.GONE)
                }

                is CheckBoxViewState.WithError -> {
                    // A null errorText leaves the error view as it was; bindData has already
                    // hidden it and cleared its text.
                    val errorText = value.errorText
                    applyEnabledStyle()
                    errorText?.let {
                        errorView.setVisibility(View.VISIBLE)
                        errorView.text = it
                    }
                }
            }
        }

    var checkedListener: ((Boolean) -> Unit)? = null

    init {
        inflate(context, R.layout.pay_sdk_uikit_checkbox_view, this)

        checkBox = findViewById(R.id.paySdkUIKitCheckBox)
        descriptionContentView = findViewById(R.id.paySdkUIKitTextViewDescriptionContent)
        additionalDescriptionView = findViewById(R.id.paySdkUIKitTextViewAdditionalDescription)
        errorView = findViewById(R.id.paySdkUIKitTextViewError)
        infoImageView = findViewById(R.id.paySdkUIKitImageViewInfo)

        orientation = VERTICAL
        isClickable = true

        // Attributes are read by position in R.styleable.PaySdkUIKitCheckBoxView: 0 info, 1 type, 2 text,
        // 4 checked. Any type other than 0 to 2 binds nothing, and links and info taps get no-op
        // handlers.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.PaySdkUIKitCheckBoxView)
            // With no type attribute the default 0 binds link data whose info tap does nothing.
            val type = typedArray.getInt(R.styleable.PaySdkUIKitCheckBoxView_payCheckBoxType, 0)
            // A missing text attribute becomes an empty string, so bindData always has text.
            val text = typedArray.getString(R.styleable.PaySdkUIKitCheckBoxView_payCheckBoxText) ?: ""
            val infoText = typedArray.getString(R.styleable.PaySdkUIKitCheckBoxView_payCheckBoxInfoText)
            val checked = typedArray.getBoolean(R.styleable.PaySdkUIKitCheckBoxView_payCheckBoxChecked, false)
            // Recycled only after every value has been read.
            typedArray.recycle()

            // Type: 0 - link data, 1 - plain data, 2 - data with error
            when (type) {
                0 -> bindData(CheckBoxData.LinkData(text, checked, infoText) {})
                1 -> bindData(CheckBoxData.PlainData(text, checked, infoText))
                2 -> bindData(CheckBoxData.ErrorData(text, infoText, checked) {})
            }
        }
    }

    /**
     * Clears texts, listeners and visibility first, so nothing from a previously bound
     * CheckBoxData carries over.
     */
    fun bindData(data: CheckBoxData) {
        errorView.text = ""
        descriptionContentView.text = ""
        additionalDescriptionView.text = ""
        infoImageView.isEnabled = true
        infoImageView.isClickable = true
        // Detached first, so the previous listener is gone before any checked value changes during
        // this bind.
        checkBox.setOnCheckedChangeListener(null)
        infoImageView.setOnClickListener(null)

        infoImageView.setVisibility(View.GONE)
        errorView.setVisibility(View.GONE)
        descriptionContentView.setVisibility(View.GONE)
        additionalDescriptionView.setVisibility(View.GONE)

        // All children were hidden above, and only the description is always shown again; the
        // others reappear only when the data provides their content.
        descriptionContentView.setVisibility(View.VISIBLE)
        descriptionContentView.text = data.text
        descriptionContentView.setTextColor(context.colorInt(R.color.pay_sdk_ui_kit_mts_pay_text_primary))

        // The icon only becomes visible here; it gets a click listener just for LinkData and
        // ErrorData.
        if (data.hasInfo) {
            infoImageView.setVisibility(View.VISIBLE)
            infoImageView.setClickable(true)
            infoImageView.setFocusable(true)
        }

        val additionalText = data.additionalText
        if (additionalText != null) {
            additionalDescriptionView.setVisibility(View.VISIBLE)
            additionalDescriptionView.setTextColor(context.colorInt(R.color.pay_sdk_uikit_neutral_400))
            additionalDescriptionView.setText(additionalText)
        }

        // LinkData makes a description tap toggle the checkbox and yields Enabled; PlainData
        // attaches no listeners and yields Disabled; ErrorData attaches DescriptionClickListener
        // and yields WithError carrying its error text.
        val newState = when (data) {
            is CheckBoxData.LinkData -> {
                descriptionContentView.setOnClickListener { checkBox.performClick() }
                if (data.hasInfo) {
                    infoImageView.setOnClickListener { data.infoListener.invoke() }
                }
                checkBox.setOnCheckedChangeListener(CheckedChangeLinkListener(this))
                CheckBoxViewState.Enabled
            }

            is CheckBoxData.PlainData -> {
                CheckBoxViewState.Disabled
            }

            is CheckBoxData.ErrorData -> {
                descriptionContentView.setOnClickListener(DescriptionClickListener(this))
                if (data.hasInfo) {
                    infoImageView.setOnClickListener { data.infoListener.invoke() }
                }
                checkBox.setOnCheckedChangeListener(CheckedChangeWithErrorListener(this))
                CheckBoxViewState.WithError(data.errorText)
            }
        }

        // Restyles the views and re-applies the old checked value; the next line then applies
        // data.checked, so the final checked value comes from the data.
        state = newState
        updateCheckedState(data.checked)
    }

    /**
     * Enabled and Disabled both set the checked value and clear the error mark, differing only in
     * whether the checkbox is enabled; WithError hands the value to setCheckedInErrorState and
     * changes neither enabled nor isError here.
     */
    fun updateCheckedState(value: Boolean) {
        when (state) {
            is CheckBoxViewState.Enabled -> {
                checkBox.isChecked = value
                checkBox.setEnabled(true)
                checkBox.isError = false
            }

            is CheckBoxViewState.Disabled -> {
                checkBox.isChecked = value
                checkBox.setEnabled(false)
                checkBox.isError = false
            }

            is CheckBoxViewState.WithError -> {
                checkBox.setCheckedInErrorState(value)
            }

        }
    }

    /**
     * Shared by the Enabled and WithError states; it replaces the primary color set in bindData
     * with neutral_200 and makes the description and info icon enabled and clickable.
     */
    fun applyEnabledStyle() {
        descriptionContentView.setTextColor(context.colorInt(R.color.pay_sdk_uikit_neutral_200))
        descriptionContentView.setEnabled(true)
        descriptionContentView.setClickable(true)
        infoImageView.setEnabled(true)
        infoImageView.setClickable(true)
    }

}
