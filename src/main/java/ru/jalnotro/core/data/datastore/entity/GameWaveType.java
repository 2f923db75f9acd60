package ru.jalnotro.core.data.datastore.entity;

import com.google.protobuf.Internal;

/** Proto enum of the game wave a media config shows (RemoteAppConfig.gameWaveType); a number no constant knows reads as UNRECOGNIZED. */
public enum GameWaveType implements Internal.EnumLite {
    Unknown(0), Image(1), Video(2), UNRECOGNIZED(-1);

    private final int value;

    GameWaveType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
