package ru.telvolin.analytics.sdk.libconfig

/**
 * The vendor service modes a build can be made for; DeviceInfo looks for the lowercase name in
 * its service mode.
 */
internal enum class VendorServices { GOOGLE, HUAWEI, ALLSERV, NOSERV }
