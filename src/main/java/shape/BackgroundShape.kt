package shape

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The rounded box behind a list item's check icon.
 */
val BackgroundShape = RoundedCornerShape(6.dp)
