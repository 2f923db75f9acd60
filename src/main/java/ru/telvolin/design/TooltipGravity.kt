/*
 * Five gravity values: NO and the four sides.
 */
package ru.telvolin.design

enum class TooltipGravity {
    NO, LEFT, RIGHT, TOP, BOTTOM
}
