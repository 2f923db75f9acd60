/*
 * Back-press handler for AuthFormFragment that fires once. It is enabled at construction and
 * disables itself on first use. If the host activity is a FragmentHost, it then shows a fresh
 * SsoMainFragment whose "arg_is_back_pressed" argument is set to true.
 */
package ru.telvolin.sso.webfromapp.ui;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Callback для кнопки назад
 */
public final class BackPressCallback extends OnBackPressedCallback {

    public final AuthFormFragment owner;

    public BackPressCallback(AuthFormFragment owner) {
        super(true);
        this.owner = owner;
    }

    @Override
    public void handleOnBackPressed() {
        // Disabling first means later back presses go to other callbacks or the default handling,
        // even when no fragment gets shown below.
        setEnabled(false);

        FragmentActivity it = owner.getActivity();
        // With no activity, or one that is not a FragmentHost, nothing is shown, but the callback
        // stays disabled.
        FragmentHost fragmentHost = it instanceof FragmentHost ? (FragmentHost) it : null;
        if (fragmentHost != null) {
            Fragment fragment = new SsoMainFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("arg_is_back_pressed", true);
            fragment.setArguments(bundle);
            fragmentHost.showFragment(fragment);
        }
    }
}
