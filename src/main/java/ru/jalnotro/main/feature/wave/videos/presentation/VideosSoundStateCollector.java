/*
 * Flow collector that switches the videos fragment's sound icon as each VideoVolumeState arrives.
 * The untyped emit(Object) casts each value and hands it to the typed emit.
 */
package ru.jalnotro.main.feature.wave.videos.presentation;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.MainScreenBinding;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.R;

import videos.VideoVolumeState;

/**
 * Shows the sound-on icon while the volume is not zero, the sound-off icon otherwise.
 */
public final class VideosSoundStateCollector<T> implements FlowCollector {
    public final VideosFragment fragment;

    public final Object emit(VideoVolumeState videoVolumeState, Continuation<? super Unit> continuation) {
        // Only an exact 0.0f counts as muted, so a volume of 0.01 still shows the sound-on icon.
        boolean soundOn = videoVolumeState.getVolume() != 0.0f;
        MainScreenBinding mainScreenBinding = this.fragment.getBinding();
        // With no binding or no icon, nothing is drawn, but Unit is still returned so collection
        // goes on.
        if (mainScreenBinding != null) {
            AppCompatImageView appCompatImageView = mainScreenBinding.icon;
            if (appCompatImageView != null) {
                appCompatImageView.setImageResource(soundOn ? R.drawable.ic_sound_on : R.drawable.ic_sound_off);
            }
        }
        return Unit.INSTANCE;
    }

    public VideosSoundStateCollector(VideosFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * This is the bridge for the raw FlowCollector interface; a value that is not a
     * VideoVolumeState throws ClassCastException.
     */
    public Object emit(Object value, Continuation continuation) {
        return this.emit((VideoVolumeState) value, continuation);
    }
}
