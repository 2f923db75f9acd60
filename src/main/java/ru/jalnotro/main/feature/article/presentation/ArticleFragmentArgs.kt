/*
 * Reads the article screen's navigation arguments from a Bundle and requires a non-null
 * ArticleFragmentArguments under the "args" key.
 */
package ru.jalnotro.main.feature.article.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.jalnotro.main.feature.article.presentation.entity.ArticleFragmentArguments

data class ArticleFragmentArgs(
  val args: ArticleFragmentArguments
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ArticleFragmentArgs {
      // The bundle needs this class loader to unparcel the app's own argument type.
      bundle.setClassLoader(ArticleFragmentArgs::class.java.classLoader)
      val __args : ArticleFragmentArguments?
      if (bundle.containsKey("args")) {
        // This checks the class, not the value, so the branch only guards that the type can be
        // stored in a Bundle.
        if (Parcelable::class.java.isAssignableFrom(ArticleFragmentArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(ArticleFragmentArguments::class.java)) {
          __args = bundle.get("args") as ArticleFragmentArguments?
        } else {
          throw UnsupportedOperationException(ArticleFragmentArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key present with a null value and a missing key both throw IllegalArgumentException,
        // since there is no default.
        if (__args == null) {
          throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"args\" is missing and does not have an android:defaultValue")
      }
      return ArticleFragmentArgs(__args)
    }
  }
}
