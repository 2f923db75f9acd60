/*
 * Models the three outcomes of a login attempt. Success carries a token and compares by it.
 * Cancelled and Error are singletons.
 */
package app.model3

sealed interface LoginResult {
    class Success(val token: String) : LoginResult {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false

            if (token != other.token) return false

            return true
        }

        override fun hashCode(): Int {
            return token.hashCode()
        }

        override fun toString(): String {
            return "Success(token=$token)"
        }
    }

    /**
     * Being data objects, these get readable toString output and equals without extra code.
     */
    data object Cancelled : LoginResult
    data object Error : LoginResult
}
