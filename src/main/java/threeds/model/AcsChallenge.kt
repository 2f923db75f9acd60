package threeds.model

import ad.b_2

/**
 * Данные, необходимые для 3ds2
 */
class AcsChallenge {
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException, and the private
     * setter blocks assignment from outside.
     */
    @b_2("acsUrl") lateinit var acsUrl: String
        private set

    @b_2("cReq") lateinit var cReq: String
        private set
}
