package service

/**
 * bin карты, с которой будет произведена оплата.
 */
class CardBin(@com.google.gson.annotations.SerializedName("bin") val bin: String)
