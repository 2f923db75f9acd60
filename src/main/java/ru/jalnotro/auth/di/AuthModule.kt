package ru.jalnotro.auth.di

import dagger.Module
import dagger.Provides
import dispatchers.DispatcherProvider
import app.config.ApiEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.util.UUID
import ru.jalnotro.common.domain.usecase.LocaleHelper
import ru.jalnotro.storage.domain.usecase.stand.GetStandSetUseCase
import ru.telvolin.sso.data.FormTheme
import ru.telvolin.sso.data.SSOSettings

/** Auth module. */
@Module
public object AuthModule {

  @Provides
  public fun providesSSOSettings(
      theme: FormTheme,
      getStandSetUseCase: GetStandSetUseCase,
      getLocaleUseCase: LocaleHelper,
      ioDispatcher: DispatcherProvider,
  ): SSOSettings {
    // Blocks the calling thread until the stand set flow emits its first environment; first()
    // throws if the flow completes empty.
    val environment: ApiEnvironment = runBlocking(ioDispatcher) { getStandSetUseCase.execute().first() }

    return SSOSettings(
        clientId = environment.clientId,
        redirectUrl = environment.redirectWebSSOUrl,
        scopes = arrayOf("account", "profile", "openid", "phone"),
        state = UUID.randomUUID().toString(),
        theme = theme,
        language = getLocaleUseCase.getCurrentLocale().language,
    )
  }
}
