/*
 * Defines a closed set of user actions as four stateless singleton classes that share the
 * UserAction type, so a caller can pass one action object and branch on its class. Each class
 * treats every instance of itself as equal, returns a fixed hash code and prints its own simple
 * name.
 */
package app.actions;

import org.jetbrains.annotations.NotNull;

public interface UserAction {
    /**
     * Shared instance; the implicit public constructor still allows other instances, which equals
     * treats as identical.
     */
    final class ActionBuyCoupon implements app.actions.UserAction {
        @NotNull
        public static final ActionBuyCoupon INSTANCE;

        static {
            INSTANCE = new ActionBuyCoupon();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // Equality rests on the class alone because the action carries no fields, so any two
            // ActionBuyCoupon objects are equal.
            if (!(other instanceof ActionBuyCoupon)) {
                return false;
            }
            return true;
        }


        /**
         * A constant hash keeps hashCode consistent with the type-only equals.
         */
        @Override
        public final int hashCode() {
            return 970438325;
        }


        @Override
        @NotNull
        public final String toString() {
            return "ActionBuyCoupon";
        }
    }

    /**
     * Follows the same singleton, type-based equality and constant hash pattern as
     * ActionBuyCoupon.
     */
    final class ActionCloseWarning implements app.actions.UserAction {
        @NotNull
        public static final ActionCloseWarning INSTANCE;

        static {
            INSTANCE = new ActionCloseWarning();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionCloseWarning)) {
                return false;
            }
            return true;
        }


        @Override
        public final int hashCode() {
            return -398389893;
        }


        @Override
        @NotNull
        public final String toString() {
            return "ActionCloseWarning";
        }
    }

    /**
     * Same pattern as the other actions; its toString returns the bare name rather than a default
     * identity string.
     */
    final class ActionRefresh implements app.actions.UserAction {
        @NotNull
        public static final ActionRefresh INSTANCE;

        static {
            INSTANCE = new ActionRefresh();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionRefresh)) {
                return false;
            }
            return true;
        }


        @Override
        public final int hashCode() {
            return -1705539196;
        }


        @Override
        @NotNull
        public final String toString() {
            return "ActionRefresh";
        }
    }

    /**
     * Same singleton pattern; no two instances differ in equals, hashCode or toString.
     */
    final class ActionShowInstruction implements app.actions.UserAction {
        @NotNull
        public static final ActionShowInstruction INSTANCE;

        static {
            INSTANCE = new ActionShowInstruction();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ActionShowInstruction)) {
                return false;
            }
            return true;
        }


        @Override
        public final int hashCode() {
            return -1393744134;
        }


        @Override
        @NotNull
        public final String toString() {
            return "ActionShowInstruction";
        }
    }
}
