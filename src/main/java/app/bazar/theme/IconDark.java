package app.bazar.theme;

import androidx.activity.i_2;
import androidx.compose.material3.b_2;
import androidx.compose.ui.graphics.m1_2;
import androidx.compose.ui.graphics.o1_2;

import kotlin.ULong;

import org.jetbrains.annotations.NotNull;

import util.StringBuilders;

/**
 * Fields are final and fixed by the constructor, so all instances are equal. secondary uses the
 * same literal as IconLight.secondary; changing one does not change the other.
 */
public final class IconDark implements IconColors {
    public final long primary;
    public final long secondary;
    public final long tertiary;

    public IconDark() {
        this.primary = o1_2.c(4294967295L);
        this.secondary = o1_2.c(4288061352L);
        this.tertiary = o1_2.c(4284640375L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconDark)) {
            return false;
        }
        IconDark iconDark = (IconDark) obj;
        return ULong.equals_impl0(this.primary, iconDark.primary) && ULong.equals_impl0(this.secondary, iconDark.secondary) && ULong.equals_impl0(this.tertiary, iconDark.tertiary);
    }

    @Override // app.bazar.theme.IconColors
    public final long getPrimary() {
        return this.primary;
    }

    @Override // app.bazar.theme.IconColors
    public final long getSecondary() {
        return this.secondary;
    }

    @Override // app.bazar.theme.IconColors
    public final long getTertiary() {
        return this.tertiary;
    }

    @Override
    public final int hashCode() {
        // primary's hash times 31 seeds the fold, then secondary, and tertiary is added last,
        // matching the order equals checks.
        int result = ULong.hashCode_impl(this.primary) * 31;
        return ULong.hashCode_impl(this.tertiary) + b_2.a(this.secondary, result, 31);
    }

    @Override
    @NotNull
    public final String toString() {
        String primaryText = m1_2.h(this.primary);
        String secondaryText = m1_2.h(this.secondary);
        String tertiaryText = m1_2.h(this.tertiary);
        return i_2.a(StringBuilders.builderOf("IconDark(primary=", primaryText, ", secondary=", secondaryText, ", tertiary="), tertiaryText, ")");
    }
}
