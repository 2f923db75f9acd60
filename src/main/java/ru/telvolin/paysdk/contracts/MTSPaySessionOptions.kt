/*
 * Serializable wrapper that holds a single required session id string.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable

class MTSPaySessionOptions(val sessionId: String) : Serializable
