/*
 * Holds a one-time password code as a plain string.
 */
package app.withdrawal

class OtpCode(val otp: String)
