/*
 * Reports whether the fragment's current configuration has the night UI mode bit set.
 */
package pay.presentation.util

import android.content.res.Configuration
import ru.telvolin.paysdk.presentation.result.ResultPayFragment

internal val ResultPayFragment.isNightMode: Boolean get() {
    return (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
        Configuration.UI_MODE_NIGHT_YES
}
