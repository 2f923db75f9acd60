package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * Corner sizes of the app's shapes, from the smallest to the largest.
 *
 * @property radiusXS 4
 * @property radiusS 8
 * @property radiusSM 10
 * @property radiusM 12
 * @property radiusL 16
 * @property radiusXL 20
 * @property radiusXXL 24
 */
data class JalnoTroShapes(
    val radiusXS: RoundedCornerShape = RoundedCornerShape(4.dp),
    val radiusS: RoundedCornerShape = RoundedCornerShape(8.dp),
    val radiusSM: RoundedCornerShape = RoundedCornerShape(10.dp),
    val radiusM: RoundedCornerShape = RoundedCornerShape(12.dp),
    val radiusL: RoundedCornerShape = RoundedCornerShape(16.dp),
    val radiusXL: RoundedCornerShape = RoundedCornerShape(20.dp),
    val radiusXXL: RoundedCornerShape = RoundedCornerShape(24.dp)
)
