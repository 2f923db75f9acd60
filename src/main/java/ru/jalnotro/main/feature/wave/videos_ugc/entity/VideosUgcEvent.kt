package ru.jalnotro.main.feature.wave.videos_ugc.entity

import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments

sealed interface VideosUgcEvent {
    /** The scroll tutorial, shown once. */
    data object ShowTutorial : VideosUgcEvent

    /** A product tapped in the player: its app's details. */
    data class OpenDetails(val args: DetailsFragmentArguments) : VideosUgcEvent
}
