/*
 * Describes each stage of an update screen as four resource IDs: a title, a description, an icon
 * and a button label. Three final subclasses fix those IDs. UpdateAvailable and UpdateReady hold
 * no data and each expose a shared INSTANCE. UpdateInProgress carries a progress value and a total
 * and compares by value.
 */
package ru.jalnotro.main.common.presentation.adapter.update;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class UpdateState {

    public final int titleRes;
    public final int descriptionRes;
    public final int iconRes;
    public final int buttonRes;

    /**
     * Arguments come in the order title, icon, button, description, which differs from the field
     * order. All four are int, so a swapped pair still compiles.
     */
    public UpdateState(int titleRes, int iconRes, int buttonRes, int descriptionRes) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.buttonRes = buttonRes;
        this.descriptionRes = descriptionRes;
    }

    final public static class UpdateAvailable extends UpdateState {

        /**
         * No equals override exists here, so only identity matches. An object built with the
         * public constructor is not equal to this instance.
         */
        @NotNull
        public static final UpdateAvailable INSTANCE = new UpdateAvailable();

        public UpdateAvailable() {
            super(
                    R.string.text_update_jalnotro,
                    R.drawable.img_bg_update,
                    R.string.common_update,
                    R.string.common_new_version_available
            );
        }
    }

    final public static class UpdateInProgress extends UpdateState {

        public final long progress;
        public final long total;

        /**
         * Both values are stored as given; nothing checks that progress lies between zero and
         * total.
         */
        public UpdateInProgress(long progress, long total) {
            super(
                    R.string.text_updating_jalnotro,
                    R.drawable.img_bg_update,
                    R.string.common_cancel,
                    R.string.text_downloading
            );
            this.progress = progress;
            this.total = total;
        }

        @Override
        @NotNull
        public final String toString() {
            return "InProgress(progress=" + this.progress + ", total=" + this.total + ")";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof UpdateInProgress other)) return false;
            return this.progress == other.progress && this.total == other.total;
        }

        @Override
        public final int hashCode() {
            // Folds each long into an int the same way Long.hashCode does, then combines the two
            // with 31. For progress 5 and total 10 the result is 31*5+10 = 165.
            int result = (int) (progress ^ (progress >>> 32));
            result = 31 * result + (int) (total ^ (total >>> 32));
            return result;
        }

    }

    final public static class UpdateReady extends UpdateState {

        @NotNull
        public static final UpdateReady INSTANCE = new UpdateReady();

        public UpdateReady() {
            super(
                    R.string.text_update_ready,
                    R.drawable.img_bg_update_ready,
                    R.string.common_install,
                    R.string.text_need_install_only
            );
        }
    }

}
