/*
 * Implements AlarmScheduler, adding nothing but the stored Context property.
 */
package app.contextimpl

import android.content.Context

import app.update2.AlarmScheduler

class ContextHolderImpl(
    val context: Context,
) : AlarmScheduler
