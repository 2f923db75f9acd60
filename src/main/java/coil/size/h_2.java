/*
 * Works out a width and a height dimension from a resolver's view and combines them into an f_2,
 * or returns null when either one cannot be known yet. Each axis follows the same order: a
 * wrap-content layout parameter gives the undefined marker, then the layout size minus padding is
 * tried, then the measured size minus padding. Padding is subtracted only when the resolver's e()
 * returns true. Width is resolved fully before height is read, and a null width returns null
 * without ever touching height.
 */
package coil.size;

import android.view.ViewGroup;

public final class h_2 {
    public static f_2 a(j_2 resolver) {
        ViewGroup.LayoutParams layoutParams = resolver.a().getLayoutParams();
        int layoutWidth = layoutParams != null ? layoutParams.width : -1;
        int width = resolver.a().getWidth();
        int horizontalPadding;
        if (resolver.e()) {
            horizontalPadding = resolver.a().getPaddingLeft() + resolver.a().getPaddingRight();
        } else {
            horizontalPadding = 0;
        }
        b_2 widthDimension;
        // A missing LayoutParams gives -1 (match-parent), not -2, so it never picks the undefined
        // marker; only an explicit wrap-content does.
        if (layoutWidth == -2) {
            widthDimension = b_2.b_3.a;
        } else {
            int layoutWidthWithoutPadding = layoutWidth - horizontalPadding;
            if (layoutWidthWithoutPadding > 0) {
                widthDimension = new b_2.a_2(layoutWidthWithoutPadding);
            } else {
                // Reached when the layout size is match-parent or smaller than the padding, so the
                // measured size is used; a view not yet laid out measures 0, giving null.
                int widthWithoutPadding = width - horizontalPadding;
                if (widthWithoutPadding > 0) {
                    widthDimension = new b_2.a_2(widthWithoutPadding);
                } else {
                    widthDimension = null;
                }
            }
        }
        // Example: layout width 300 with padding 10 and 10 gives a_2(280); layout width -1 and
        // measured width 0 give null here.
        if (widthDimension == null) {
            return null;
        }
        ViewGroup.LayoutParams heightLayoutParams = resolver.a().getLayoutParams();
        int layoutHeight = heightLayoutParams != null ? heightLayoutParams.height : -1;
        int height = resolver.a().getHeight();
        int verticalPadding;
        if (resolver.e()) {
            verticalPadding = resolver.a().getPaddingTop() + resolver.a().getPaddingBottom();
        } else {
            verticalPadding = 0;
        }
        b_2 heightDimension;
        if (layoutHeight == -2) {
            heightDimension = b_2.b_3.a;
        } else {
            int layoutHeightWithoutPadding = layoutHeight - verticalPadding;
            if (layoutHeightWithoutPadding > 0) {
                heightDimension = new b_2.a_2(layoutHeightWithoutPadding);
            } else {
                int heightWithoutPadding = height - verticalPadding;
                if (heightWithoutPadding > 0) {
                    heightDimension = new b_2.a_2(heightWithoutPadding);
                } else {
                    heightDimension = null;
                }
            }
        }
        if (heightDimension == null) {
            return null;
        }
        return new f_2(widthDimension, heightDimension);
    }
}
