/*
 * Holds a ConstraintLayout root and five AppCompatTextView fields, statOne through statFive.
 * Instances come only from the constructor, which assigns each argument to the field in the same
 * position, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FiveStatsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatTextView statOne;

    @NonNull
    public final AppCompatTextView statTwo;

    @NonNull
    public final AppCompatTextView statThree;

    @NonNull
    public final AppCompatTextView statFour;

    @NonNull
    public final AppCompatTextView statFive;

    /**
     * All five stat parameters share one type, so the compiler cannot catch a swapped pair; for
     * example, passing the third view first puts it in statOne.
     */
    public FiveStatsBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatTextView statOne,
            @NonNull AppCompatTextView statTwo,
            @NonNull AppCompatTextView statThree,
            @NonNull AppCompatTextView statFour,
            @NonNull AppCompatTextView statFive) {
        this.rootLayout = rootLayout;
        this.statOne = statOne;
        this.statTwo = statTwo;
        this.statThree = statThree;
        this.statFour = statFour;
        this.statFive = statFive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
