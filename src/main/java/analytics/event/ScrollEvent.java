/*
 * Scroll event whose category, label and screen path come from the caller, with the scroll
 * percentage placed in the ninth AnalyticsEvent argument and the other optional slots null.
 */
package analytics.event;

import java.math.BigDecimal;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollEvent extends AnalyticsEvent {
    public ScrollEvent(@NotNull String category, @NotNull String label, BigDecimal scrollPercent, @NotNull String screenName) {
        super(
                category,
                "scroll",
                label,
                screenName,
                "interactions",
                null,
                null,
                null,
                scrollPercent,
                null,
                null
        );
        // Java requires the super call first, so these null checks run only after the arguments
        // have been handed to AnalyticsEvent; scrollPercent is not checked.
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(screenName, "screenName");
    }
}
