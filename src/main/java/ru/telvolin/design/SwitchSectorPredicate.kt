/*
 * Tests whether a pair's second value equals the referenced gravity at call time.
 */
package ru.telvolin.design

import kotlin.jvm.internal.Ref

private class SwitchSectorPredicate(private val currentGravity: Ref.IntRef) :
    (Pair<*, Int>) -> Boolean {
    override fun invoke(pair: Pair<*, Int>) = pair.second == currentGravity.element
}
