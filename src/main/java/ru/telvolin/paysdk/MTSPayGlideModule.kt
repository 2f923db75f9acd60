package ru.telvolin.paysdk

/**
 * Adds no members of its own; all behaviour comes from b8.a_2.
 */
class MTSPayGlideModule : b8.a_2()
