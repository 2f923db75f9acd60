/*
 * Parcelable holder of a package name and an update flag, serialized by Parcelize.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.deleteupdate.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AskDeleteUpdateArguments(
    val packageName: String,
    val isUpdate: Boolean
) : Parcelable
