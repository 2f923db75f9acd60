/*
 * Defines the string keys used for event dimensions as public constants, plus keysInLowercase, a
 * lowercased list of a subset of them. The values are mixed case: most start with a capital
 * letter, while mclientID, funnelName, funnelStep, abName, abVariant, dimension46/48/51 and
 * vault13/101/111 do not. keysInLowercase holds 49 of the 65 constants. It leaves out CD1 to CD10
 * and the six dimension and vault keys, and its order differs from the order of the declarations.
 */
package ru.telvolin.analytics.sdk.publicapi

/**
 * These are const vals, so their values are inlined into the code that uses them at compile time;
 * changing a value has no effect on callers until those callers are recompiled.
 */
public object MtsDimensions {
    public const val TIME_STAMP: String = "TimeStamp"
    /**
     * Differs from CLIENT_ID only by the leading m, and their lowercased forms, mclientid and
     * clientid, stay distinct in keysInLowercase.
     */
    public const val MCLIENT_ID: String = "mclientID"
    public const val CLIENT_ID: String = "ClientID"
    public const val ACCOUNT_TYPE: String = "AccountType"
    public const val SCREEN_NAME: String = "ScreenName"
    public const val EVENT_NAME: String = "EventName"
    public const val EVENT_CATEGORY: String = "EventCategory"
    public const val EVENT_LABEL: String = "EventLabel"
    public const val EVENT_CONTENT: String = "EventContent"
    public const val EVENT_CONTEXT: String = "EventContext"
    public const val EVENT_VALUE: String = "EventValue"
    public const val INTERACTION_TYPE: String = "InteractionType"
    public const val EVENT_ACTION: String = "EventAction"
    public const val TOUCH_POINT: String = "TouchPoint"
    public const val BUTTON_LOCATION: String = "ButtonLocation"
    public const val APPS_FLYER_ID: String = "AppsFlyerID"
    public const val USER_ID: String = "UserID"
    public const val GR_CLIENT_ID: String = "GRClientID"
    public const val GR_ID: String = "GRID"
    /**
     * The value is AdvertID. The constant name does not match it, so match against the value when
     * looking up keys.
     */
    public const val A_ID: String = "AdvertID"
    public const val D_ID: String = "DeviceID"
    public const val SESSION_ID: String = "SessionID"
    public const val HIT_ID: String = "HitID"
    public const val USER_AUTH: String = "UserAuth"
    public const val PROJECT_NAME: String = "ProjectName"
    public const val FILTER_NAME: String = "FilterName"
    public const val PRODUCT_CAT: String = "ProductCategory"
    public const val PRODUCT_NAME: String = "ProductName"
    public const val PRODUCT_ID: String = "ProductId"
    /**
     * Starts with a lowercase letter, unlike most keys here. In keysInLowercase this makes no
     * difference, but a case-sensitive comparison against the constant does see it.
     */
    public const val FUNNEL_NAME: String = "funnelName"
    public const val FUNNEL_STEP: String = "funnelStep"
    public const val FORM_ID: String = "FormID"
    public const val FORM_ORDER_ID: String = "FormOrderId"
    public const val EVENT_POSITION: String = "EventPosition"
    public const val BANNER_NAME: String = "BannerName"
    public const val BANNER_ID: String = "BannerId"
    /**
     * CD1 to CD10 are not in keysInLowercase, so code that checks keys only against that list will
     * not find them.
     */
    public const val CD1: String = "CD1"
    public const val CD2: String = "CD2"
    public const val CD3: String = "CD3"
    public const val CD4: String = "CD4"
    public const val CD5: String = "CD5"
    public const val CD6: String = "CD6"
    public const val CD7: String = "CD7"
    public const val CD8: String = "CD8"
    public const val CD9: String = "CD9"
    public const val CD10: String = "CD10"
    /**
     * Kept separate from ACCOUNT_TYPE, and both appear in keysInLowercase as multiaccounttype and
     * accounttype.
     */
    public const val M_ACCOUNT_TYPE: String = "MultiAccountType"
    public const val CURRENT_TARIFF: String = "CurrentTariff"
    public const val REGION: String = "Region"
    public const val PROFILE_TYPE: String = "ProfileType"
    public const val AB_NAME: String = "abName"
    public const val AB_VARIANT: String = "abVariant"
    public const val EVENT_PRODUCT_PROMO_LABEL: String = "EventProductPromoLabel"
    /**
     * The constant name ends in AVAILABLE, but the value is EventProductAvailability; the
     * lowercased entry is eventproductavailability.
     */
    public const val EVENT_PRODUCT_AVAILABLE: String = "EventProductAvailability"
    public const val EVENT_PRODUCT_DELIVERY_TERMS: String = "EventProductDeliveryTerms"
    public const val ECO: String = "Eco"
    public const val PAYMENT_TYPE: String = "PaymentType"
    public const val DELIVERY_TYPE: String = "DeliveryType"
    public const val APP_THEME: String = "AppTheme"
    /**
     * These six keys, up to VAULT_111, are absent from keysInLowercase.
     */
    public const val DIMENSION_46: String = "dimension46"
    public const val DIMENSION_48: String = "dimension48"
    public const val DIMENSION_51: String = "dimension51"
    public const val VAULT_13: String = "vault13"
    public const val VAULT_101: String = "vault101"
    public const val VAULT_111: String = "vault111"

