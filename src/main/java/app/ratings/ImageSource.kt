/*
 * Closed set of image source variants: a string, a drawable resource, an icon or a size value.
 */
package app.ratings

import androidx.annotation.DrawableRes
import ru.jalnotro.R

sealed interface ImageSource {

    data class Str(val value: String) : ImageSource
    /**
     * When no resource is given, the icon uses R.drawable.ic_open_in_new.
     */
    data class Icon(@DrawableRes val resId: Int = R.drawable.ic_open_in_new) : ImageSource
    data class Res(@DrawableRes val resId: Int) : ImageSource
    data class Size(val size: Long) : ImageSource
}
