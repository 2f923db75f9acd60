package ru.jalnotro.main.feature.search.presentation.adapter

import app.presentation.command.SearchFilterOption

/** One filter chip and whether it is the chosen one. */
data class FilterItem(val option: SearchFilterOption, val isSelected: Boolean)
