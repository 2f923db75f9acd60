/*
 * Forwards AdapterView item selections to StandSelectorFragment's view model as
 * standSelected(index), except index 0; clearing the selection does nothing.
 */
package ru.jalnotro.main.feature.standselector.presentation;

import android.view.View;
import android.widget.AdapterView;


public final class StandSelectorItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final StandSelectorFragment fragment;

    public StandSelectorItemSelectedListener(StandSelectorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNothingSelected(AdapterView parent) {
        /* no-op */
    }

    @Override
    public void onItemSelected(AdapterView parent, View view, int index, long id) {

        // The view model is read on every selection, not cached in the constructor.
        StandSelectorViewModel viewModel = fragment.getViewModel();
        // getClass() throws NullPointerException when getViewModel() returns null, before
        // standSelected can run.
        viewModel.getClass();

        // the first entry does not start a selection
        if (index != 0) {
            viewModel.standSelected(index);
        }
    }
}
