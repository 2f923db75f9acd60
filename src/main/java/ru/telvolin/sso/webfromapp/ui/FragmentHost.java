/*
 * Lets a screen ask its container to display a given non-null fragment.
 */
package ru.telvolin.sso.webfromapp.ui;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public interface FragmentHost {
    void showFragment(@NotNull Fragment fragment);
}
