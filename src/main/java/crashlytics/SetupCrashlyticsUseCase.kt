package crashlytics

import ru.jalnotro.common.domain.usecase.LocaleHelper

/** Gives the start-up code the locale helper whose current locale goes into the crash report keys. */
class SetupCrashlyticsUseCase(val localeHelper: LocaleHelper)
