/*
 * One-line forwards to kotlin.ranges extensions for clamping values, range membership, random
 * picks, reversing and stepping.
 */
@file:JvmName("RangesTableKt")
@file:JvmMultifileClass

package kotlin.ranges

import kotlin.random.Random

fun a(d: Double) = d.coerceAtMost(1.0)

fun b(i: Int, range: IntRange) = i.coerceIn(range)

fun c(l: Long, range: LongRange) = l.coerceIn(range)

/**
 * A null bound leaves that side unclamped; a min above the max throws IllegalArgumentException.
 */
fun d(integer: Int, integer1: Int?, integer2: Int?): Comparable<Int> = integer.coerceIn(integer1, integer2)

// the cast selects the ClosedRange<Int>.contains(Long) overload
fun e(range: IntRange, l: Long) = (range as ClosedRange<Int>).contains(l)

@SinceKotlin("1.3")
fun f(range: IntRange, d: Random.Default) = range.random(d)

@SinceKotlin("1.3")
fun g(range: LongRange, d: Random.Default) = range.random(d)

@SinceKotlin("1.1")
fun h(): ClosedFloatingPointRange<Float> = 0f.rangeTo(0f)

fun i(range: IntRange) = range.reversed()

/**
 * A step of zero or below throws IllegalArgumentException; 1..10 step 3 yields 1, 4, 7, 10.
 */
fun j(range: IntRange, i: Int) = range.step(i)
