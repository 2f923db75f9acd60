/*
 * Stateless SpanCommand subtype built by passing null to its parent.
 */
package ru.telvolin.paysdkuikit.span;

public final class SpanCommandD extends SpanCommand {

    protected SpanCommandD() {
        super(null);
    }
}
