/*
 * SpanCommand variant with no state; hands null to the superclass.
 */
package ru.telvolin.paysdkuikit.span;

public final class SpanCommandC extends SpanCommand {

    protected SpanCommandC() {
        super(null);
    }
}
