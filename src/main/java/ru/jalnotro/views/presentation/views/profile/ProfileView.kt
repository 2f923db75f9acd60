/*
 * Shows a profile avatar with an optional badge, inflating its own layout and building the view
 * binding by hand. Setting avatar reloads the image through Glide only when the URL changes.
 * Setting badge always reapplies which of the two badge views is visible. The init block must
 * assign the binding before its first update calls, since both update methods read it.
 */
package ru.jalnotro.views.presentation.views.profile

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import databinding.ViewProfileBinding
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import ru.jalnotro.R

class ProfileView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, 0) {

    var avatar: String? = null
        set(value) {
            // An equal URL is ignored, so repeated assignments do not restart a Glide request.
            if (field != value) {
                field = value
                updateAvatar()
            }
        }

    var badge: ProfileBadge? = null
        set(value) {
            // There is no equality check here, so assigning the same badge still reapplies
            // visibility and text.
            field = value
            updateBadge()
        }

    private lateinit var binding: ViewProfileBinding

    init {
        val view = LayoutInflater.from(getContext()).inflate(R.layout.view_profile, this, true)
        // Each child is looked up by id, and a missing one yields null instead of failing at this
        // point.
        val icon = ViewBindings.findChildViewById(view, R.id.ivAvatar) as ImageView?
        val divider: View? = ViewBindings.findChildViewById(view, R.id.tvDotBadge)
        val label = ViewBindings.findChildViewById(view, R.id.tvValueBadge) as TextView?
        binding = if (icon != null && divider != null && label != null) {
            ViewProfileBinding(divider, icon, label, view as ConstraintLayout)
        } else {
            // Only the first missing id is reported, checked in the order avatar, dot, value; for
            // example, if both badge views are absent, the message names tvDotBadge.
            val missingId = when {
                icon == null -> R.id.ivAvatar
                divider == null -> R.id.tvDotBadge
                else -> R.id.tvValueBadge
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Applies the initial null state: the square icon is shown and both badges are hidden.
        updateAvatar()
        updateBadge()
    }

    private fun updateAvatar() {
        val avatar = avatar
        // A null or blank URL shows the local square icon; a pending load is cleared first, so it
        // cannot replace the icon with the earlier avatar.
        if (avatar.isNullOrBlank()) {
            Glide.with(binding.ivAvatar).clear(binding.ivAvatar)
            binding.ivAvatar.setImageResource(R.drawable.ic_avatar_square)
        } else {
            // The placeholder shows while loading and also on failure, and CircleCrop rounds the
            // loaded image.
            Glide.with(binding.ivAvatar)
                .load(avatar)
                .placeholder(R.drawable.img_avatar)
                .error(R.drawable.img_avatar)
                .transform(CircleCrop())
                .into(binding.ivAvatar)
        }
    }

    private fun updateBadge() {
        when (val badge = badge) {
            is ProfileBadge.DotBadge -> {
                binding.tvDotBadge.isVisible = true
                binding.tvValueBadge.isGone = true
            }
            is ProfileBadge.Value -> {
                binding.tvDotBadge.isGone = true
                binding.tvValueBadge.isVisible = true
                binding.tvValueBadge.text = badge.value
            }
            else -> {
                // Reached only for a null badge, since both sealed cases are matched above.
                binding.tvValueBadge.isGone = true
                binding.tvDotBadge.isGone = true
            }
        }
    }
}
