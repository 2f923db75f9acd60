/*
 * Comparator whose ordering is picked by kind; LinkifyUtils.BY_ORDER uses kind 0 to sort LinkSpec
 * entries.
 */
package app.linkify;

import java.util.Comparator;

public final class MatchComparator implements Comparator {
    public final int kind;

    public MatchComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object object1, Object object2) {
        switch (kind) {
            // Sorts by start ascending, then by end descending: spans (3,10) and (3,7) give
            // compare(7,10) = -1, so the longer span comes first.
            case 0 -> {
                LinkifyUtils.LinkSpec spec1 = (LinkifyUtils.LinkSpec) object1;
                LinkifyUtils.LinkSpec spec2 = (LinkifyUtils.LinkSpec) object2;
                if (spec1.start < spec2.start) {
                    return -1;
                } else {
                    return spec1.start > spec2.start ? 1 : Integer.compare(spec2.end, spec1.end);
                }
            }
            // Any other kind sorts a_2 objects by h, highest first.
            default -> {
                return ((androidx.media3.common.a_2) object2).h - ((androidx.media3.common.a_2) object1).h;
            }

        }
    }
}
