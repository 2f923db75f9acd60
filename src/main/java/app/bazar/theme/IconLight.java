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
 * same literal as IconDark.secondary; changing one does not change the other.
 */
public final class IconLight implements IconColors {
    public final long primary;
    public final long secondary;
    public final long tertiary;

    public IconLight() {
        this.primary = o1_2.c(4278190080L);
        this.secondary = o1_2.c(4288061352L);
        this.tertiary = o1_2.c(4290494919L);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconLight)) {
            return false;
        }
        IconLight iconLight = (IconLight) obj;
        return ULong.equals_impl0(this.primary, iconLight.primary) && ULong.equals_impl0(this.secondary, iconLight.secondary) && ULong.equals_impl0(this.tertiary, iconLight.tertiary);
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
        return i_2.a(StringBuilders.builderOf("IconLight(primary=", primaryText, ", secondary=", secondaryText, ", tertiary="), tertiaryText, ")");
    }
}
