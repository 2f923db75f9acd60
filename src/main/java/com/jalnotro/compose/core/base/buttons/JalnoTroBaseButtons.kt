/*
 * Composable buttons built in layers on Material3 Button, with sizes (large, medium, extra small)
 * and color variants taken from the app theme. Each variant picks its colors and border from the
 * shared helpers at the end, then passes them to a size function. The size function sets a minimum
 * height, text style, shape and padding, and hands everything to BaseJalnoTroButton.
 * BaseJalnoTroButton shows the label or a loader and ignores clicks while loading. All of these
 * read theme values through composable accessors, so they can only be called from composition.
 */
package com.jalnotro.compose.core.base.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.jalnotro.compose.core.base.loaders.CircularLoader
import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.dimens.currentDimens
import com.jalnotro.compose.core.theme.shapes.currentShapes
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import androidx.compose.foundation.shape.RoundedCornerShape

/**
 * Wraps Material3 Button and swaps the label for a CircularLoader when isLoading is true. It
 * remembers the label's last measured height so the loader can take the same height and the button
 * does not jump in size.
 */
@Composable
fun BaseJalnoTroButton(
    modifier: Modifier = Modifier,
    buttonColors: ButtonColors,
    text: String,
    textStyle: TextStyle,
    textColor: Color,
    border: BorderStroke?,
    enabled:Boolean=true,
    shape: RoundedCornerShape = currentShapes().radiusM,
    textAlign: TextAlign=TextAlign.Center,
    contentPadding:PaddingValues=ButtonDefaults.ContentPadding,
    isLoading: Boolean=false,
    onClick: () -> Unit = {},
) {
    // Read during composition because CompositionLocals cannot be read inside the
    // onGloballyPositioned callback. The callback uses this captured density to turn pixels into
    // dp.
    val localDensity = LocalDensity.current
    // Measured text height, so the loader keeps the button the same size
    var textHeight by remember { mutableStateOf(0.dp) }
    // Clicks are still delivered to Button while loading. The button stays enabled (unless enabled
    // is false) and only the handler below drops the click.
    Button(
        onClick ={
            when(isLoading) {
                // onClick runs only when not loading.
                false -> onClick()
                // While loading, a tap is taken and does nothing, so a request cannot be sent
                // twice.
                true -> Unit
            }
        },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = buttonColors,
        border =border,
        contentPadding = contentPadding
    ) {
        when(isLoading) {
            // The text is measured after each layout, so textHeight follows changes in text, style
            // or font scale.
            false -> Text(
                text = text,
                modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                    textHeight = with(localDensity) {
                        // Pixel height becomes dp at the current density. For example, 48 px at
                        // density 2.0 gives 24.dp.
                        layoutCoordinates.size.height.toDp()
                    }

                },
                color = textColor,
                style = textStyle,
                textAlign = textAlign,

                )
            // The loader uses the last measured label height. If loading is true from the first
            // composition, no label has been laid out yet, so this height is 0.dp.
            true -> CircularLoader(
                modifier = Modifier.height(textHeight)
            )
        }
    }
}
/****************************BUTTONS CONFIG*************************************/
/***
 * SIZE OF BUTTONS *****
 */
@Composable
fun ButtonSecondaryLarge(
    modifier: Modifier = Modifier,
    text: String,
    enabled:Boolean=true,
    isLoading: Boolean=false,
    onClick: () -> Unit = {},
)= ButtonLarge(
    textColor = secondaryTextColor(),
    border = null,
    buttonColors = secondaryButtonColors(),
    modifier = modifier,
    text = text,
    onClick = onClick,
    enabled =enabled,
    isLoading = isLoading
)

/**
 * Has no loading parameter and always passes isLoading = false, so this button never shows the
 * loader.
 */
@Composable
fun ButtonPrimaryLarge(
    modifier: Modifier = Modifier,
    text: String,
    enabled:Boolean=true,
    onClick: () -> Unit = {},
)= ButtonLarge(
    textColor = currentColors().text.inverted,
    border = null,
    buttonColors = primaryButtonColors(),
    modifier = modifier,
    text = text,
    onClick = onClick,
    enabled =enabled,
    isLoading = false
)

/**
 * textColor can be overridden, and it defaults to the accent color. The border and the
 * background-primary container come from the outlined helpers.
 */
@Composable
fun ButtonOutlinedLarge(
    modifier: Modifier = Modifier,
    text: String,
    enabled:Boolean=true,
    textColor: Color = secondaryTextColor(),
    isLoading: Boolean=false,
    onClick: () -> Unit = {},
)=ButtonLarge(
        textColor = textColor,
        border = outlinedBorder(),
        buttonColors = outlinedButtonColors(),
        modifier = modifier,
        text = text,
        onClick = onClick,
        enabled =enabled,
        isLoading = isLoading
    )

/**
 * The theme's large minimum height is applied before the caller's modifier. A height set by the
 * caller is limited by that minimum and cannot go below it. A taller height is still allowed.
 */
@Composable
fun ButtonLarge(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    buttonColors: ButtonColors,
    enabled: Boolean=true,
    isLoading: Boolean=false,
    border: BorderStroke?=null,
    onClick: () -> Unit = {},
){
    BaseJalnoTroButton(
        modifier = Modifier
            .heightIn(min = currentDimens().button.large)
            .then(modifier),
        buttonColors = buttonColors,
        text = text,
        onClick = onClick,
        enabled = enabled,
        textStyle = currentTextStyle().paragraph.p1Middle,
        textColor = textColor,
        border = border,
        shape = currentShapes().radiusM,
        isLoading = isLoading
    )
}

