/*
 * Shows every character as a bullet and keeps the source length. The wrapper reads the source on
 * each access, so later edits to a mutable source show up masked.
 */
package app.ui.view

import android.graphics.Rect
import android.text.method.PasswordTransformationMethod
import android.view.View

class PasswordMaskTransformation : PasswordTransformationMethod() {

	override fun getTransformation(source: CharSequence, view: View): CharSequence {

		return MaskedCharSequence(source)
	}

	/**
	 * The empty body skips the superclass's focus-change handling.
	 */
	override fun onFocusChanged(
		view: View?,
		sourceText: CharSequence?,
		focused: Boolean,
		direction: Int,
		previouslyFocusedRect: Rect?
	) {

	}

	class MaskedCharSequence(private val source: CharSequence) : CharSequence {

		/**
		 * Sub-sequences return the masked source characters.
		 */
		override fun subSequence(startIndex: Int, endIndex: Int): CharSequence = MaskedCharSequence(source.subSequence(startIndex, endIndex))

		/**
		 * Every index, including one past the source length, returns the bullet, since the source
		 * is never read here.
		 */
		override fun get(index: Int) = '•'

		override val length get() = source.length

	}

}