    /**
     * Built once when the object is initialised. Kotlin's lowercase() is locale-independent, so
     * for example AppsFlyerID always becomes appsflyerid, whatever the device locale. The 49
     * entries are all distinct, and adding a new constant does not put it in this list unless it
     * is added here too.
     */
    public val keysInLowercase: List<String> = listOf(
        TIME_STAMP.lowercase(),
        MCLIENT_ID.lowercase(),
        CLIENT_ID.lowercase(),
        SCREEN_NAME.lowercase(),
        EVENT_NAME.lowercase(),
        EVENT_CATEGORY.lowercase(),
        EVENT_LABEL.lowercase(),
        EVENT_CONTENT.lowercase(),
        EVENT_CONTEXT.lowercase(),
        EVENT_VALUE.lowercase(),
        INTERACTION_TYPE.lowercase(),
        EVENT_ACTION.lowercase(),
        TOUCH_POINT.lowercase(),
        BUTTON_LOCATION.lowercase(),
        APPS_FLYER_ID.lowercase(),
        USER_ID.lowercase(),
        GR_CLIENT_ID.lowercase(),
        GR_ID.lowercase(),
        A_ID.lowercase(),
        D_ID.lowercase(),
        SESSION_ID.lowercase(),
        HIT_ID.lowercase(),
        USER_AUTH.lowercase(),
        PROJECT_NAME.lowercase(),
        FILTER_NAME.lowercase(),
        PRODUCT_CAT.lowercase(),
        PRODUCT_NAME.lowercase(),
        PRODUCT_ID.lowercase(),
        FUNNEL_NAME.lowercase(),
        FUNNEL_STEP.lowercase(),
        FORM_ID.lowercase(),
        FORM_ORDER_ID.lowercase(),
        EVENT_POSITION.lowercase(),
        BANNER_NAME.lowercase(),
        BANNER_ID.lowercase(),
        M_ACCOUNT_TYPE.lowercase(),
        ACCOUNT_TYPE.lowercase(),
        CURRENT_TARIFF.lowercase(),
        PROFILE_TYPE.lowercase(),
        REGION.lowercase(),
        AB_NAME.lowercase(),
        AB_VARIANT.lowercase(),
        EVENT_PRODUCT_PROMO_LABEL.lowercase(),
        EVENT_PRODUCT_AVAILABLE.lowercase(),
        EVENT_PRODUCT_DELIVERY_TERMS.lowercase(),
        PAYMENT_TYPE.lowercase(),
        DELIVERY_TYPE.lowercase(),
        APP_THEME.lowercase(),
        ECO.lowercase()
    )
}
