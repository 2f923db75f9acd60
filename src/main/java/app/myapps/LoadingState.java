/*
 * Models two loading outcomes, cancelled and completed, each carrying a text colour attribute, a
 * text appearance style and a string resource chosen by the subtype, plus a long showTillMs value.
 * The base class sets the style itself, and subtypes pass only colour and text. Subtypes compare
 * and hash by showTillMs alone, since their resource fields are the same for every instance of a
 * subtype.
 */
package app.myapps;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class LoadingState {

    public LoadingState(
        int colorAttr,
        int textRes
    ) {
        this.colorAttr = colorAttr;
        // Style is not a constructor argument, so every state shares this one text appearance.
        this.styleRes = R.style.TextAppearance_App_P3_Middle;
        this.textRes = textRes;
    }

    /**
     * Each subtype returns the value it took in its constructor.
     */
    public abstract long getShowTillMs();

    public final int colorAttr;
    public final int styleRes;
    public final int textRes;

    public static final class LoadingCancelled
        extends LoadingState
    {
        public final long showTillMs;

        public LoadingCancelled(long showTillMs) {
            super(R.attr.textColorNegative, R.string.common_download_cancelled);
            this.showTillMs = showTillMs;
        }

        @Override
        public final long getShowTillMs() {
            return showTillMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            // Checking instanceof against the final subtype keeps a cancelled state from ever
            // equalling a completed one with the same value.
            if (!(obj instanceof LoadingCancelled)) return false;

            LoadingCancelled paramObj = (LoadingCancelled) obj;
            return showTillMs == paramObj.showTillMs;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(showTillMs);
        }

        @Override
        @NotNull
        public final String toString() {
            return "LoadingCancelled(showTillMs="+showTillMs+")";
        }
    }

    public static final class LoadingCompleted
        extends LoadingState
    {
        public final long showTillMs;

        public LoadingCompleted(long showTillMs) {
            // Completed uses the active primary colour, where cancelled uses the negative text
            // colour.
            super(R.attr.colorControlPrimaryActive, R.string.common_loading_completed);
            this.showTillMs = showTillMs;
        }

        @Override
        public final long getShowTillMs() {
            return showTillMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof LoadingCompleted)) return false;

            LoadingCompleted paramObj = (LoadingCompleted) obj;
            return showTillMs == paramObj.showTillMs;
        }

        @Override
        public final int hashCode() {
            return Long.hashCode(showTillMs);
        }

        @Override
        @NotNull
        public final String toString() {
            return "LoadingCompleted(showTillMs="+showTillMs+")";
        }
    }
}
