package ru.telvolin.design

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import ru.jalnotro.R
import ru.telvolin.design.avatar.databinding.AvatarBinding
import ru.telvolin.design.enums.AvatarGender
import ru.telvolin.design.enums.AvatarSecondaryPriority
import ru.telvolin.design.enums.AvatarSize

/**
 * A custom view that represents an avatar with various styles and customization options.
 *
 * @param context The context in which the view is created.
 * @param attrs The AttributeSet containing XML attribute values.
 */
public open class Avatar(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {
    private lateinit var binding: AvatarBinding

    /**
     * You can set the method of avatar display: either by gender or by text.
     * Based on the setting, refreshes the placeholder or text.
     */
    public var showBySecondary: AvatarSecondaryPriority = AvatarSecondaryPriority.GENDER
        set(value) {
            field = value
            // Only the refresh for the chosen priority runs, and it also sets the other view's
            // visibility.
            if (value == AvatarSecondaryPriority.GENDER) {
                refreshPlaceholder()
            } else {
                refreshText()
            }
        }

    /**
     * The initializer does not run the setter, so the card background is only applied once init
     * assigns this property.
     */
    public var avatarBackgroundColor: Int = ContextCompat.getColor(context, R.color.icon_tertiary)
        set(
            @ColorInt value
        ) {
            field = value
            binding.rootLayout.setCardBackgroundColor(value)
        }

    /**
     * You can set the size of the avatar based on [AvatarSize].
     * Based on the size, updates the visual appearance of the avatar
     * by setting the appropriate parameters and refreshing either the placeholder or text.
     */
    public var avatarSize: AvatarSize = AvatarSize.EXTRA_SMALL
        set(value) {
            field = value
            setAvatarParams(value)
            if (showBySecondary == AvatarSecondaryPriority.GENDER) {
                refreshPlaceholder()
            } else {
                refreshText()
            }
        }

    public var avatarText: String? = ""
        set(value) {
            field = value
            refreshText()
        }

    /**
     * You can set the avatar's gender.
     * Based on the gender and size of the avatar, refreshes the placeholder for the avatar.
     */
    public var avatarGender: AvatarGender? = null
        set(value) {
            field = value
            refreshPlaceholder()
        }

    public var avatarPlaceholder: Drawable? = null
        set(value) {
            field = value

            // This shows the image view even when null is passed, leaving it empty with the text
            // hidden until the next refresh.
            binding.avatarPlaceholderImageView.setImageDrawable(value)
            binding.avatarPlaceholderImageView.visibility = View.VISIBLE
            binding.avatarTextView.visibility = View.GONE
        }

    /**
     * initViews must run before any property below is assigned, because every setter touches the
     * lateinit binding and would throw if it were not yet bound.
     */
    init {
        initViews()

        // Attribute indices within R.styleable.Avatar
        context.obtainStyledAttributes(
            attrs,
            R.styleable.Avatar,
        ).apply {
            // The order of the assignments matters. Priority is set before size so the size setter
            // picks the right refresh. The placeholder is set before gender and text so those
            // refreshes see a custom drawable and keep it.
            try {
                // The literal indices must follow the attribute order in R.styleable.Avatar. If
                // that declaration is reordered, wrong values are read here without any error.
                val secondaryPriorityIndex = getInteger(
                    5,
                    0
                )
                // Enum values are matched by ordinal, so the integers in XML depend on the enum
                // declaration order. An unknown value falls back to GENDER.
                showBySecondary =
                    AvatarSecondaryPriority.values()
                        .firstOrNull { it.ordinal == secondaryPriorityIndex }
                        ?: AvatarSecondaryPriority.GENDER
                avatarBackgroundColor = getColor(
                    0,
                    ContextCompat.getColor(context, R.color.icon_tertiary)
                )
                val avatarSizeIndex = getInteger(
                    2,
                    0
                )
                avatarSize = AvatarSize.values()
                    .firstOrNull { it.ordinal == avatarSizeIndex } ?: AvatarSize.EXTRA_SMALL
                avatarPlaceholder = getDrawable(
                    1
                )
                val avatarGenderIndex = getInteger(
                    4,
                    3
                )
                avatarGender = AvatarGender.values()
                    .firstOrNull { it.ordinal == avatarGenderIndex } ?: AvatarGender.NO_GENDER
                avatarText = getString(
                    3
                )

                if (avatarText.isNullOrBlank().not() && !hasValue(4)) {
                    showBySecondary = AvatarSecondaryPriority.TEXT
                }
            } finally {
                // Recycled in finally so the TypedArray is released even if a setter throws.
                recycle()
            }
        }
    }

    /**
     * Initializes the views and sets up the avatar layout by inflating it,
     * finding and binding the necessary UI elements, and setting up the content description.
     */
    private fun initViews() {
        // With a null parent, the root's layout_* XML attributes are not applied, and addView
        // supplies default parameters instead.
        binding =
            AvatarBinding.bind(
                LayoutInflater.from(context).inflate(
                    R.layout.layout_mts_avatar,
                    null,
                    false
                )
            )

        addView(binding.root)

        // This is the default description with an empty gender part, until a refresh replaces it.
        contentDescription = context.getString(R.string.avatar_default_value_description, "")
    }

    /**
     * Returns an [ImageView], the avatar photo, to allow the developer to customize how the
     * photo is displayed.
     */
    public open fun getImageView(): ImageView {
        // Each call overwrites the view's content description as a side effect.
        contentDescription =
            context.getString(R.string.avatar_photo_without_description)
        return binding.avatarPlaceholderImageView
    }

    /**
     * Sets the parameters of the avatar based on the provided size.
     *
     * @param avatarSize The size of the avatar, used to derive styling parameters.
     */
    private fun setAvatarParams(avatarSize: AvatarSize) {
        binding.avatarTextView.apply {
            // Text color is set after setTextAppearance because the appearance would otherwise
            // overwrite it.
            setTextAppearance(avatarSize.textStyle)
            setTextColor(ContextCompat.getColor(context, R.color.greyscale_0))
        }
        binding.rootLayout.apply {
            val dimension = resources.getDimensionPixelSize(avatarSize.diameter)
            // The params are mutated and then reassigned, because reassigning is what requests a
            // new layout. Changing width and height in place alone would not resize the card.
            val layoutParams = this.layoutParams
            layoutParams.width = dimension
            layoutParams.height = dimension
            this.layoutParams = layoutParams
            radius = resources.getDimensionPixelSize(avatarSize.cornerRadius).toFloat()
        }
    }

    /**
     * Refreshes the avatar's placeholder and description based on the avatar gender and visibility rules.
     *
     * This function updates the placeholder image and content description based on the following criteria:
     * - The placeholder image is set if no custom placeholder is provided and either the avatar secondary
     *   is set to gender, the avatar text is blank or the size is EXTRA_SMALL, which never shows text.
     * - The description is updated according to the avatar gender.
     *
     * The visibility of the placeholder image is toggled based on whether a placeholder image is provided or not.
     */
    private fun refreshPlaceholder() {
        // A custom placeholder always wins. Otherwise the gender icon is drawn when gender has
        // priority or there is no text to show. For example, TEXT priority with blank text still
        // draws the icon.
        val shouldDrawPlaceholder =
            (avatarPlaceholder == null) && (
                    showBySecondary == AvatarSecondaryPriority.GENDER
                            || avatarText.isNullOrBlank() || avatarSize == AvatarSize.EXTRA_SMALL
                    )
        if (shouldDrawPlaceholder) {
            binding.avatarPlaceholderImageView.also {
                it.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        when (Pair(avatarGender ?: AvatarGender.NO_GENDER, avatarSize)) {
                            Pair(
                                AvatarGender.MALE,
                                AvatarSize.EXTRA_SMALL
                            ) -> R.drawable.ic_avatar_gender_male_extra_small

                            Pair(
                                AvatarGender.MALE,
                                AvatarSize.SMALL
                            ) -> R.drawable.ic_avatar_gender_male_small

                            Pair(
                                AvatarGender.MALE,
                                AvatarSize.MEDIUM
                            ) -> R.drawable.ic_avatar_gender_male_medium

                            Pair(
                                AvatarGender.MALE,
                                AvatarSize.LARGE
                            ) -> R.drawable.ic_avatar_gender_male_large

                            Pair(
                                AvatarGender.FEMALE,
                                AvatarSize.EXTRA_SMALL
                            ) -> R.drawable.ic_avatar_gender_female_extra_small

                            Pair(
                                AvatarGender.FEMALE,
                                AvatarSize.SMALL
                            ) -> R.drawable.ic_avatar_gender_female_small

                            Pair(
                                AvatarGender.FEMALE,
                                AvatarSize.MEDIUM
                            ) -> R.drawable.ic_avatar_gender_female_medium

                            Pair(
                                AvatarGender.FEMALE,
                                AvatarSize.LARGE
                            ) -> R.drawable.ic_avatar_gender_female_large

                            Pair(
                                AvatarGender.BUSINESS,
                                AvatarSize.EXTRA_SMALL
                            ) -> R.drawable.ic_avatar_gender_business_extra_small

                            Pair(
                                AvatarGender.BUSINESS,
                                AvatarSize.SMALL
                            ) -> R.drawable.ic_avatar_gender_business_small

                            Pair(
                                AvatarGender.BUSINESS,
                                AvatarSize.MEDIUM
                            ) -> R.drawable.ic_avatar_gender_business_medium

                            Pair(
                                AvatarGender.BUSINESS,
                                AvatarSize.LARGE
                            ) -> R.drawable.ic_avatar_gender_business_large

                            Pair(
                                AvatarGender.NO_GENDER,
                                AvatarSize.EXTRA_SMALL
                            ) -> R.drawable.ic_avatar_gender_unknown_extra_small

                            Pair(
                                AvatarGender.NO_GENDER,
                                AvatarSize.SMALL
                            ) -> R.drawable.ic_avatar_gender_unknown_small

                            Pair(
                                AvatarGender.NO_GENDER,
                                AvatarSize.MEDIUM
                            ) -> R.drawable.ic_avatar_gender_unknown_medium

                            Pair(
                                AvatarGender.NO_GENDER,
                                AvatarSize.LARGE
                            ) -> R.drawable.ic_avatar_gender_unknown_large

                            else -> R.drawable.ic_avatar_gender_unknown_extra_small
                        }
                    )
                )
            }

            val avatarGenderDescriptionResId: Int? = avatarGender?.avatarDescription
            // Without a gender description, an empty string is inserted into the default
            // description.
            val avatarGenderDescription: String? = if (avatarGenderDescriptionResId != null) {
                context.getString(avatarGenderDescriptionResId)
            } else {
                ""
            }
            contentDescription = context.getString(
                R.string.avatar_default_value_description,
                avatarGenderDescription
            )
        }

        // A custom placeholder keeps the image visible even when no icon was drawn here.
        val isPlaceholderVisible = shouldDrawPlaceholder || (avatarPlaceholder != null)
        binding.avatarPlaceholderImageView.visibility =
            if (isPlaceholderVisible) View.VISIBLE else View.GONE
        binding.avatarTextView.visibility = if (isPlaceholderVisible) View.GONE else View.VISIBLE
    }

    /**
     * Refreshes the avatar's text and description based on the provided parameters.
     *
     * This function updates the text and content description of the avatar based on the following criteria:
     * - The text is shown if a custom placeholder is not provided, the avatar is set to text priority,
     *   the avatar size is not EXTRA_SMALL, and a non-blank text (e.g., initials) is provided.
     *
     * When the text is hidden under text priority, refreshPlaceholder draws the image and description.
     * The visibility of the text and placeholder image is toggled accordingly.
     */
    private fun refreshText() {
        // EXTRA_SMALL never shows text. The image view is made visible instead; under text priority
        // refreshPlaceholder draws its icon below.
        val isTextVisible =
            (avatarPlaceholder == null)
            && (showBySecondary == AvatarSecondaryPriority.TEXT)
            && (avatarSize != AvatarSize.EXTRA_SMALL)
            && avatarText.isNullOrBlank().not()

        binding.avatarTextView.also {
            // The text is assigned even when hidden, so a later visibility change shows the
            // current value.
            it.text = avatarText
            it.visibility = if (isTextVisible) View.VISIBLE else View.GONE
        }
        binding.avatarPlaceholderImageView.visibility =
            if (isTextVisible) View.GONE else View.VISIBLE
        if (!isTextVisible && showBySecondary == AvatarSecondaryPriority.TEXT) refreshPlaceholder()

        // When the text is hidden, the content description is left to refreshPlaceholder.
        if (isTextVisible) {
            val currentText = avatarText
            // Each character gets a trailing dot, joined with the default ", " separator. For
            // example, "AB" becomes "A., B.".
            val letterDescription = currentText?.indices?.joinToString(prefix = "") {
                val currentLetter = currentText[it]
                "$currentLetter."
            }
            contentDescription = context.getString(
                R.string.avatar_text_value_description,
                letterDescription
            )
        }
    }
}
