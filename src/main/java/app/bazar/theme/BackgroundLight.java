package app.bazar.theme;

import androidx.compose.material3.b_2;
import androidx.compose.ui.graphics.m1_2;
import androidx.compose.ui.graphics.o1_2;
import androidx.fragment.app.j0_2;

import kotlin.ULong;

import org.jetbrains.annotations.NotNull;

import util.StringBuilders;

/**
 * Every field is final and set only by the no-arg constructor, so all instances hold identical
 * values and compare equal. Only eight fields are reachable through BackgroundColors; the rest
 * need the concrete type.
 */
public final class BackgroundLight implements BackgroundColors {
    public final long dragLine;
    public final long filter;
    public final long filterSelected;
    public final long hover;
    public final long inverted;
    public final long modal;
    public final long navbar;
    public final long negative;
    public final long overlay;
    public final long overlayDarken;
    public final long primary;
    public final long primaryElevated;
    public final long primaryTransparent;
    public final long secondary;
    public final long secondaryElevated;
    public final long secondaryInverted;
    public final long shimmer;
    public final long stroke;

    /**
     * Literals above Integer.MAX_VALUE are written as long and passed to c; smaller ones go to b
     * as int. Keep that split when editing a value, since an int literal past 2147483647 does not
     * compile.
     */
    public BackgroundLight() {
        this.primaryTransparent = o1_2.b(16777215);
        // primary, primaryElevated, modal and secondaryElevated repeat one literal, but each is
        // set on its own, so changing one leaves the others unchanged.
        this.primary = o1_2.c(4294967295L);
        this.primaryElevated = o1_2.c(4294967295L);
        this.modal = o1_2.c(4294967295L);
        this.stroke = o1_2.b(1304216528);
        this.shimmer = o1_2.c(4290560976L);
        this.secondary = o1_2.c(4294112247L);
        this.secondaryElevated = o1_2.c(4294967295L);
        // secondaryInverted and inverted share a literal, as do secondary and filter further down.
        this.secondaryInverted = o1_2.c(4280098851L);
        this.inverted = o1_2.c(4280098851L);
        this.overlay = o1_2.b(1713184803);
        this.overlayDarken = o1_2.c(3758096384L);
        this.hover = o1_2.b(1086112720);
        this.navbar = o1_2.c(3959422975L);
        this.dragLine = o1_2.c(2768240639L);
        this.filter = o1_2.c(4294112247L);
        this.filterSelected = o1_2.c(4281084728L);
        this.negative = o1_2.c(4294963947L);
    }

