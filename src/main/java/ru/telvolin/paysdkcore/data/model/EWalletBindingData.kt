package ru.telvolin.paysdkcore.data.model

import com.google.gson.annotations.SerializedName

class EWalletBindingData(@SerializedName("bindingType") val bindingType: String?)
