/*
 * A fragment whose whole content is inflated from fragment_start.
 */
package ru.jalnotro.main.feature.start.presentation

import androidx.fragment.app.Fragment
import ru.jalnotro.R

class StartFragment : Fragment(R.layout.fragment_start)
