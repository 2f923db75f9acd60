/*
 * Holds the ask-login dialog's arguments, carries them across a Parcel, and compares them by value
 * over all five fields. writeToParcel and Creator.createFromParcel must handle the fields in the
 * same order, and CREATOR exposes the Creator so the platform can rebuild the object.
 */
package ru.jalnotro.main.common.presentation.dialogs.ask.login.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.PostLoginAction
import ru.jalnotro.core.presentation.entity.StringValue

public class AskLoginDialogArguments(
  public val postLoginAction: PostLoginAction? = null,
  public val openedFromScreen: ScreenName,
  public val title: StringValue? = null,
  public val description: StringValue? = null,
  public val showDescription: Boolean = true,
) : Parcelable {
  override public fun hashCode(): Int {
    // A null field adds 0, because Kotlin's hashCode on null returns 0. For example, if the first
    // four fields all hash to 0 and showDescription is false, every step stays 0 until the last,
    // which gives 31 * 0 + 1237 = 1237.
    var _hashCode = postLoginAction.hashCode()
    _hashCode = 31 * _hashCode + openedFromScreen.hashCode()
    _hashCode = 31 * _hashCode + title.hashCode()
    _hashCode = 31 * _hashCode + description.hashCode()
    _hashCode = 31 * _hashCode + showDescription.hashCode()
    return _hashCode
  }

  public override fun equals(`other`: Any?): Boolean {
    if (other !is AskLoginDialogArguments) return false
    if (postLoginAction != other.postLoginAction) return false
    if (openedFromScreen != other.openedFromScreen) return false
    if (title != other.title) return false
    if (description != other.description) return false
    if (showDescription != other.showDescription) return false
    return true
  }

  override public fun toString(): String =
      "AskLoginDialogArguments(postLoginAction=${postLoginAction}, openedFromScreen=${openedFromScreen}, title=${title}, description=${description}, showDescription=${showDescription})"

  /**
   * Returns 0, declaring no special contents such as file descriptors.
   */
  override public fun describeContents(): Int = 0

  override public fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(postLoginAction, flags)
    dest.writeParcelable(openedFromScreen, flags)
    dest.writeParcelable(title, flags)
    dest.writeParcelable(description, flags)
    // The Boolean is stored as 1 or 0, and createFromParcel reads any nonzero int back as true.
    dest.writeInt(if (showDescription) 1 else 0)
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<AskLoginDialogArguments> = Creator()
  }

  public class Creator : Parcelable.Creator<AskLoginDialogArguments> {
    override fun createFromParcel(source: Parcel): AskLoginDialogArguments {
      val postLoginAction: PostLoginAction? =
          source.readParcelable(AskLoginDialogArguments::class.java.classLoader)
      val openedFromScreen: ScreenName =
          source.readParcelable<ScreenName>(AskLoginDialogArguments::class.java.classLoader)!!

      val title: StringValue? = source.readParcelable(AskLoginDialogArguments::class.java.classLoader)
      val description: StringValue? =
          source.readParcelable(AskLoginDialogArguments::class.java.classLoader)
      val showDescription = source.readInt() != 0
      return AskLoginDialogArguments(
          postLoginAction = postLoginAction,
          openedFromScreen = openedFromScreen,
          title = title,
          description = description,
          showDescription = showDescription,
      )
    }

    /**
     * Returns a nullable array of the requested size for the platform to fill.
     */
    override fun newArray(size: Int): Array<AskLoginDialogArguments?> = arrayOfNulls(size)
  }
}
