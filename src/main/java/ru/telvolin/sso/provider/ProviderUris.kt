package ru.telvolin.sso.provider

import android.net.Uri

internal object ProviderUris {

    /**
     * For package com.example.app this gives com.example.app.sso.provider.
     */
    fun getAuthority(packageName: String): String =
        "$packageName.sso.provider"

    fun getContentUri(packageName: String): Uri =
        Uri.parse("content://${getAuthority(packageName)}/accounts")

}
