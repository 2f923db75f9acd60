package ru.jalnotro.core.data.datastore.entity;

import com.google.protobuf.Internal;

/** Proto enum of the store update stored in UpdateInfo.status; a number no constant knows reads as UNRECOGNIZED. */
public enum UpdateStatus implements Internal.EnumLite {
    NO_UPDATE(0), REGULAR(1), CRITICAL(2), UNRECOGNIZED(-1);

    private final int value;

    UpdateStatus(int value) {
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
