package ru.jalnotro.main.feature.myapps.downloads.presentation

import androidx.fragment.app.viewModels
import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonViewModel

class MyAppsDownloadsFragment : MyAppsDownloadsBaseFragment() {

    /**
     * Lazy and fragment-scoped; the base class reads it through screenViewModel.
     */
    private val viewModel by viewModels<MyAppsDownloadsViewModel>()

    override val screenViewModel: MyAppsCommonViewModel
        get() = viewModel
}
