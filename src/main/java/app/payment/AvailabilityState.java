/*
 * Two-valued state, Available or Unavailable, each a final subclass with a shared instance and a
 * fixed toString. Equality is by class alone, so any two objects of the same subclass are equal.
 * Each subclass returns one constant hash code, which keeps hashing consistent with equals. The
 * abstract base class adds no members.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

public abstract class AvailabilityState {


    public static final class Available extends AvailabilityState {

        @NotNull
        public static final Available instance = new Available();

        @Override
        @NotNull
        public String toString() {
            return "Available";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Available)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1914318742;
        }
    }

    public static final class Unavailable extends AvailabilityState {

        @NotNull
        public static final Unavailable instance = new Unavailable();

        @Override
        @NotNull
        public String toString() {
            return "Unavailable";
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Unavailable)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1654160861;
        }
    }
}
