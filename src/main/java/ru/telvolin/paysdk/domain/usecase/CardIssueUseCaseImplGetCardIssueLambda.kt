/*
 * Filters a CardIssue banner: a banner whose action rule is ISSUE_LEWIS needs canOpenLewisCard,
 * and others need a non-empty extSystemUrl; a banner that fails returns CardIssue(null).
 */
package ru.telvolin.paysdk.domain.usecase

import ru.telvolin.paysdkcore.domain.model.promo.CardIssue

internal class CardIssueUseCaseImplGetCardIssueLambda(private val useCase: CardIssueUseCaseImpl) : (CardIssue) -> CardIssue {
    override fun invoke(p1: CardIssue): CardIssue {
        val banner = p1
        val s: String? = banner.structure?.action?.rule
        return if (s == "ISSUE_LEWIS") {
            if (useCase.sharedDataRepository.initOptions.canOpenLewisCard) banner else CardIssue(null)
        } else {
            // A missing structure or action makes this null, so such banners are dropped.
            val s: String? = banner.structure?.action?.extSystemUrl
            if (s == null || s.isEmpty()) CardIssue(null) else banner
        }
    }

}
