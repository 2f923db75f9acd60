/*
 * A compound search field. It inflates its layout into itself, looks up the cancel button, clear
 * button and input field, and hands itself to the text, click and focus listeners attached to
 * them. Callers read and write the query through text, observe it through textFlow, and can store
 * callbacks in the three public function properties. Writing text also recomputes the clear
 * button's visibility, so the button is hidden while the field is empty.
 */
package ru.jalnotro.views.presentation.views.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SearchViewBinding
import clicklisteners.ClearClickListener
import com.google.android.material.button.MaterialButton
import kotlinx.coroutines.flow.Flow
import ru.jalnotro.R
import ru.jalnotro.views.utils.extensions.hideKeyboard
import ru.jalnotro.views.utils.extensions.textChangesFlow
import search.listeners.CancelFocusListener
import search.listeners.SearchTextWatcher
import androidx.viewbinding.ViewBindings

class BazarSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_FLAGS,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * This must stay above binding because Kotlin runs initialisers and init blocks in declaration
     * order. If it moved below, bindViews would find no children and throw.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_bazar_search, this, true)
    }

    val binding = bindViews()

    var onSearchTextChanged: ((String) -> Unit)? = null

    var onClearButtonClick: (() -> Unit)? = null

    var onCancelButtonClick: (() -> Unit)? = null

    /**
     * Every listener receives this view itself, and the cancel button's listener also receives the
     * context.
     */
    init {

        binding.inputField.addTextChangedListener(
            SearchTextWatcher(this)
        )

        binding.clearButton.setOnClickListener(
            ClearClickListener(this)
        )

        binding.cancelButton.setOnClickListener(
            search.listeners.ClearClickListener(this, context)
        )

        binding.inputField.setOnFocusChangeListener(
            CancelFocusListener(this)
        )
    }

    // Looks up the inflated child views; a missing one fails with its resource name.
    private fun bindViews(): SearchViewBinding {
        // id is reassigned before each lookup, so a null result reports the view that was being
        // looked up. The icon, dummy frame and background are only checked for presence and are
        // not kept in the binding.
        var id = R.id.btnCancel
        val cancelButton = ViewBindings.findChildViewById(this, id) as MaterialButton?
        if (cancelButton != null) {
            id = R.id.btnClear
            val clearButton = ViewBindings.findChildViewById(this, id) as MaterialButton?
            if (clearButton != null) {
                id = R.id.etSearch
                val inputField = ViewBindings.findChildViewById(this, id) as AppCompatEditText?
                if (inputField != null) {
                    id = R.id.icSearch
                    if (ViewBindings.findChildViewById(this, id) as ImageView? != null) {
                        id = R.id.lDummy
                        if (ViewBindings.findChildViewById(this, id) as FrameLayout? != null) {
                            id = R.id.vBackground
                            if (ViewBindings.findChildViewById<View>(this, id) != null) {
                                return SearchViewBinding(this, cancelButton, clearButton, inputField)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun updateClearButtonVisibility() {
        // Null and empty text both give GONE, so the hidden button takes no layout space.
        val visibility = if (binding.inputField.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.clearButton.visibility = visibility
    }

    override fun clearFocus() {
        super.clearFocus()

        context.hideKeyboard(binding.inputField)
        binding.inputField.clearFocus()
    }

    val editTextView: View
        get() = binding.inputField

    var text: String?
        get() = binding.inputField.text?.toString()
        set(value) {

            // setText also notifies the attached text watcher, and the clear button is then synced
            // explicitly.
            binding.inputField.setText(value)
            updateClearButtonVisibility()
        }

    /**
     * Every read calls textChangesFlow again instead of caching a result.
     */
    val textFlow: Flow<String>
        get() = binding.inputField.textChangesFlow()

    fun setOnSearchClickListener(listener: OnClickListener) {
        binding.inputField.setOnClickListener(listener)
    }

    private companion object {
        const val DEFAULT_FLAGS = 0
    }
}
