/*
 * Counts the entries in an update-state list that are Loaded, or that report isUpdate.
 */
package ru.jalnotro.core.utils.extensions

import app.update.UpdateState

fun List<UpdateState>.countSelectableItems(): Int {
    return count { it is UpdateState.Loaded }
}

fun List<UpdateState>.countActiveItems(): Int {
    return count { it.isUpdate }
}
