/*
 * Connects the updates screen's base fragment to an MyAppsUpdatesViewModel that is created lazily
 * and scoped to this fragment.
 */
package ru.jalnotro.main.feature.myapps.updates.presentation

import androidx.fragment.app.viewModels
import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonViewModel

internal class MyAppsUpdatesFragment : MyAppsUpdatesBaseFragment() {

    override val viewModel: MyAppsCommonViewModel by viewModels<MyAppsUpdatesViewModel>()
}
