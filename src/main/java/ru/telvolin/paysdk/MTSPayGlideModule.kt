package ru.telvolin.paysdk

/**
 * Adds no members of its own; all behaviour comes from AppGlideModule.
 */
class MTSPayGlideModule : com.bumptech.glide.module.AppGlideModule()
