/*
 * Turns banner settings into the Banner domain model, including an optional dark variant. toBanner
 * copies plain fields and passes each custom background, light and dark, to toBannerCustomBg. It
 * also fills a missing subtitle color from the title color of the same theme. toBannerCustomBg
 * keeps the image URL and turns an optional gradient into color and position arrays.
 */
package payment.mapping

import android.graphics.Color
import app.theme2.BannerConfig
import app.theme2.CustomBackground
import ru.telvolin.paysdkcore.domain.model.banner.Banner
import ru.telvolin.paysdkcore.domain.model.banner.BannerButton
import ru.telvolin.paysdkcore.domain.model.banner.BannerCustomBg
import ru.telvolin.paysdkcore.domain.model.banner.BannerDarkTheme
import ru.telvolin.paysdkcore.domain.model.banner.BannerGradient

internal fun toBannerCustomBg(
    backgroundDto: CustomBackground,
): BannerCustomBg {
    val imageUrl = backgroundDto.imageUrl
    val gradientBg = backgroundDto.gradient

    // Without a gradient the background carries only its image URL; the start and end coordinates
    // pass through unchanged.
    val model = if (gradientBg != null) {
        val startX = gradientBg.startX
        val startY = gradientBg.startY
        val endX = gradientBg.endX
        val endY = gradientBg.endY

        // An empty color list is treated as no colors at all
        val colors = gradientBg.colors?.takeIf { it.isNotEmpty() }?.let { colorsStrings ->
            IntArray(colorsStrings.size) { Color.parseColor(colorsStrings[it]) }
        }

        // Positions follow the same rule as colors: a null or empty list gives null, so
        // BannerGradient never receives a zero-length array.
        val positions = gradientBg.positions?.takeIf { it.isNotEmpty() }?.let { positionsStrings ->
            FloatArray(positionsStrings.size) { positionsStrings[it] }
        }

        // Color.parseColor, used above, throws on a string it cannot parse, so one bad color fails
        // the whole banner mapping.
        BannerGradient(startX, startY, endX, endY, positions, colors)
    } else {
        null
    }

    return BannerCustomBg(imageUrl, model)
}

internal fun toBanner(bannerDto: BannerConfig): Banner {
    val alias = bannerDto.alias
    val name = bannerDto.name
    val colorBg = bannerDto.colorBg

    val customBg = bannerDto.customBg?.let(::toBannerCustomBg)

    val fontColor = bannerDto.fontColor
    // A missing subtitle color falls back to the title color, so a fontColor of "#FFFFFF" with no
    // subtitle color gives "#FFFFFF" for both.
    val fontColorSubtitle = bannerDto.fontColorSubtitle ?: bannerDto.fontColor
    val title = bannerDto.title
    val subtitle = bannerDto.subtitle
    val imageUrl = bannerDto.imageUrl

    val button = bannerDto.button?.let { buttonDto ->
        val text = buttonDto.text
        BannerButton(text)
    }

    val darkTheme = bannerDto.darkTheme?.let { themeDto ->
        val fontColorDark = themeDto.fontColor
        // The dark subtitle falls back to the dark title color, not to the light subtitle color.
        val fontColorSubtitleDark = themeDto.fontColorSubTitle ?: fontColorDark
        val colorBgDark = themeDto.colorBg

        val customBgDark = themeDto.customBg?.let(::toBannerCustomBg)
        BannerDarkTheme(fontColorDark, fontColorSubtitleDark, colorBgDark, customBgDark)
    }
    val extSystemUrl = bannerDto.extSystemUrl

    return Banner(
        alias = alias,
        name = name,
        colorBg = colorBg,
        customBg = customBg,
        fontColor = fontColor,
        fontColorSubtitle = fontColorSubtitle,
        title = title,
        subtitle = subtitle,
        imageUrl = imageUrl,
        button = button,
        darkTheme = darkTheme,
        extSystemUrl = extSystemUrl
    )
}
