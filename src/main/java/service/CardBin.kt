package service

/**
 * bin карты, с которой будет произведена оплата.
 */
class CardBin(@ad.b_2("bin") val bin: String)
