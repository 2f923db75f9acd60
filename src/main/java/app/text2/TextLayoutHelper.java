/*
 * Declares callbacks for laying out text spans: drawing a span, ordering two spans, and supplying
 * a count and characters.
 */
package app.text2;

import app.text.controller.SpanController;
import app.text.span.Span;

public interface TextLayoutHelper {
    void drawSpan(SpanController spanController, SpanController lastSpanController, int spanIndex);

    int compareSpans(Span span1, Span span2);

    char separator();

    int spanCount();

    char fillChar();
}
