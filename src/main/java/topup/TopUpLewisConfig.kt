package topup

/** Limits of a Lewis top-up: the card, its service token and how long its balance stays valid. */
class TopUpLewisConfig(val configs: TopUpLewisLimits?)

class TopUpLewisLimits(val cardId: String?, val serviceToken: String?, val balanceTimeoutMinutes: Int)
