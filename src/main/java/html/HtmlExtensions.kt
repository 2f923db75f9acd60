package html

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The string read as HTML (legacy mode: paragraphs and line breaks as in the platform's Html). */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
