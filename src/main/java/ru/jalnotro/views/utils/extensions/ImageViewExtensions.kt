/*
 * Loads either a drawable resource or a URL into an ImageView through Glide. Both loads use the
 * same placeholder and error image and the same transformations.
 */
package ru.jalnotro.views.utils.extensions

import android.widget.ImageView
import app.image.transform.MaskTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import ru.jalnotro.R

fun ImageView.loadAppIcon(resource: Int) {
    Glide.with(this)
        .load(resource)
        .placeholder(R.drawable.ic_appicon_placeholder)
        .error(R.drawable.ic_appicon_placeholder)
        .transforms(CenterCrop(), MaskTransformation())
        .into(this)
}

fun ImageView.loadImage(url: String?) {
    Glide.with(this)
        .load(url)
        .placeholder(R.drawable.ic_appicon_placeholder)
        .error(R.drawable.ic_appicon_placeholder)
        .transforms(CenterCrop(), MaskTransformation())
        .into(this)
}
