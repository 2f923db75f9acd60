/*
 * Holds the navigation argument for the category apps screen and rebuilds it from a Bundle. It
 * throws an exception when the required "args" entry is missing, holds null, or has a type that
 * cannot be stored in a Bundle.
 */
package ru.jalnotro.main.feature.categoryapps.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import ru.jalnotro.main.feature.categoryapps.presentation.entity.CategoryAppsFragmentArguments

data class CategoryAppsFragmentArgs(
    val args: CategoryAppsFragmentArguments
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryAppsFragmentArgs {
            // The class loader must be set before reading so that the stored argument object can
            // be restored with this app's classes.
            bundle.classLoader = CategoryAppsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("args"))
                throw IllegalArgumentException("Required argument \"args\" is missing and does not have" +
                    " an android:defaultValue")

            // Rejects an argument type that is neither Parcelable nor Serializable, the forms a
            // Bundle can carry.
            if (!Parcelable::class.java.isAssignableFrom(CategoryAppsFragmentArguments::class.java) &&
                !Serializable::class.java.isAssignableFrom(CategoryAppsFragmentArguments::class.java)
            )
                throw UnsupportedOperationException(
                    CategoryAppsFragmentArguments::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )

            // A present key that holds null still fails here, because the argument is non-null.
            val args = bundle["args"] as CategoryAppsFragmentArguments?
                ?: throw IllegalArgumentException("Argument \"args\" is marked as non-null but was passed a null value.")
            return CategoryAppsFragmentArgs(args)
        }
    }
}
