package app.theme2

import com.google.gson.annotations.SerializedName

/** A banner shown on the payment result, with its colours, texts, button and dark theme. */
class BannerConfig(
    @SerializedName("alias") val alias: String,
    @SerializedName("name") val name: String,
    @SerializedName("colorBg") val colorBg: String,
    @SerializedName("customBg") val customBg: CustomBackground?,
    @SerializedName("fontColor") val fontColor: String,
    @SerializedName("fontColorSubtitle") val fontColorSubtitle: String?,
    @SerializedName("title") val title: String,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("button") val button: Button?,
    @SerializedName("darkTheme") val darkTheme: DarkTheme?,
    @SerializedName("extSystemUrl") val extSystemUrl: String?,
) {
    class Button(@SerializedName("text") val text: String?)

    class DarkTheme(
        @SerializedName("fontColor") val fontColor: String?,
        @SerializedName("fontColorSubTitle") val fontColorSubTitle: String?,
        @SerializedName("colorBg") val colorBg: String?,
        @SerializedName("customBg") val customBg: CustomBackground?,
    )
}

class CustomBackground(
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("gradient") val gradient: Gradient?,
) {
    class Gradient(
        @SerializedName("startX") val startX: Float,
        @SerializedName("startY") val startY: Float,
        @SerializedName("endX") val endX: Float,
        @SerializedName("endY") val endY: Float,
        @SerializedName("positions") val positions: List<Float>?,
        @SerializedName("colors") val colors: List<String>?,
    )
}
