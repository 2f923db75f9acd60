package ru.jalnotro.main.feature.catalog.presentation.adapter;

import androidx.recyclerview.widget.t_2;

/**
 * The class is final and its constructor is protected, so only code in this package can create it.
 */
public final class PlaceholderAdapter extends t_2 {
    @Override // androidx.recyclerview.widget.t_2
    public final int m() {
        return -1;
    }

    protected PlaceholderAdapter() {
        super(null);
    }
}
