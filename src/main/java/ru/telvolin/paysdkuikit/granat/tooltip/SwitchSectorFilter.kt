/*
 * A predicate that accepts a sector-and-gravity pair when its gravity equals the value currently
 * held in a shared Ref.IntRef.
 */
package ru.telvolin.paysdkuikit.granat.tooltip

import ru.telvolin.design.TooltipSector

import kotlin.Pair
import kotlin.jvm.internal.Ref

internal class SwitchSectorFilter(private val currentGravity: Ref.IntRef) :
    Function1<Pair<TooltipSector, Int>, Boolean> {

    override fun invoke(pair: Pair<TooltipSector, Int>): Boolean {
        // The value is read on each call, so a change the owner makes to the ref applies to later
        // checks.
        return pair.second == currentGravity.element
    }
}
