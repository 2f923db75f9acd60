package ru.telvolin.paysdkuikit

import glidesupport.BaseGlideModule

/**
 * Declares no members; all Glide configuration is inherited from BaseGlideModule.
 */
class MTSPayUiKitGlideModule : BaseGlideModule()
