// Stand-in for the Eltebex support chat SDK (ru.eltebex.common_sdk), which Maven Central does not
// serve: thrown when data the chat needs, such as a picked file, cannot be read.
package ru.eltebex.common_sdk.entity.exceptions

class EltebexDataNotFoundException(message: String? = null) : RuntimeException(message)
