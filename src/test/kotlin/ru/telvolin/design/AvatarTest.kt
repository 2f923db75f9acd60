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
import ru.jalnotro.R

/** An avatar declared in XML shows its text unless a gender is given, which keeps the gender icon. */
@RunWith(RobolectricTestRunner::class)
class AvatarTest {

    private fun avatar(gender: String?): Avatar {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.avatarSize, "medium")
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
}
