/*
 * AccountNameChecker that accepts any token; check always returns true.
 */
package ru.telvolin.sso.webfromapp.usecases

import ru.telvolin.sso.usecases.AccountNameChecker

class TokenCheckStub : AccountNameChecker {

    override fun check(token: String): Boolean {
        return true
    }
}
