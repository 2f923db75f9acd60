package ru.jalnotro.main.feature.feed.presentation
