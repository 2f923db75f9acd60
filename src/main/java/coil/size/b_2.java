/*
 * Models one image dimension as one of two variants: a_2 holds a strictly positive pixel count
 * compared by value, and b_3 is a shared singleton marking an undefined dimension. h_2 picks one
 * of these for width and one for height.
 */
package coil.size;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;

public abstract class b_2 {

    public static final class a_2 extends b_2 {

        @JvmField
        public final int a;

        /**
         * The field is set first and then checked, so a zero or negative px throws
         * IllegalArgumentException and no object is returned.
         */
        public a_2(int px) {
            this.a = px;
            boolean positive = false;
            if (px > 0) {
                positive = true;
            }
            if (!positive) {
                throw new IllegalArgumentException("px must be > 0.".toString());
            }
        }

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof a_2) && this.a == ((a_2) obj).a;
        }

        @Override // java.lang.Object
        public int hashCode() {
            return this.a;
        }

        @NotNull
        public String toString() {
            return String.valueOf(this.a);
        }
    }

    /**
     * There is no equals override, so every check for this variant should compare against the
     * shared instance a.
     */
    public static final class b_3 extends b_2 {

        @NotNull
        public static final b_3 a = new b_3();

        @NotNull
        public String toString() {
            return "Dimension.Undefined";
        }
    }
}
