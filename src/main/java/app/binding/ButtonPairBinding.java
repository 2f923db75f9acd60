/*
 * Pairs two MaterialButton views in a ViewBinding that has no container of its own. getRoot
 * returns firstButton, so that button serves as the root view.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonPairBinding implements ViewBinding {

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    public ButtonPairBinding(@NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        // secondButton is reachable only through its field, never through getRoot.
        return firstButton;
    }

}
