package app.bazar.theme;

import androidx.activity.i_2;
import androidx.compose.material3.b_2;
import androidx.compose.ui.graphics.m1_2;
import androidx.compose.ui.graphics.o1_2;

import kotlin.ULong;

import org.jetbrains.annotations.NotNull;

import util.StringBuilders;

/**
 * All fields are final and fixed by the constructor, so every instance equals every other. Only
 * inactive and primaryActive are reachable through ControlColors.
 */
public final class ControlDark implements ControlColors {
    public final long alternative;
    public final long inactive;
    public final long primaryActive;
    public final long secondaryActive;
    public final long tabBarActive;
    public final long tabBarInactive;
    public final long tertiaryActive;

    /**
     * tertiaryActive and alternative share one literal, inactive and tabBarInactive another, and
     * secondaryActive and tabBarActive a third. Each field is still independent. Int-range
     * literals go to b and larger ones to c.
     */
    public ControlDark() {
        this.primaryActive = o1_2.c(4289559295L);
        this.secondaryActive = o1_2.c(4294967295L);
        this.tertiaryActive = o1_2.b(1501531289);
        this.inactive = o1_2.c(4283982187L);
        this.alternative = o1_2.b(1501531289);
        this.tabBarActive = o1_2.c(4294967295L);
        this.tabBarInactive = o1_2.c(4283982187L);
    }

    /**
     * Compares all seven fields in constructor order. Keep it in step with hashCode and toString
     * when adding a field.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ControlDark)) {
            return false;
        }
        ControlDark controlDark = (ControlDark) obj;
        if (!ULong.equals_impl0(this.primaryActive, controlDark.primaryActive)) {
            return false;
        }
        if (!ULong.equals_impl0(this.secondaryActive, controlDark.secondaryActive)) {
            return false;
        }
        if (!ULong.equals_impl0(this.tertiaryActive, controlDark.tertiaryActive)) {
            return false;
        }
        if (!ULong.equals_impl0(this.inactive, controlDark.inactive)) {
            return false;
        }
        if (!ULong.equals_impl0(this.alternative, controlDark.alternative)) {
            return false;
        }
        if (!ULong.equals_impl0(this.tabBarActive, controlDark.tabBarActive)) {
            return false;
        }
        if (!ULong.equals_impl0(this.tabBarInactive, controlDark.tabBarInactive)) {
            return false;
        }
        return true;
    }

    @Override // app.bazar.theme.ControlColors
    public final long getInactive() {
        return this.inactive;
    }

    @Override // app.bazar.theme.ControlColors
    public final long getPrimaryActive() {
        return this.primaryActive;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in equals order starting from primaryActive times 31, then adds
        // tabBarInactive's hash last without the factor.
        return ULong.hashCode_impl(this.tabBarInactive) + b_2.a(this.tabBarActive, b_2.a(this.alternative, b_2.a(this.inactive, b_2.a(this.tertiaryActive, b_2.a(this.secondaryActive, ULong.hashCode_impl(this.primaryActive) * 31, 31), 31), 31), 31), 31);
    }

    @Override
    @NotNull
    public final String toString() {
        String primaryActiveText = m1_2.h(this.primaryActive);
        String secondaryActiveText = m1_2.h(this.secondaryActive);
        String tertiaryActiveText = m1_2.h(this.tertiaryActive);
        String inactiveText = m1_2.h(this.inactive);
        String alternativeText = m1_2.h(this.alternative);
        String tabBarActiveText = m1_2.h(this.tabBarActive);
        String tabBarInactiveText = m1_2.h(this.tabBarInactive);
        StringBuilder builder = StringBuilders.builderOf("ControlDark(primaryActive=", primaryActiveText, ", secondaryActive=", secondaryActiveText, ", tertiaryActive=");
        ConcatHelper.append(builder, tertiaryActiveText, ", inactive=", inactiveText, ", alternative=");
        ConcatHelper.append(builder, alternativeText, ", tabBarActive=", tabBarActiveText, ", tabBarInactive=");
        return i_2.a(builder, tabBarInactiveText, ")");
    }
}
