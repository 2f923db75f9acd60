/*
 * Another SpanCommand variant, constructed by passing null upward to SpanCommand.
 */
package ru.telvolin.paysdkuikit.span;

public final class SpanCommandF extends SpanCommand {

    protected SpanCommandF() {
        super(null);
    }
}
