package network

/**
 * Режим отправки метрик: MetricModeTrue для тестового стенда, MetricModeFalse для боевого.
 * [logging] включает журнал сетевых запросов метрик.
 */
sealed class MetricConfig(val logging: Boolean) {

    class MetricModeTrue(logging: Boolean = false) : MetricConfig(logging)

    class MetricModeFalse(logging: Boolean = false) : MetricConfig(logging)
}
