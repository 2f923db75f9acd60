/*
 * Holds a display text with an optional subtitle.
 */
package app.payment

class TextInfo(val text: String, val subtitle: String?)
