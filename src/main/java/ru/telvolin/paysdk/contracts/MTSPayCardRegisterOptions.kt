package ru.telvolin.paysdk.contracts

import java.io.Serializable

class MTSPayCardRegisterOptions : Serializable
