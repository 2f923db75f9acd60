package downloaderrors

import androidx.annotation.StringRes
import app.download3.Mode
import ru.jalnotro.R

/**
 * How a download error is shown: the bar for a full device, a bar of its own text, or a status
 * joined to the app's name.
 */
sealed class DisplayModel(@StringRes val stringId: Int) {
    object NotEnoughSpace : DisplayModel(R.string.common_title_not_enough_space)

    class Resource(@StringRes stringId: Int) : DisplayModel(stringId)

    class Status(@StringRes stringId: Int) : DisplayModel(stringId)
}

/**
 * The errors as AppsManager names them from the download's failure: NotEnoughSpace no free space,
 * NoInternet the network (reason 2), NotAuthorized not signed in (401), the rest unknown.
 */
fun Mode.toDisplayModel(): DisplayModel = when (this) {
    is Mode.NotEnoughSpace -> DisplayModel.NotEnoughSpace
    is Mode.NotAuthorized -> DisplayModel.Resource(R.string.common_error_not_authorized)
    is Mode.NoInternet -> DisplayModel.Status(R.string.common_error_no_internet)
    else -> DisplayModel.Status(R.string.common_error_unknown)
}
