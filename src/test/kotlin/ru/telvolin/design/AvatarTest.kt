package ru.telvolin.design

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.jalnotro.R
import ru.telvolin.design.enums.AvatarGender

/** An avatar declared in XML shows its text unless a gender is given, which keeps the gender icon. */
@RunWith(RobolectricTestRunner::class)
class AvatarTest {

    private fun avatar(gender: String?, size: String = "medium"): Avatar {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.avatarSize, size)
            .addAttribute(R.attr.avatarText, "AB")
        if (gender != null) attrs.addAttribute(R.attr.avatarGender, gender)
        return Avatar(RuntimeEnvironment.getApplication(), attrs.build())
    }

    @Test
    fun textWithoutGenderIsShownAndGenderKeepsTheIcon() {
        val text = avatar(null).findViewById<TextView>(R.id.avatarTextView)
        assertEquals("AB", text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)

        val male = avatar("male")
        assertEquals(View.GONE, male.findViewById<TextView>(R.id.avatarTextView).visibility)
        assertEquals(View.VISIBLE, male.findViewById<ImageView>(R.id.avatarPlaceholderImageView).visibility)
    }

    private fun iconOf(avatar: Avatar) =
        shadowOf(avatar.findViewById<ImageView>(R.id.avatarPlaceholderImageView).drawable).createdFromResId

    @Test
    fun textAvatarWithNoTextToShowDrawsTheGenderIcon() {
        // Extra-small never shows the text, so a gender change draws that gender's icon.
        val small = avatar(null, "extraSmall")
        small.avatarGender = AvatarGender.MALE
        assertEquals(View.GONE, small.findViewById<TextView>(R.id.avatarTextView).visibility)
        assertEquals(View.VISIBLE, small.findViewById<ImageView>(R.id.avatarPlaceholderImageView).visibility)
        assertEquals(R.drawable.ic_avatar_gender_male_extra_small, iconOf(small))
        assertEquals("Avatar, male", small.contentDescription)

        // Clearing the text of a medium avatar shows the icon of its current gender.
        val medium = avatar(null)
        medium.avatarGender = AvatarGender.FEMALE
        medium.avatarText = ""
        assertEquals(View.VISIBLE, medium.findViewById<ImageView>(R.id.avatarPlaceholderImageView).visibility)
        assertEquals(R.drawable.ic_avatar_gender_female_medium, iconOf(medium))
        assertEquals("Avatar, female", medium.contentDescription)
    }
}
