/*
 * Accepts a signature if it matches, ignoring case, an entry of a bundled string-array resource or
 * if local storage knows it.
 */
package ru.telvolin.sso.data

import android.content.Context
import ru.telvolin.sso.R
import ru.telvolin.sso.data.local.LocalStorageApi

internal class SSOSignWhiteListImpl(
    context: Context,
    private val signsDataSource: LocalStorageApi,
) : SSOSignWhiteList {

    /**
     * Read once at construction, so the resource list is fixed for this instance's lifetime.
     */
    private val items = context.resources
        .getStringArray(R.array.sdk_sso_white_list)
        .toList()

    override fun contains(sign: String): Boolean =
        items.find { item -> item.equals(sign, true) } != null ||
            signsDataSource.exists(sign)

}
