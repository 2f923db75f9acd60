/*
 * Defines two action values, ActionBtn and ActionClose, as singleton types implementing the empty
 * Action interface. Equality goes by type alone, so two instances of the same class always compare
 * equal and share one fixed hash code, and toString returns a fixed label.
 */
package action;

import org.jetbrains.annotations.NotNull;

public interface Action {
    public static final class ActionBtn implements Action {
        @NotNull
        public static final ActionBtn INSTANCE = new ActionBtn();

        /**
         * Any ActionBtn equals this one, not only INSTANCE, because only the type is checked,
         * which keeps equals consistent with the constant hashCode.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionBtn)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 3952541;
        }

        @Override
        @NotNull
        public String toString() {
            return "ActionBtnAction";
        }
    }

    public static final class ActionClose implements Action {
        @NotNull
        public static final ActionClose INSTANCE = new ActionClose();

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionClose)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 730736483;
        }

        @Override
        @NotNull
        public String toString() {
            return "ActionClose";
        }
    }
}
