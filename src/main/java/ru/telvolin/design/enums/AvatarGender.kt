/*
 * Maps each of four avatar gender options to a string resource, exposed through avatarDescription,
 * that describes that option.
 */
package ru.telvolin.design.enums

import androidx.annotation.StringRes
import ru.jalnotro.R

enum class AvatarGender(@StringRes val avatarDescription: Int) {
    MALE(R.string.avatar_default_value_male_description),
    FEMALE(R.string.avatar_default_value_female_description),
    BUSINESS(R.string.avatar_default_value_business_description),
    NO_GENDER(R.string.avatar_default_value_no_gender_description)
}
