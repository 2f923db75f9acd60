package fx

import androidx.annotation.StringRes

/**
 * The older way to set up a [ru.telvolin.paysdkuikit.title.PaySdkUIKitViewTitle]: the type picks
 * which buttons show, and the text types carry the title's string resource.
 */
sealed class TitleType(@StringRes val titleRes: Int = 0)

class CenteredTitleType(@StringRes titleRes: Int) : TitleType(titleRes)

class MiniWidgetTitle(@StringRes titleRes: Int) : TitleType(titleRes)

class HiddenTitleType : TitleType()

class LogoTitleType : TitleType()

class EmptyTitleType : TitleType()
