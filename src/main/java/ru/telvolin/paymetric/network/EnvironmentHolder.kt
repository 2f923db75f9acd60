/*
 * Holds a single MetricConfig given at construction and adds no behaviour.
 */
package ru.telvolin.paymetric.network

import network.MetricConfig

class EnvironmentHolder(val environment: MetricConfig) {
}