    /**
     * Checks all eighteen fields in constructor order and returns on the first mismatch. A field
     * added to hashCode but not here would let equal objects hash differently, so update equals,
     * hashCode and toString together.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BackgroundLight)) {
            return false;
        }
        BackgroundLight backgroundLight = (BackgroundLight) obj;
        if (!ULong.equals_impl0(this.primaryTransparent, backgroundLight.primaryTransparent)) {
            return false;
        }
        if (!ULong.equals_impl0(this.primary, backgroundLight.primary)) {
            return false;
        }
        if (!ULong.equals_impl0(this.primaryElevated, backgroundLight.primaryElevated)) {
            return false;
        }
        if (!ULong.equals_impl0(this.modal, backgroundLight.modal)) {
            return false;
        }
        if (!ULong.equals_impl0(this.stroke, backgroundLight.stroke)) {
            return false;
        }
        if (!ULong.equals_impl0(this.shimmer, backgroundLight.shimmer)) {
            return false;
        }
        if (!ULong.equals_impl0(this.secondary, backgroundLight.secondary)) {
            return false;
        }
        if (!ULong.equals_impl0(this.secondaryElevated, backgroundLight.secondaryElevated)) {
            return false;
        }
        if (!ULong.equals_impl0(this.secondaryInverted, backgroundLight.secondaryInverted)) {
            return false;
        }
        if (!ULong.equals_impl0(this.inverted, backgroundLight.inverted)) {
            return false;
        }
        if (!ULong.equals_impl0(this.overlay, backgroundLight.overlay)) {
            return false;
        }
        if (!ULong.equals_impl0(this.overlayDarken, backgroundLight.overlayDarken)) {
            return false;
        }
        if (!ULong.equals_impl0(this.hover, backgroundLight.hover)) {
            return false;
        }
        if (!ULong.equals_impl0(this.navbar, backgroundLight.navbar)) {
            return false;
        }
        if (!ULong.equals_impl0(this.dragLine, backgroundLight.dragLine)) {
            return false;
        }
        if (!ULong.equals_impl0(this.filter, backgroundLight.filter)) {
            return false;
        }
        if (!ULong.equals_impl0(this.filterSelected, backgroundLight.filterSelected)) {
            return false;
        }
        if (!ULong.equals_impl0(this.negative, backgroundLight.negative)) {
            return false;
        }
        return true;
    }

    @Override // theme.BackgroundColors
    public final long getFilter() {
        return this.filter;
    }

    @Override // theme.BackgroundColors
    public final long getFilterSelected() {
        return this.filterSelected;
    }

    @Override // theme.BackgroundColors
    public final long getPrimary() {
        return this.primary;
    }

    @Override // theme.BackgroundColors
    public final long getPrimaryElevated() {
        return this.primaryElevated;
    }

    @Override // theme.BackgroundColors
    public final long getPrimaryTransparent() {
        return this.primaryTransparent;
    }

    @Override // theme.BackgroundColors
    public final long getSecondary() {
        return this.secondary;
    }

    @Override // theme.BackgroundColors
    public final long getShimmer() {
        return this.shimmer;
    }

    @Override // theme.BackgroundColors
    public final long getStroke() {
        return this.stroke;
    }

    @Override
    public final int hashCode() {
        // Seeds with primaryTransparent's hash times 31 and folds the fields in the same order as
        // equals. The hash of negative is added last without the 31 factor. Reordering changes the
        // hash values but not equality.
        return ULong.hashCode_impl(this.negative) + b_2.a(this.filterSelected, b_2.a(this.filter, b_2.a(this.dragLine, b_2.a(this.navbar, b_2.a(this.hover, b_2.a(this.overlayDarken, b_2.a(this.overlay, b_2.a(this.inverted, b_2.a(this.secondaryInverted, b_2.a(this.secondaryElevated, b_2.a(this.secondary, b_2.a(this.shimmer, b_2.a(this.stroke, b_2.a(this.modal, b_2.a(this.primaryElevated, b_2.a(this.primary, ULong.hashCode_impl(this.primaryTransparent) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Output reads "BackgroundLight(primaryTransparent=..., ..., negative=...)" with fields in
     * equals order. The closing parenthesis is passed to the last call.
     */
    @Override
    @NotNull
    public final String toString() {
        String primaryTransparentText = m1_2.h(this.primaryTransparent);
        String primaryText = m1_2.h(this.primary);
        String primaryElevatedText = m1_2.h(this.primaryElevated);
        String modalText = m1_2.h(this.modal);
        String strokeText = m1_2.h(this.stroke);
        String shimmerText = m1_2.h(this.shimmer);
        String secondaryText = m1_2.h(this.secondary);
        String secondaryElevatedText = m1_2.h(this.secondaryElevated);
        String secondaryInvertedText = m1_2.h(this.secondaryInverted);
        String invertedText = m1_2.h(this.inverted);
        String overlayText = m1_2.h(this.overlay);
        String overlayDarkenText = m1_2.h(this.overlayDarken);
        String hoverText = m1_2.h(this.hover);
        String navbarText = m1_2.h(this.navbar);
        String dragLineText = m1_2.h(this.dragLine);
        String filterText = m1_2.h(this.filter);
        String filterSelectedText = m1_2.h(this.filterSelected);
        String negativeText = m1_2.h(this.negative);
        StringBuilder builder = StringBuilders.builderOf("BackgroundLight(primaryTransparent=", primaryTransparentText, ", primary=", primaryText, ", primaryElevated=");
        ConcatHelper.append(builder, primaryElevatedText, ", modal=", modalText, ", stroke=");
        ConcatHelper.append(builder, strokeText, ", shimmer=", shimmerText, ", secondary=");
        ConcatHelper.append(builder, secondaryText, ", secondaryElevated=", secondaryElevatedText, ", secondaryInverted=");
        ConcatHelper.append(builder, secondaryInvertedText, ", inverted=", invertedText, ", overlay=");
        ConcatHelper.append(builder, overlayText, ", overlayDarken=", overlayDarkenText, ", hover=");
        ConcatHelper.append(builder, hoverText, ", navbar=", navbarText, ", dragLine=");
        ConcatHelper.append(builder, dragLineText, ", filter=", filterText, ", filterSelected=");
        return j0_2.a(builder, filterSelectedText, ", negative=", negativeText, ")");
    }
}
