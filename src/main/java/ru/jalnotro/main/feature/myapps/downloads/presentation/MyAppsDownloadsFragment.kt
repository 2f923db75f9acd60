package ru.jalnotro.main.feature.myapps.downloads.presentation

import androidx.fragment.app.viewModels
import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonViewModel

class MyAppsDownloadsFragment : MyAppsDownloadsBaseFragment() {

    /**
     * Lazy and fragment-scoped; the base class reads it through viewModel.
     */
    override val viewModel: MyAppsCommonViewModel by viewModels<MyAppsDownloadsViewModel>()
}
