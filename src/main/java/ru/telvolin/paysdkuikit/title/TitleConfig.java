/*
 * Describes what a title area shows: an optional title and subtitle plus a visibility flag, with
 * subclasses for masked defaults, a flag only, and a logo only.
 */
package ru.telvolin.paysdkuikit.title;

import org.jetbrains.annotations.NotNull;

public abstract class TitleConfig {

    public static final class OptionalTitleConfig extends TitleConfig {
        /**
         * Bits of defaultsMask pick defaults: 1 drops the title, 2 drops the subtitle, 4 sets visible.
         */
        public OptionalTitleConfig(final int defaultsMask, final String title, final String subtitle) {
            // Example: mask 5 (bits 1 and 4) drops the title, keeps the subtitle and sets visible
            // to true; mask 0 keeps both texts with visible false.
            super((defaultsMask & 1) != 0 ? null : title, (defaultsMask & 2) != 0 ? null : subtitle, (defaultsMask & 4) != 0);
        }
    }

    public static final class FlagTitleConfig extends TitleConfig {
        public FlagTitleConfig(final boolean visible) {
            // Both texts are always null here; only the visibility varies.
            super(null, null, visible);
        }
    }

    /**
     * Config for title with only logo.
     */
    public static final class LogoTitleConfig extends TitleConfig {
        /**
         * Shared instance; because equals accepts any LogoTitleConfig, new instances compare equal
         * to it.
         */
        @NotNull
        public static final LogoTitleConfig logoInstance = new LogoTitleConfig();

        public LogoTitleConfig() {
            super(null, null, false);
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof LogoTitleConfig)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed hash keeps hashing consistent with the type-only equality.
            return -619046236;
        }

        @NotNull
        @Override
        public final String toString() {
            return "Logo";
        }
    }

    public final String title;
    public final String subtitle;
    public final boolean visible;

    public TitleConfig(final String title, final String subtitle, final boolean visible) {
        this.title = title;
        this.subtitle = subtitle;
        this.visible = visible;
    }
}
