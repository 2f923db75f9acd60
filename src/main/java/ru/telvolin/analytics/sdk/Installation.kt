/*
 * Groups install-attribution details as strings: referrer, click and install-begin timestamps,
 * install version and store-related fields.
 */
package ru.telvolin.analytics.sdk

data class Installation (
    val installReferrer: String,
    val refClickTsSec: String,
    val refClickTsServerSec: String,
    val installBeginTsSec: String,
    val installBeginTsServerSec: String,
    val installVersion: String,
    val googlePlayInstant: String,
    val hmsGrsCountryCode: String
)
