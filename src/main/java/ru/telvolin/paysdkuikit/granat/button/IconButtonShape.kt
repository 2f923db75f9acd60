package ru.telvolin.paysdkuikit.granat.button

/**
 * Shape of a [PaySdkUiKitIconButton], in the order of the XML shape attribute: SQUARE rounds the
 * corners by the size's corner radius, CIRCLE by the full size.
 */
enum class IconButtonShape { SQUARE, CIRCLE }
