package shapes

import t.e_2
import t.f_2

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
    val radiusXS: e_2 = f_2.a(4),
    val radiusS: e_2 = f_2.a(8),
    val radiusSM: e_2 = f_2.a(10),
    val radiusM: e_2 = f_2.a(12),
    val radiusL: e_2 = f_2.a(16),
    val radiusXL: e_2 = f_2.a(20),
    val radiusXXL: e_2 = f_2.a(24)
)
