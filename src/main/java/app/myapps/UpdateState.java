/*
 * Models two update states, items downloaded and updates available, each pairing a label string
 * with an action string resource and holding an item count. Subtypes differ only in the resources
 * they pass up, so callers can read labelRes and actionRes without checking the type, and
 * getItemsCount gives the count for either. Equality and hash depend on the count and the concrete
 * type.
 */
package app.myapps;

import org.jetbrains.annotations.NotNull;

import ru.jalnotro.R;

public abstract class UpdateState {

    public UpdateState(
        int labelRes,
        int actionRes
    ) {
        this.labelRes = labelRes;
        this.actionRes = actionRes;
    }

    /**
     * Each subtype returns the count stored by its constructor; no range is checked, so zero or
     * negative counts are kept as given.
     */
    public abstract int getItemsCount();

    public final int labelRes;
    public final int actionRes;

    public static final class Downloaded
        extends UpdateState
    {
        public final int itemsCount;

        public Downloaded(int itemsCount) {
            super(R.string.common_been_downloaded, R.string.common_install_all);
            this.itemsCount = itemsCount;
        }

        @Override
        public final int getItemsCount() {
            return itemsCount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Downloaded)) return false;

            Downloaded paramObj = (Downloaded) obj;
            return this.itemsCount == paramObj.itemsCount;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(itemsCount);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Downloaded(itemsCount="+itemsCount+")";
        }
    }

    public static final class Updates
        extends UpdateState
    {
        public final int itemsCount;

        public Updates(int itemsCount) {
            // Available updates pair their label with the common_update_all action, where
            // Downloaded pairs its label with common_install_all.
            super(R.string.common_available, R.string.common_update_all);
            this.itemsCount = itemsCount;
        }

        @Override
        public final int getItemsCount() {
            return itemsCount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Updates)) return false;

            Updates paramObj = (Updates) obj;
            return this.itemsCount == paramObj.itemsCount;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(itemsCount);
        }

        @Override
        @NotNull
        public final String toString() {
            return "Updates(itemsCount="+itemsCount+")";
        }
    }
}
