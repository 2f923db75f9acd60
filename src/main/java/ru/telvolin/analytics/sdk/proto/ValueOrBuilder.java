package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.NullValue;

/**
 * Read view shared by Value and Value.Builder. The fields form one kind: setting any of them
 * replaces the others, so at most one has-method returns true.
 */
public interface ValueOrBuilder extends
        MessageLiteOrBuilder {

    @Override
    MessageLite getDefaultInstanceForType();

    @Override
    boolean isInitialized();

    /**
     * @return Whether the nullValue field is set.
     */
    boolean hasNullValue();

    /**
     * @return The enum numeric value on the wire for nullValue.
     */
    int getNullValueValue();

    /**
     * @return The nullValue.
     */
    NullValue getNullValue();

    /**
     * @return Whether the stringValue field is set.
     */
    boolean hasStringValue();

    /**
     * @return The stringValue.
     */
    String getStringValue();

    /**
     * @return The bytes for stringValue.
     */
    ByteString
    getStringValueBytes();

    /**
     * @return Whether the longValue field is set.
     */
    boolean hasLongValue();

    /**
     * @return The longValue.
     */
    long getLongValue();

    /**
     * @return Whether the doubleValue field is set.
     */
    boolean hasDoubleValue();

    /**
     * @return The doubleValue.
     */
    double getDoubleValue();

    /**
     * @return Whether the boolValue field is set.
     */
    boolean hasBoolValue();

    /**
     * @return The boolValue.
     */
    boolean getBoolValue();

    /**
     * @return Whether the mapOfValues field is set.
     */
    boolean hasMapOfValues();

    /**
     * @return The mapOfValues.
     */
    MapField getMapOfValues();

    /**
     * @return Whether the mapOfValuesList field is set.
     */
    boolean hasMapOfValuesList();

    /**
     * @return The mapOfValuesList.
     */
    ListMapsField getMapOfValuesList();

    /**
     * KIND_NOT_SET when no field is set. Getters of unset fields return defaults (0, "", false, or
     * the default map instance), so check this or a has-method first.
     */
    public Value.KindCase getKindCase();
}
