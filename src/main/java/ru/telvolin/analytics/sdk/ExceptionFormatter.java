/*
 * Builds one string from an optional message followed by a throwable's printed stack trace, or
 * null when both are absent or formatting throws.
 */
package ru.telvolin.analytics.sdk;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.Result;
import kotlin.ResultKt;

public final class ExceptionFormatter {
    public static String formatStackTrace(String message, Throwable throwable) {
        // Returns before any writer is created when there is nothing to print.
        if (throwable == null && (message == null || message.length() == 0)) {
            return null;
        }

        StringWriter stringWriter = new StringWriter();
        if (message != null && message.length() != 0) {
            // The trace follows the message with no separator, e.g. "boom" then
            // "java.lang.IllegalStateException…".
            stringWriter.append(message);
        }
        PrintWriter printWriter = new PrintWriter(stringWriter);

        Object result;
        try {
            if (throwable != null) {
                throwable.printStackTrace(printWriter);
            }
            printWriter.flush();

            StringBuffer buffer = stringWriter.getBuffer();

            result = buffer != null ? buffer.toString() : null;
        } catch (Throwable t) {

            result = ResultKt.createFailure(t);
        }

        printWriter.close();

        // A failed formatting attempt yields null instead of a partial text
        return !(result instanceof Result.Failure) ? (String) result : null;
    }

}
