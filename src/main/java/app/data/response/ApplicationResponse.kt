package app.data.response

import com.google.gson.annotations.SerializedName
import app.model3.PromotionResponse
import java.math.BigDecimal
import ru.jalnotro.product.data.entity.AgeRestrictionResponse
import ru.jalnotro.product.data.entity.ApplicationTypeRemote
import ru.jalnotro.product.data.entity.DistributionModelResponse

/**
 * Only id and name are non-nullable, so every other field may be absent from a response and needs
 * a fallback. builtinInApps is read from either "builtin_in_apps" or "has_builtin_in_apps", so
 * both key spellings map to one field. price is a BigDecimal, which keeps decimal amounts exact
 * instead of rounding them through binary floating point. aplusPatchedApId is bound to
 * "aplus_patched_application_id", so renaming the property leaves the wire key unchanged.
 */
data class ApplicationResponse(
    @SerializedName("title")
    val title: String?,

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("icon_url")
    val iconUrl: String?,

    @SerializedName("short_description")
    val shortDescription: String?,

    @SerializedName(value = "builtin_in_apps", alternate = ["has_builtin_in_apps"])
    val builtinInApps: Boolean?,

    @SerializedName("distribution_model")
    val distributionModel: DistributionModelResponse?,

    @SerializedName("price")
    val price: BigDecimal?,

    @SerializedName("published_version")
    val publishedVersion: PublishedVersionResponse?,

    @SerializedName("package_name")
    val packageName: String?,

    @SerializedName("privacy_policy_url")
    val privacyPolicyUrl: String?,

    @SerializedName("user_agreement_url")
    val userAgreementUrl: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("cover")
    val cover: CoverResponse?,

    @SerializedName("install_count")
    val installCount: Int?,

    @SerializedName("screenshots")
    val screenshots: List<AppScreenshotSchemaResponse>?,

    @SerializedName("tags")
    val tags: List<TagsSchemaResponse>?,

    @SerializedName("company")
    val company: CompanyResponse?,

    @SerializedName("category")
    val category: CategoryResponse?,

    @SerializedName("type")
    val type: ApplicationTypeRemote?,

    @SerializedName("age_restriction")
    val ageRestriction: AgeRestrictionResponse?,

    @SerializedName("promo_title")
    val promoTitle: String?,

    @SerializedName("video")
    val video: VideoResponse?,

    @SerializedName("promotion")
    val promotion: PromotionResponse?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("slug")
    val slug: String?,

    @SerializedName("label")
    val label: String?,

    @SerializedName("source")
    val source: String?,

    @SerializedName("aplus_plans")
    val aplusPlans: List<APlusPlanResponse>?,

    @SerializedName("aplus_patched_application_id")
    val aplusPatchedApId: String?,
)
