/*
 * Builds in-memory lists of fully populated ApplicationDetails records from fixed sample values,
 * for use where real catalog data is not needed. createApps loops count times and fills each
 * record from literal values. It derives the text fields from topName, so lists built with
 * different names can be told apart. createMediaInfo and createTagInfo supply the nested media and
 * tag objects. No state is shared between calls, and each call makes new objects.
 */
package app.sample

import android.graphics.Color

import app.model4.ApkInfo
import app.model4.ApplicationDetails
import app.model4.Company
import app.model4.MediaInfo
import app.model4.TagInfo
import app.model4.VersionInfo

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

import ru.jalnotro.core.domain.entity.AgeRestriction
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.Promotion

/**
 * Returns a list of exactly count records. With count 0 the list is empty, and a negative count
 * makes the ArrayList constructor throw IllegalArgumentException before any record is built.
 */
fun createApps(count: Int, topName: String): ArrayList<ApplicationDetails> {
    val list = ArrayList<ApplicationDetails>(count)
    // The loop variable is zero-based, so for count 3 and topName "Top" the index values are
    // "0Top", "1Top" and "2Top". Apart from index and the timestamps taken at build time, every
    // record of one call carries the same values.
    repeat(count) {
        // The version date and both promotion dates are read from the clock as each record is
        // made, so the discount window starts and ends at nearly the same moment.
        val applicationDetails = ApplicationDetails(
            index = "$it$topName",
            name = "Vista – фильмы, сериалы и тв",
            iconUrl = "https://cdn.example/icons/fa2dc786-d9bb-48b8-81ad-ecf4a68c0dfa/icon?last_modified=2023-12-01+14%3A33%3A00",
            shortDescription = "Фильмы, сериалы и ТВ",
            distributionModel = DistributionModel.Free,
            license = null,
            isAgreementWithPublisher = true,
            versionInfo = VersionInfo(
                date = Calendar.getInstance().time,
                changeList = "changeLog",
                name = "3.1.89.6",
                index = "aa85a91c-bde5-459f-8bb9-f3027a38b693",
                code = 10,
                source = ApkInfo("5cee2f07-f0e9-47a6-8956-eeb5a6dcf8ac",67165279L),
                files = emptyList(),
                targetSdk = 30,
                minSdk = 21
            ),
            privacyPolicyUrl = "privacyPolicyUrlApplicationDetails$topName",
            userAgreementUrl = "userAgreementUrlApplicationDetails$topName",
            description = "descriptionApplicationDetails$topName",
            coverInfo = createMediaInfo("ApplicationDetails$topName"),
            downloadCount = Int.MAX_VALUE,
            screenshotList = listOf(
                createMediaInfo("Screenshot${"applicationDetails${"$topName"}"}"),
                createMediaInfo("Screenshot${"applicationDetails${"$topName"}"}"),
                createMediaInfo("Screenshot${"applicationDetails${"$topName"}"}")
            ),
            tagList = listOf(
                createTagInfo("ApplicationDetails$topName"),
                createTagInfo("ApplicationDetails$topName"),
                createTagInfo("ApplicationDetails$topName")
            ),
            company = Company(
                name = "nameCompany${"ApplicationDetails${"$topName"}"}",
                legalName = "nameCompany${"ApplicationDetails${"$topName"}"}",
                legalAddress = "legalAddressCompany${"ApplicationDetails${"$topName"}"}",
                isEsia = true
            ),
            category = Category(
                name = "Развлечения",
                index = 11,
                description = "descriptionCategory${"ApplicationDetails${"$topName"}"}",
                coverUrl = "coverUrlCategory${"ApplicationDetails${"$topName"}"}",
                applicationType =  ApplicationType.Application,
                null
            ),
            type = ApplicationType.Application,
            packageId = "com.example.vistatv",
            title = "titleApplicationDetails$topName",
            ageRestriction = AgeRestriction.AGE_0,
            tagName = "Развлечения",
            videoUrl = "videoUrlApplicationDetails$topName",
            promotion = Promotion(
                price = BigDecimal.TEN,
                discountPercent = 0,
                discountStartDate = Date(),
                discountEndDate = Date()
            ),
            supportEmail = "email",
            subTitle = "vista-filmy-serialy-i-tv-1",
            developerName = "Vista",
            aplusBanner = null,
            consumptionPlans = emptyList(),
            distributionModelCopyright = null,
        )
        list.add(applicationDetails)
    }
    return list
}

/**
 * Makes fixed 1080 by 1080 media with duration 100; only the name and download URL vary, each
 * formed by appending topName to a prefix. Every screenshot passes the same string, so the three
 * screenshots of a record carry identical fields.
 */
fun createMediaInfo(topName: String) = MediaInfo(
    width = 1080,
    height = 1080,
    duration = 100,
    name = "nameMediaInfo$topName",
    downloadUrl = "downloadUrlMediaInfo$topName"
)

/**
 * Makes a tag with the constant white color from the Android Color class. The name is
 * "nameTagInfo" followed by topName, so "ApplicationDetailsTop" gives
 * "nameTagInfoApplicationDetailsTop".
 */
fun createTagInfo(topName: String) = TagInfo(
    name = "nameTagInfo$topName",
    color = Color.WHITE
)
