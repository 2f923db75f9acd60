/*
 * Hosts the coupon catalog Compose screen inside a fragment and links it to the fragment's view
 * model and navigation controller. A sort order chosen on the previous screen arrives through the
 * back stack's saved state and is passed to the view model by a collector. Screen-wake events also
 * trigger the view model's screen-shown callback.
 */
package ru.jalnotro.main.feature.coupons.catalog.presentation.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.observeScreenWake
import com.jalnotro.compose.core.theme.JalnoTroTheme
import ru.jalnotro.core.domain.entity.CatalogFilterOrder
import ru.jalnotro.core.utils.extensions.repeatWhenCreated
import ru.jalnotro.main.feature.coupons.catalog.presentation.model.CouponCatalogViewModel
import ru.jalnotro.main.feature.coupons.catalog.presentation.screen.CouponCatalogRoute

class CouponCatalogFragment : CouponCatalogFragmentBase() {

    /**
     * Created lazily on first access and scoped to this fragment, so the Compose route and the
     * order collector share one instance.
     */
    private val viewModel: CouponCatalogViewModel by viewModels()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = context?.let { context ->
        ComposeView(context).apply {
            setContent {
                JalnoTroTheme {
                    // The route receives the same view model and navigation controller the
                    // fragment uses.
                    CouponCatalogRoute(
                        viewModel = viewModel,
                        controller = findNavController(),
                    )
                }
            }
        }
    }

    /**
     * The state flow starts as null when no "order_result" key is stored yet, and a state flow
     * replays its current value to a new collector, so onOrderClick is first called with null.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order chosen on the previous screen comes back through the saved state handle
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getStateFlow<CatalogFilterOrder?>(
                "order_result",
                null
            )?.let { flow ->
                flow.repeatWhenCreated(CouponOrderClickCollector(viewModel))
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a context, the method returns before registering the wake observer, so
        // onScreenShown is never triggered.
        val context = context ?: return
        observeScreenWake(context) {
            viewModel.onScreenShown()
        }
    }
}
