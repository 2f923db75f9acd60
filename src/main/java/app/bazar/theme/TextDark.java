package app.bazar.theme;

import androidx.compose.material3.b_2;
import androidx.compose.ui.graphics.m1_2;
import androidx.compose.ui.graphics.o1_2;
import androidx.fragment.app.j0_2;

import kotlin.ULong;

import org.jetbrains.annotations.NotNull;

import util.StringBuilders;

/**
 * Fields are final and fixed by the constructor, so all instances are equal. Only inverted,
 * primary, secondary and tertiary are reachable through TextColors.
 */
public final class TextDark implements TextColors {
    public final long headline;
    public final long inverted;
    public final long negative;
    public final long positive;
    public final long primary;
    public final long primaryLink;
    public final long primaryLinkInverted;
    public final long secondary;
    public final long secondaryLink;
    public final long tertiary;

    /**
     * tertiary and secondaryLink share a literal. secondary matches IconDark.secondary, and
     * primaryLink matches ControlDark.primaryActive. All are separate literals, so a change in one
     * place does not carry over to the others.
     */
    public TextDark() {
        this.headline = o1_2.c(4294967295L);
        this.primary = o1_2.c(4294638330L);
        this.secondary = o1_2.c(4288061352L);
        this.tertiary = o1_2.c(4284640375L);
        this.inverted = o1_2.c(4278190080L);
        this.positive = o1_2.c(4285849483L);
        this.negative = o1_2.c(4294609508L);
        this.primaryLink = o1_2.c(4289559295L);
        this.primaryLinkInverted = o1_2.c(4278222079L);
        this.secondaryLink = o1_2.c(4284640375L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextDark)) {
            return false;
        }
        TextDark textDark = (TextDark) obj;
        // Returns false at the first differing field, checked in constructor order.
        return ULong.equals_impl0(this.headline, textDark.headline) && ULong.equals_impl0(this.primary, textDark.primary) && ULong.equals_impl0(this.secondary, textDark.secondary) && ULong.equals_impl0(this.tertiary, textDark.tertiary) && ULong.equals_impl0(this.inverted, textDark.inverted) && ULong.equals_impl0(this.positive, textDark.positive) && ULong.equals_impl0(this.negative, textDark.negative) && ULong.equals_impl0(this.primaryLink, textDark.primaryLink) && ULong.equals_impl0(this.primaryLinkInverted, textDark.primaryLinkInverted) && ULong.equals_impl0(this.secondaryLink, textDark.secondaryLink);
    }

    @Override // app.bazar.theme.TextColors
    public final long getInverted() {
        return this.inverted;
    }

    @Override // app.bazar.theme.TextColors
    public final long getPrimary() {
        return this.primary;
    }

    @Override // app.bazar.theme.TextColors
    public final long getSecondary() {
        return this.secondary;
    }

    @Override // app.bazar.theme.TextColors
    public final long getTertiary() {
        return this.tertiary;
    }

    @Override
    public final int hashCode() {
        // Seeds with headline's hash times 31 and ends by adding secondaryLink's hash. Any field
        // added to equals should join this fold too.
        return ULong.hashCode_impl(this.secondaryLink) + b_2.a(this.primaryLinkInverted, b_2.a(this.primaryLink, b_2.a(this.negative, b_2.a(this.positive, b_2.a(this.inverted, b_2.a(this.tertiary, b_2.a(this.secondary, b_2.a(this.primary, ULong.hashCode_impl(this.headline) * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        String headlineText = m1_2.h(this.headline);
        String primaryText = m1_2.h(this.primary);
        String secondaryText = m1_2.h(this.secondary);
        String tertiaryText = m1_2.h(this.tertiary);
        String invertedText = m1_2.h(this.inverted);
        String positiveText = m1_2.h(this.positive);
        String negativeText = m1_2.h(this.negative);
        String primaryLinkText = m1_2.h(this.primaryLink);
        String primaryLinkInvertedText = m1_2.h(this.primaryLinkInverted);
        String secondaryLinkText = m1_2.h(this.secondaryLink);
        StringBuilder builder = StringBuilders.builderOf("TextDark(headline=", headlineText, ", primary=", primaryText, ", secondary=");
        ConcatHelper.append(builder, secondaryText, ", tertiary=", tertiaryText, ", inverted=");
        ConcatHelper.append(builder, invertedText, ", positive=", positiveText, ", negative=");
        ConcatHelper.append(builder, negativeText, ", primaryLink=", primaryLinkText, ", primaryLinkInverted=");
        return j0_2.a(builder, primaryLinkInvertedText, ", secondaryLink=", secondaryLinkText, ")");
    }
}
