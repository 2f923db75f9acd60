package io

/** The version text the About screen shows in its toolbar. */
data class VersionLabel(@JvmField val text: String)
