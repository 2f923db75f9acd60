package ru.jalnotro.main.feature.onboarding.genresetup.presentation

import androidx.fragment.app.Fragment

/** The genre setup screen's base: a plain fragment over its layout (its view model needs nothing from the graph). */
typealias LayoutFragment = Fragment
