package ru.telvolin.paysdkuikit

import com.bumptech.glide.module.AppGlideModule

/**
 * Declares no members; all Glide configuration is inherited from AppGlideModule.
 */
class MTSPayUiKitGlideModule : AppGlideModule()
