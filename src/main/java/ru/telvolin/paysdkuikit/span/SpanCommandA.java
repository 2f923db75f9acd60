/*
 * A SpanCommand variant that passes null to its parent constructor.
 */
package ru.telvolin.paysdkuikit.span;

public final class SpanCommandA extends SpanCommand {

    protected SpanCommandA() {
        super(null);
    }
}
