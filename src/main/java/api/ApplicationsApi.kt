/*
 * Retrofit declarations for reading catalog data: single applications, paged catalogs and
 * collections, popular lists, coupons and compatibility checks. Paged calls take a size and a
 * cursor and return a paging response. The device_cpus and device_density values describe the
 * current device to the server. Each function suspends, and a non-2xx reply raises an exception
 * instead of returning a value.
 */
package api

import app.data.response.AppCouponResponse
import app.data.response.AppCouponsPagingResponse
import app.data.response.AppsCollectionResponse
import app.data.response.ApplicationPagingResponse
import app.data.response.ApplicationResponse
import app.data.response.CategoriesApplicationPagingResponse
import app.data.response.IsCompatibleSplitResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import usecases.ProductWithCode

interface ApplicationsApi {

    /**
     * Looks up an application by package name instead of by id. Each non-null CPU in the list is
     * sent as a separate device_cpus parameter.
     */
    @GET("/api/mobile/v1/applications/by_package_name")
    suspend fun getApplicationByPackageName(
        @Query("package_name") packageName: String,
        @Query("device_cpus") deviceCpus: List<String?>,
        @Query("device_density") density: Int
    ): ApplicationResponse

    /**
     * Array parameters repeat their key once per element, so an empty array sends no age_groups[]
     * or distribution_model[] at all. The cursor is non-null here and is always sent.
     */
    @GET("/api/mobile/v1/applications/feed_catalog")
    suspend fun getFeedCatalog(
        @Query("category_id") categoryId: Int?,
        @Query("type") typeName: String,
        @Query("order_by") orderBy: String,
        @Query("size") size: Int,
        @Query("cursor") cursor: String,
        @Query("age_groups[]") ageGroups: Array<String>,
        @Query("distribution_model[]") distributionModels: Array<String>
    ): ApplicationPagingResponse

    /**
     * Sends one type[] entry per array element, so two types give type[]=a&type[]=b.
     */
    @GET("/api/mobile/v1/applications/popular")
    suspend fun getPopularApplications(
        @Query("type[]") types: Array<String>
    ): List<ApplicationResponse>

    @GET("/api/mobile/v1/coupons/{coupon_id}")
    suspend fun getCoupon(@Path("coupon_id") couponId: String): AppCouponResponse

    @GET("/api/mobile/v1/collections/for_application")
    suspend fun getCollectionsForApplication(@Query("application_id") appId: String): List<AppsCollectionResponse>

    /**
     * Takes the same parameters as getFeedCatalog but calls the v2 catalog path.
     */
    @GET("/api/mobile/v2/applications/catalog")
    suspend fun getCatalog(
        @Query("age_groups[]") ageGroups: Array<String>,
        @Query("category_id") categoryId: Int?,
        @Query("type") typeName: String,
        @Query("distribution_model[]") distributionModels: Array<String>,
        @Query("order_by") orderBy: String,
        @Query("size") size: Int,
        @Query("cursor") cursor: String
    ): ApplicationPagingResponse

    /**
     * The Boolean is sent as true or false. A null versionId or moderToken is left out.
     */
    @GET("/api/mobile/v1/applications/{application_id}/compatibility")
    suspend fun getCompatibility(
        @Path("application_id") applicationId: String,
        @Query("device_cpus") deviceCpus: List<String?>,
        @Query("support_package_installer") supportPackageInstaller: Boolean,
        @Query("app_version_id") versionId: String?,
        @Query("token") moderToken: String?
    ): IsCompatibleSplitResponse

    /**
     * Both cursor and order_by may be null, and a null one is not sent.
     */
    @GET("/api/mobile/v1/coupons")
    suspend fun getCoupons(
        @Query("application_id") appId: String,
        @Query("size") size: Int,
        @Query("cursor") cursor: String?,
        @Query("order_by") orderBy: String?
    ): AppCouponsPagingResponse

    /**
     * The same path is also declared as getApplicationDetailsByApplicationId with a nullable
     * ProductWithCode result, so one endpoint is parsed into two types.
     */
    @GET("/api/mobile/v1/applications/{application_id}")
    suspend fun getApplication(
        @Path("application_id") applicationId: String,
        @Query("device_cpus") deviceCpus: List<String?>,
        @Query("device_density") density: Int,
        @Query("app_version_id") versionId: String?,
        @Query("token") moderToken: String?
    ): ApplicationResponse

    /**
     * Paged like the catalog calls, but keyed by app_type, and it returns a
     * CategoriesApplicationPagingResponse.
     */
    @GET("/api/mobile/v1/collections/by_categories/catalog")
    suspend fun getCollectionsByCategories(
        @Query("app_type") typeName: String,
        @Query("size") size: Int,
        @Query("cursor") cursor: String
    ): CategoriesApplicationPagingResponse

    /** The application with its developer; a developer's code is its company id. */
    @GET("/api/mobile/v1/applications/{application_id}")
    suspend fun getApplicationDetailsByApplicationId(@Path("application_id") applicationId: String): ProductWithCode?

    @GET("/api/mobile/v1/applications/by_developer")
    suspend fun getProductsInfoByDeveloper(@Query("developer_code") developerCode: String): List<ProductWithCode>
}
