/*
 * Converts an ApplicationResponse from the API into the ApplicationDetails domain model in a
 * single expression, handing nested parts to the sibling mappers toScreenshot, toCover,
 * toCategory, toApplicationType and toPromotion. Screenshot lists, both at top level and inside
 * the published version, are sorted by position with ScreenshotComparator. Several absent fields
 * get defaults instead of null: a zero price, the Application type, and an empty package name and
 * promo title.
 */
package app.mapper

import app.data.response.ApplicationResponse
import app.domain.promotion.parseDate
import app.domain.promotion.toPromotion
import app.model4.ApkInfo
import app.model4.ApplicationDetails
import app.model4.Company
import app.model4.TagInfo
import app.model4.VersionInfo
import app.util.isTrueValue
import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.AgeRestriction
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.aplus.APlusPlan
import ru.jalnotro.product.data.entity.AgeRestrictionResponse
import ru.jalnotro.product.data.entity.DistributionModelResponse

/**
 * When the category carries no type of its own, it falls back to this application's type, so both
 * are derived from the same type field.
 */
fun ApplicationResponse.toAppDetails() = ApplicationDetails(
    id = id,
    name = name,
    iconUrl = iconUrl,
    shortDescription = shortDescription,
    distributionModel = distributionModel.let {
        // Running when on the let value makes null an explicit branch, so a missing distribution
        // model counts as Free, the same as an explicit Free.
        when (it) {
            DistributionModelResponse.Free -> DistributionModel.Free
            DistributionModelResponse.Paid -> DistributionModel.Paid
            null -> DistributionModel.Free
        }
    },
    price = price ?: BigDecimal.ZERO,
    builtinInApps = builtinInApps.isTrueValue(),
    publishedVersion = publishedVersion?.let {
        // Built only when a published version exists; its apk is mapped with a plain let, so every
        // VersionInfo gets an ApkInfo.
        VersionInfo(
            updatedAt = it.updatedAt.parseDate(),
            changeLog = it.changeLog,
            name = it.name,
            id = it.id,
            code = it.code,
            apk = it.apk.let {
                ApkInfo(
                    id = it.id,
                    fileSize = it.fileSize,
                )
            },
            screenshots = it.screenshots
                ?.map { it.toScreenshot() }
                ?.sortedWith(ScreenshotComparator()),
            minAndroidSdkLevel = it.minAndroidSdkLevel,
            targetAndroidSdkLevel = it.targetAndroidSdkLevel,
        )
    },
    privacyPolicyUrl = privacyPolicyUrl,
    userAgreementUrl = userAgreementUrl,
    description = description,
    cover = cover?.toCover(),
    installCount = installCount,
    screenshots = screenshots
        ?.map { it.toScreenshot() }
        ?.sortedWith(ScreenshotComparator()),
    tags = tags?.map { TagInfo(it.name, it.id) },
    company = company?.let {
        Company(
            name = it.name,
            id = it.id,
            legalAddress = it.legalAddress,
            isVerified = it.isVerified,
        )
    },
    category = category?.toCategory(type?.toApplicationType()),
    applicationType = type?.toApplicationType() ?: ApplicationType.Application,
    packageName = packageName ?: "",
    title = title,
    ageRestriction = ageRestriction?.let {
        // Age levels map one to one; unlike the distribution model, an absent restriction stays
        // null instead of taking a default.
        when (it) {
            AgeRestrictionResponse.AGE_0 -> AgeRestriction.AGE_0
            AgeRestrictionResponse.AGE_6 -> AgeRestriction.AGE_6
            AgeRestrictionResponse.AGE_12 -> AgeRestriction.AGE_12
            AgeRestrictionResponse.AGE_16 -> AgeRestriction.AGE_16
            AgeRestrictionResponse.AGE_18 -> AgeRestriction.AGE_18
        }
    },
    promoTitle = promoTitle ?: "",
    videoUrl = video?.downloadUrl,
    promotion = promotion?.toPromotion(),
    email = email,
    slug = slug,
    label = label,
    source = source,
    aplusPlans = aplusPlans?.map { APlusPlan(it.id ?: "", it.name ?: "") },
    aplusPatchedApId = aplusPatchedApId,
)
