/*
 * Renders one app as a clickable row: an optional rank number, a 56dp icon loaded asynchronously,
 * a text column, and a download button at the end. The text column shows the title plus either the
 * A-plus icon or a promo subtitle. The title's layout callback writes a remembered flag that the
 * subtitle reads to pick its line limit. The second overload unpacks an AppInfoComposeItem and
 * delegates to the first, and the callbacks go on to the download button.
 */
package ru.jalnotro.main.common.presentation.compose.screen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.jalnotro.compose.core.theme.colors.currentColors
import com.jalnotro.compose.core.theme.typographes.currentTextStyle
import com.jalnotro.compose.core.uitils.applyDefaults
import com.jalnotro.compose.uikit.buttons.appdownload.small.AppDownloadSmallButton
import com.jalnotro.compose.uikit.buttons.appdownload.small.AppDownloadSmallButtonPreview

import app.text.StringValuePair

import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.main.common.presentation.compose.items.AppInfoComposeItem

/**
 * isAPlus defaults to true, so callers must pass false to get the promo subtitle; every callback
 * defaults to a no-op.
 */
@Composable
public fun AppInfoCompose(
  app: AppInfo,
  modifier: Modifier = Modifier,
  screenName: ScreenName? = null,
  filter: String? = null,
  number: String? = null,
  isAPlus: Boolean = true,
  showAskLoginDialog: (PostLoginAction) -> Unit = {},
  showMsgSnackbar: (StringValuePair) -> Unit = {},
  onItemClick: (AppInfo) -> Unit = {},
  showAPlusPromo: () -> Unit = {},
  previewMode: Boolean = false,
) {
  // The caller's modifier comes before clickable, so any padding in it sits outside the clickable
  // area; a click reports the same app that this row renders.
  Row(modifier = modifier.clickable { onItemClick(app) }) {
    // Only null hides the number; an empty string still takes a slot with its 8dp end padding.
    if (number != null) {
      Text(
        text = number,
        modifier = Modifier.align(Alignment.CenterVertically).padding(end = 8.dp),
        color = currentColors().text.primary,
        overflow = TextOverflow.Ellipsis,
        style = currentTextStyle().paragraph.p2Middle,
      )
    }
    val imageRequestBuilder = ImageRequest.Builder(LocalContext.current)
    imageRequestBuilder.data(app.iconUrl)
    imageRequestBuilder.applyDefaults()
    // With a null contentDescription, accessibility services skip the icon; the request carries
    // app.iconUrl plus whatever applyDefaults adds.
    AsyncImage(
      model = imageRequestBuilder.build(),
      contentDescription = null,
      modifier = Modifier.size(56.dp),
    )
    // weight(1f) gives the column whatever width the icon, the number and the button leave over.
    Column(
      modifier = Modifier.weight(1f).fillMaxHeight().height(56.dp).padding(12.dp),
      verticalArrangement = Arrangement.Center,
    ) {
      // Remembered for this row and set only from the title's layout pass, so the subtitle's limit
      // takes effect on the next composition after layout. For example, a title that wraps to two
      // lines sets it to true, and the subtitle then drops to one line.
      var titleTextOverflow by remember { mutableStateOf(false) }
      if (isAPlus) {
        Icon(
          painter = painterResource(R.drawable.ic_aplus_big),
          contentDescription = null,
          tint = currentColors().accent.primary,
        )
      }
      // With maxLines = 2 the lineCount never goes above 2, so the check below is true exactly
      // when the title wraps.
      Text(
        text = app.name,
        color = currentColors().text.primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        onTextLayout = { textLayoutResult: TextLayoutResult ->
          titleTextOverflow = textLayoutResult.lineCount >= 2
        },
        style = currentTextStyle().header.h2Demibold,
      )
      if (!isAPlus) {
        // The subtitle shrinks to one line when the title takes two
        Text(
          text = app.promoTitle,
          color = currentColors().text.secondary,
          overflow = TextOverflow.Ellipsis,
          maxLines = if (titleTextOverflow) 1 else 2,
          style = currentTextStyle().paragraph.p3Medium,
        )
      }
    }
    // In preview mode the button gets only its alignment, with no app and no callbacks.
    if (previewMode) {
      AppDownloadSmallButtonPreview(Modifier.align(Alignment.CenterVertically))
    } else {
      AppDownloadSmallButton(
        app,
        Modifier.align(Alignment.CenterVertically),
        screenName,
        filter,
        showAskLoginDialog,
        showMsgSnackbar,
        showAPlusPromo,
      )
    }
  }
}

@Composable
public fun AppInfoCompose(
  item: AppInfoComposeItem,
  screenName: ScreenName? = null,
  showAskLoginDialog: (PostLoginAction) -> Unit = {},
  showMsgSnackbar: (StringValuePair) -> Unit = {},
  onItemClick: (AppInfo) -> Unit = {},
  showAPlusPromo: () -> Unit = {},
) {
  AppInfoCompose(
    app = item.app,
    modifier = item.modifier ?: Modifier.fillMaxWidth().padding(start = 16.dp, top = 8.dp, end = 16.dp),
    screenName = screenName,
    filter = item.filter,
    number = item.number,
    isAPlus = item.isAPlus,
    showAskLoginDialog = showAskLoginDialog,
    showMsgSnackbar = showMsgSnackbar,
    onItemClick = onItemClick,
    showAPlusPromo = showAPlusPromo,
    previewMode = item.previewMode,
  )
}