/**
 * Medium outlined button that uses the tertiary text color. Loading is fixed at false.
 */
@Composable
fun ButtonTertiary2Medium(
    modifier: Modifier = Modifier,
    text: String,
    enabled:Boolean=true,
    onClick: () -> Unit = {},
) = ButtonMedium(
    textColor = currentColors().text.tertiary,
    border = outlinedBorder(),
    buttonColors = outlinedButtonColors(),
    modifier = modifier,
    text = text,
    onClick = onClick,
    enabled =enabled,
    isLoading = false
)

/**
 * Same as ButtonLarge except for the medium minimum height. Here border is the last parameter, so
 * callers passing it by position must use this order.
 */
@Composable
fun ButtonMedium(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    buttonColors: ButtonColors,
    enabled: Boolean=true,
    isLoading: Boolean=false,
    onClick: () -> Unit = {},
    border: BorderStroke?=null
) {
    BaseJalnoTroButton(
        modifier = Modifier
            .heightIn(min = currentDimens().button.medium)
            .then(modifier),
        buttonColors = buttonColors,
        text = text,
        onClick = onClick,
        enabled = enabled,
        textStyle = currentTextStyle().paragraph.p1Middle,
        textColor = textColor,
        border = border,
        textAlign = TextAlign.Center,
        shape = currentShapes().radiusM,
        isLoading = isLoading
    )
}


/**
 * Extra-small size with the smaller p3Middle style. The default padding is 12.dp start and end and
 * 6.dp top and bottom. Loading is always off.
 */
@Composable
fun ButtonXs(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    buttonColors: ButtonColors,
    enabled: Boolean=true,
    onClick: () -> Unit = {},
    border: BorderStroke?=null,
    contentPadding:PaddingValues=PaddingValues(12.dp,6.dp,12.dp,6.dp)
) =BaseJalnoTroButton(
    modifier = Modifier.heightIn(min = currentDimens().button.xs).then(modifier),
    buttonColors = buttonColors,
    text = text,
    onClick = onClick,
    enabled = enabled,
    textStyle = currentTextStyle().paragraph.p3Middle,
    textColor = textColor,
    border = border,
    shape = currentShapes().radiusM,
    isLoading = false,
    contentPadding = contentPadding
)

/**
 * Accent-colored text on the secondary background at extra-small size.
 */
@Composable
fun ButtonSecondaryXs(
    modifier: Modifier = Modifier,
    text: String,
    enabled:Boolean=true,
    onClick: () -> Unit = {},
)=ButtonXs(
    modifier = modifier,
    text = text,
    textColor = secondaryTextColor(),
    buttonColors = secondaryButtonColors(),
    enabled =enabled,
    onClick = onClick
)

/**
 * Inverted text on the accent-filled container, extra small.
 */
@Composable
fun ButtonPrimaryXs(
    modifier: Modifier = Modifier,
    text: String,
    enabled:Boolean=true,
    onClick: () -> Unit = {},
)=ButtonXs(
    modifier = modifier,
    text = text,
    textColor = currentColors().text.inverted,
    buttonColors = primaryButtonColors(),
    enabled =enabled,
    onClick = onClick
)


/**
 * Overrides the padding to 5.dp start and end, which is narrower than the 12.dp default in
 * ButtonXs, and adds the outlined border.
 */
@Composable
fun ButtonOutlinedXs(
    modifier: Modifier = Modifier,
    text: String,
    textColor: Color = secondaryTextColor(),
    enabled:Boolean=true,
    onClick: () -> Unit = {},
)=ButtonXs(
    modifier = modifier,
    text = text,
    textColor = textColor,
    buttonColors = outlinedButtonColors(),
    enabled =enabled,
    onClick = onClick,
    border = outlinedBorder(),
    contentPadding = PaddingValues(5.dp,6.dp,5.dp,6.dp)
)



	

/*****SHARED COLORS AND BORDER *************/
@Composable
fun primaryButtonColors()= ButtonDefaults.buttonColors(
    containerColor = secondaryTextColor()
)

/**
 * Only the container color is set. Other colors, including the disabled ones, keep the Material3
 * defaults.
 */
@Composable
fun secondaryButtonColors()= ButtonDefaults.buttonColors(
    containerColor = currentColors().background.secondary
)

/**
 * The disabled container is background.secondary, so a disabled outlined button looks filled
 * rather than blank.
 */
@Composable
fun outlinedButtonColors()= ButtonDefaults.buttonColors(
    containerColor = currentColors().background.primary,
    disabledContainerColor = currentColors().background.secondary,
)

/**
 * Accent primary serves two roles: it is the label color for secondary and outlined buttons, and
 * it is the container color for primary buttons.
 */
@Composable
fun secondaryTextColor()=currentColors().accent.primary

/**
 * Width comes from the theme dimensions and color from the stroke background color. Every outlined
 * variant shares this one border.
 */
@Composable
fun outlinedBorder()= BorderStroke(
        width = currentDimens().border.width,
    color = currentColors().background.stroke
    )
