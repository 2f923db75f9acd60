/*
 * Reports each ErrorLogger call to YandexMetrica as an error; a null or blank tag selects the
 * overload that takes no tag.
 */
package app.logging

import com.yandex.metrica.YandexMetrica
import mm.ErrorLogger

class YandexMetricaLogger : ErrorLogger {
    override fun log(message: String, tag: String?, throwable: Throwable?) {
        if (tag.isNullOrBlank()) {
            YandexMetrica.reportError(message, throwable)
        } else {
            YandexMetrica.reportError(tag, message, throwable)
        }
    }
}
