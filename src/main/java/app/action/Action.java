/*
 * Models a closed set of actions as five final subclasses of an abstract base, each pairing a
 * fixed api string with a readable name. Each subclass exposes a shared INSTANCE, but its public
 * constructor lets more objects exist, so compare actions with equals, under which every object of
 * one subclass equals every other. hashCode returns one constant per subclass, which keeps it
 * consistent with that equals.
 */
package app.action;

import org.jetbrains.annotations.NotNull;

public abstract class Action {
    /**
     * Set once by the subclass constructor and never changed afterwards; it is the only state an
     * action carries, and toString does not show it.
     */
    @NotNull
    public final String apiValue;

    public Action(String apiValue) {
        this.apiValue = apiValue;
    }

    public static final class Open extends Action {
        @NotNull
        public static final Action.Open INSTANCE = new Action.Open();

        public Open() {
            // Each subclass passes its own literal here; two subclasses with the same value would
            // still be unequal, since equals checks only the class.
            super("otkrit");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // The class is final, so instanceof matches exactly Open; there are no fields to
            // compare, so passing this test means equal.
            if (!(o instanceof Action.Open)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // A fixed value: all Open objects are equal, so they must share one hash.
            return 522609099;
        }

        @Override
        @NotNull
        public final String toString() {
            // Returns the class name, not apiValue, so logs show Open rather than the api string.
            return "Open";
        }
    }

    public static final class Buy extends Action {
        @NotNull
        public static final Action.Buy INSTANCE = new Action.Buy();

        public Buy() {
            super("kupit");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Action.Buy)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 571035365;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Buy";
        }
    }

    public static final class Download extends Action {
        @NotNull
        public static final Action.Download INSTANCE = new Action.Download();

        public Download() {
            super("skachat");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Action.Download)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -242132087;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Download";
        }
    }

    public static final class Install extends Action {
        @NotNull
        public static final Action.Install INSTANCE = new Action.Install();

        public Install() {
            super("ustanovit");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Action.Install)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1282888070;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Install";
        }
    }

    public static final class Update extends Action {
        @NotNull
        public static final Action.Update INSTANCE = new Action.Update();

        public Update() {
            super("obnovit");
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Action.Update)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -112093174;
        }

        @Override
        @NotNull
        public final String toString() {
            return "Update";
        }
    }
}
