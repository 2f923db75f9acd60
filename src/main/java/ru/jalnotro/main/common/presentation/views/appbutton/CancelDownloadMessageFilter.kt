/*
 * Accepts every string pair, so passing it as a filter suppresses nothing.
 */
package ru.jalnotro.main.common.presentation.views.appbutton

import app.text.StringValuePair

private object CancelDownloadMessageFilter: (StringValuePair) -> Boolean {
    override fun invoke(it: StringValuePair): Boolean = true
}
