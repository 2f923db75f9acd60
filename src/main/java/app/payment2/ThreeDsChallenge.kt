/*
 * Pairs the acsUrl with the cReq value for one challenge.
 */
package app.payment2

class ThreeDsChallenge(val acsUrl: String, val cReq: String)
