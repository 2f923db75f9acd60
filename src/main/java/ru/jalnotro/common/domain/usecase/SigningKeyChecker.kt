/*
 * Internal class built from an AuthContextHolder constructor parameter, with no body.
 */
package ru.jalnotro.common.domain.usecase

import ru.jalnotro.auth.common.domain.usecase.AuthContextHolder

internal class SigningKeyChecker(getSigningKeySha256UseCase: AuthContextHolder)
