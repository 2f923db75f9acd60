package api

import app.data.response.AppCouponResponse
import app.data.response.AppCouponsPagingResponse
import app.data.response.AppsCollectionResponse
import app.data.response.ApplicationPagingResponse
import app.data.response.ApplicationResponse
import app.data.response.CategoriesApplicationPagingResponse
import app.data.response.IsCompatibleSplitResponse
import kk.f_2
import kk.s_2
import kk.t_2

interface ApplicationsApi {

    /**
     * deviceCpus is a list of nullable strings, and density is an Int.
     */
    @f_2("/api/mobile/v1/applications/by_package_name")
    suspend fun getApplicationByPackageName(
        @t_2("package_name") packageName: String,
        @t_2("device_cpus") deviceCpus: List<String?>,
        @t_2("device_density") density: Int
    ): ApplicationResponse

    /**
     * Takes the same filters as getCatalog but in a different order, so positional callers must
     * match this signature. categoryId may be null, but cursor must not be.
     */
    @f_2("/api/mobile/v1/applications/feed_catalog")
    suspend fun getFeedCatalog(
        @t_2("category_id") categoryId: Int?,
        @t_2("type") typeName: String,
        @t_2("order_by") orderBy: String,
        @t_2("size") size: Int,
        @t_2("cursor") cursor: String,
        @t_2("age_groups[]") ageGroups: Array<String>,
        @t_2("distribution_model[]") distributionModels: Array<String>
    ): ApplicationPagingResponse

    /**
     * The "[]" key suffix matches ageGroups and distributionModels, which are also arrays.
     */
    @f_2("/api/mobile/v1/applications/popular")
    suspend fun getPopularApplications(
        @t_2("type[]") types: Array<String>
    ): List<ApplicationResponse>

    @f_2("/api/mobile/v1/coupons/{coupon_id}")
    suspend fun getCoupon(@s_2("coupon_id") couponId: String): AppCouponResponse

    @f_2("/api/mobile/v1/collections/for_application")
    suspend fun getCollectionsForApplication(@t_2("application_id") appId: String): List<AppsCollectionResponse>

    /**
     * categoryId may be null, while cursor is a non-null String.
     */
    @f_2("/api/mobile/v2/applications/catalog")
    suspend fun getCatalog(
        @t_2("age_groups[]") ageGroups: Array<String>,
        @t_2("category_id") categoryId: Int?,
        @t_2("type") typeName: String,
        @t_2("distribution_model[]") distributionModels: Array<String>,
        @t_2("order_by") orderBy: String,
        @t_2("size") size: Int,
        @t_2("cursor") cursor: String
    ): ApplicationPagingResponse

    /**
     * Unlike getApks, this takes supportPackageInstaller and no density.
     */
    @f_2("/api/mobile/v1/applications/{application_id}/compatibility")
    suspend fun getCompatibility(
        @s_2("application_id") applicationId: String,
        @t_2("device_cpus") deviceCpus: List<String?>,
        @t_2("support_package_installer") supportPackageInstaller: Boolean,
        @t_2("app_version_id") versionId: String?,
        @t_2("token") moderToken: String?
    ): IsCompatibleSplitResponse

    /**
     * cursor and orderBy may both be null, unlike the catalog calls.
     */
    @f_2("/api/mobile/v1/coupons")
    suspend fun getCoupons(
        @t_2("application_id") appId: String,
        @t_2("size") size: Int,
        @t_2("cursor") cursor: String?,
        @t_2("order_by") orderBy: String?
    ): AppCouponsPagingResponse

    /**
     * Takes the same arguments as getApks, in the same order.
     */
    @f_2("/api/mobile/v1/applications/{application_id}")
    suspend fun getApplication(
        @s_2("application_id") applicationId: String,
        @t_2("device_cpus") deviceCpus: List<String?>,
        @t_2("device_density") density: Int,
        @t_2("app_version_id") versionId: String?,
        @t_2("token") moderToken: String?
    ): ApplicationResponse

    /**
     * cursor is non-null here, unlike getAPlusPlanApplications and getCoupons.
     */
    @f_2("/api/mobile/v1/collections/by_categories/catalog")
    suspend fun getCollectionsByCategories(
        @t_2("app_type") typeName: String,
        @t_2("size") size: Int,
        @t_2("cursor") cursor: String
    ): CategoriesApplicationPagingResponse
}
