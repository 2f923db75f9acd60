/*
 * Wraps a MetricApi so it can be passed around as a single holder.
 */
package app.api.holder

import network.MetricApi

class ApiServiceHolder(val apiService: MetricApi)
