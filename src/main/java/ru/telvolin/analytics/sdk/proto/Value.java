package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.NullValue;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Value extends
        GeneratedMessageLite<Value, Value.Builder> implements
        ValueOrBuilder {
    private int kindCase_ = 0;
    private Object kind_;

    public enum KindCase {
        NULL_VALUE(1),
        STRING_VALUE(2),
        LONG_VALUE(3),
        DOUBLE_VALUE(4),
        BOOL_VALUE(5),
        MAP_OF_VALUES(6),
        MAP_OF_VALUES_LIST(7),
        KIND_NOT_SET(0);
        private final int value;

        private KindCase(int value) {
            this.value = value;
        }

        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static KindCase valueOf(int value) {
            return forNumber(value);
        }

        public static KindCase forNumber(int value) {
            switch (value) {
                case 1:
                    return NULL_VALUE;
                case 2:
                    return STRING_VALUE;
                case 3:
                    return LONG_VALUE;
                case 4:
                    return DOUBLE_VALUE;
                case 5:
                    return BOOL_VALUE;
                case 6:
                    return MAP_OF_VALUES;
                case 7:
                    return MAP_OF_VALUES_LIST;
                case 0:
                    return KIND_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    @Override
    public KindCase
    getKindCase() {
        return KindCase.forNumber(
                kindCase_);
    }

    private void clearKind() {
        kindCase_ = 0;
        kind_ = null;
    }

    public static final int NULL_VALUE_FIELD_NUMBER = 1;

    /**
     * @return Whether the nullValue field is set.
     */
    public boolean hasNullValue() {
        return kindCase_ == 1;
    }

    /**
     * @return The enum numeric value on the wire for nullValue.
     */
    public int getNullValueValue() {
        if (kindCase_ == 1) {
            return (Integer) kind_;
        }
        return 0;
    }

    /**
     * @return The nullValue.
     */
    public NullValue getNullValue() {
        if (kindCase_ == 1) {
            NullValue result = NullValue.forNumber(
                    (Integer) kind_);
            return result == null ? NullValue.UNRECOGNIZED : result;
        }
        return NullValue.NULL_VALUE;
    }

    /**
     * @param value The enum numeric value on the wire for nullValue to set.
     */
    private void setNullValueValue(int value) {
        kindCase_ = 1;
        kind_ = value;
    }

    /**
     * @param value The nullValue to set.
     */
    private void setNullValue(NullValue value) {
        kind_ = value.getNumber();
        kindCase_ = 1;
    }

    private void clearNullValue() {
        if (kindCase_ == 1) {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    public static final int STRING_VALUE_FIELD_NUMBER = 2;

    /**
     * @return Whether the stringValue field is set.
     */
    public boolean hasStringValue() {
        return kindCase_ == 2;
    }

    /**
     * @return The stringValue.
     */
    public String getStringValue() {
        String ref = "";
        if (kindCase_ == 2) {
            ref = (String) kind_;
        }
        return ref;
    }

    /**
     * @return The bytes for stringValue.
     */
    public ByteString
    getStringValueBytes() {
        return ByteString.copyFromUtf8(
                kindCase_ == 2 ? (String) kind_ : "");
    }

    /**
     * @param value The stringValue to set.
     */
    private void setStringValue(
            String value) {
        value.getClass();
        kindCase_ = 2;
        kind_ = value;
    }

    private void clearStringValue() {
        if (kindCase_ == 2) {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    /**
     * @param value The bytes for stringValue to set.
     */
    private void setStringValueBytes(
            ByteString value) {
        checkByteStringIsUtf8(value);
        kind_ = value.toStringUtf8();
        kindCase_ = 2;
    }

    public static final int LONG_VALUE_FIELD_NUMBER = 3;

    /**
     * @return Whether the longValue field is set.
     */
    public boolean hasLongValue() {
        return kindCase_ == 3;
    }

    /**
     * @return The longValue.
     */
    public long getLongValue() {
        if (kindCase_ == 3) {
            return (long) (Long) kind_;
        }
        return 0L;
    }

    /**
     * @param value The longValue to set.
     */
    private void setLongValue(long value) {
        kindCase_ = 3;
        kind_ = value;
    }

    private void clearLongValue() {
        if (kindCase_ == 3) {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    public static final int DOUBLE_VALUE_FIELD_NUMBER = 4;

    /**
     * @return Whether the doubleValue field is set.
     */
    public boolean hasDoubleValue() {
        return kindCase_ == 4;
    }

    /**
     * @return The doubleValue.
     */
    public double getDoubleValue() {
        if (kindCase_ == 4) {
            return (double) (Double) kind_;
        }
        return 0D;
    }

    /**
     * @param value The doubleValue to set.
     */
    private void setDoubleValue(double value) {
        kindCase_ = 4;
        kind_ = value;
    }

    private void clearDoubleValue() {
        if (kindCase_ == 4) {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    public static final int BOOL_VALUE_FIELD_NUMBER = 5;

    /**
     * @return Whether the boolValue field is set.
     */
    public boolean hasBoolValue() {
        return kindCase_ == 5;
    }

    /**
     * @return The boolValue.
     */
    public boolean getBoolValue() {
        if (kindCase_ == 5) {
            return (boolean) (Boolean) kind_;
        }
        return false;
    }

    /**
     * @param value The boolValue to set.
     */
    private void setBoolValue(boolean value) {
        kindCase_ = 5;
        kind_ = value;
    }

    private void clearBoolValue() {
        if (kindCase_ == 5) {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    public static final int MAP_OF_VALUES_FIELD_NUMBER = 6;

    /**
     * @return Whether the mapOfValues field is set.
     */
    public boolean hasMapOfValues() {
        return kindCase_ == 6;
    }

    /**
     * @return The mapOfValues.
     */
    public MapField getMapOfValues() {
        if (kindCase_ == 6) {
            return (MapField) kind_;
        }
        return MapField.getDefaultInstance();
    }

    private void setMapOfValues(MapField value) {
        value.getClass();
        kind_ = value;
        kindCase_ = 6;
    }

    private void mergeMapOfValues(MapField value) {
        value.getClass();
        if (kindCase_ == 6 && kind_ != MapField.getDefaultInstance()) {
            kind_ = MapField.newBuilder((MapField) kind_).mergeFrom(value).buildPartial();
        } else {
            kind_ = value;
        }
        kindCase_ = 6;
    }

    private void clearMapOfValues() {
        if (kindCase_ == 6) {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    public static final int MAP_OF_VALUES_LIST_FIELD_NUMBER = 7;

    /**
     * @return Whether the mapOfValuesList field is set.
     */
    public boolean hasMapOfValuesList() {
        return kindCase_ == 7;
    }

    /**
     * @return The mapOfValuesList.
     */
    public ListMapsField getMapOfValuesList() {
        if (kindCase_ == 7) {
            return (ListMapsField) kind_;
        }
        return ListMapsField.getDefaultInstance();
    }

    private void setMapOfValuesList(ListMapsField value) {
        value.getClass();
        kind_ = value;
        kindCase_ = 7;
    }

    private void mergeMapOfValuesList(ListMapsField value) {
        value.getClass();
        if (kindCase_ == 7 && kind_ != ListMapsField.getDefaultInstance()) {
            kind_ = ListMapsField.newBuilder((ListMapsField) kind_).mergeFrom(value).buildPartial();
        } else {
            kind_ = value;
        }
        kindCase_ = 7;
    }

    private void clearMapOfValuesList() {
        if (kindCase_ == 7) {
            kindCase_ = 0;
            kind_ = null;
        }
    }

    public static Value parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Value parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Value parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Value parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Value parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static Value parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static Value parseFrom(InputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Value parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Value parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Value parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Value parseFrom(CodedInputStream input)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static Value parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(Value prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<Value, Builder> implements
            ValueOrBuilder {
        // Construct using ru.telvolin.analytics.sdk.proto.Value.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public KindCase
        getKindCase() {
            return instance.getKindCase();
        }

        public Builder clearKind() {
            copyOnWrite();
            instance.clearKind();
            return this;
        }


        /**
         * @return Whether the nullValue field is set.
         */
        @Override
        public boolean hasNullValue() {
            return instance.hasNullValue();
        }

        /**
         * @return The enum numeric value on the wire for nullValue.
         */
        @Override
        public int getNullValueValue() {
            return instance.getNullValueValue();
        }

        /**
         * @param value The enum numeric value on the wire for nullValue to set.
         * @return This builder for chaining.
         */
        public Builder setNullValueValue(int value) {
            copyOnWrite();
            instance.setNullValueValue(value);
            return this;
        }

        /**
         * @return The nullValue.
         */
        @Override
        public NullValue getNullValue() {
            return instance.getNullValue();
        }

        /**
         * @param value The nullValue to set.
         * @return This builder for chaining.
         */
        public Builder setNullValue(NullValue value) {
            copyOnWrite();
            instance.setNullValue(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearNullValue() {
            copyOnWrite();
            instance.clearNullValue();
            return this;
        }

        /**
         * @return Whether the stringValue field is set.
         */
        @Override
        public boolean hasStringValue() {
            return instance.hasStringValue();
        }

        /**
         * @return The stringValue.
         */
        @Override
        public String getStringValue() {
            return instance.getStringValue();
        }

        /**
         * @return The bytes for stringValue.
         */
        @Override
        public ByteString
        getStringValueBytes() {
            return instance.getStringValueBytes();
        }

        /**
         * @param value The stringValue to set.
         * @return This builder for chaining.
         */
        public Builder setStringValue(
                String value) {
            copyOnWrite();
            instance.setStringValue(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearStringValue() {
            copyOnWrite();
            instance.clearStringValue();
            return this;
        }

        /**
         * @param value The bytes for stringValue to set.
         * @return This builder for chaining.
         */
        public Builder setStringValueBytes(
                ByteString value) {
            copyOnWrite();
            instance.setStringValueBytes(value);
            return this;
        }

        /**
         * @return Whether the longValue field is set.
         */
        @Override
        public boolean hasLongValue() {
            return instance.hasLongValue();
        }

        /**
         * @return The longValue.
         */
        @Override
        public long getLongValue() {
            return instance.getLongValue();
        }

        /**
         * @param value The longValue to set.
         * @return This builder for chaining.
         */
        public Builder setLongValue(long value) {
            copyOnWrite();
            instance.setLongValue(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearLongValue() {
            copyOnWrite();
            instance.clearLongValue();
            return this;
        }

        /**
         * @return Whether the doubleValue field is set.
         */
        @Override
        public boolean hasDoubleValue() {
            return instance.hasDoubleValue();
        }

        /**
         * @return The doubleValue.
         */
        @Override
        public double getDoubleValue() {
            return instance.getDoubleValue();
        }

        /**
         * @param value The doubleValue to set.
         * @return This builder for chaining.
         */
        public Builder setDoubleValue(double value) {
            copyOnWrite();
            instance.setDoubleValue(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearDoubleValue() {
            copyOnWrite();
            instance.clearDoubleValue();
            return this;
        }

        /**
         * @return Whether the boolValue field is set.
         */
        @Override
        public boolean hasBoolValue() {
            return instance.hasBoolValue();
        }

        /**
         * @return The boolValue.
         */
        @Override
        public boolean getBoolValue() {
            return instance.getBoolValue();
        }

        /**
         * @param value The boolValue to set.
         * @return This builder for chaining.
         */
        public Builder setBoolValue(boolean value) {
            copyOnWrite();
            instance.setBoolValue(value);
            return this;
        }

        /**
         * @return This builder for chaining.
         */
        public Builder clearBoolValue() {
            copyOnWrite();
            instance.clearBoolValue();
            return this;
        }

        /**
         * @return Whether the mapOfValues field is set.
         */
        @Override
        public boolean hasMapOfValues() {
            return instance.hasMapOfValues();
        }

        /**
         * @return The mapOfValues.
         */
        @Override
        public MapField getMapOfValues() {
            return instance.getMapOfValues();
        }

        public Builder setMapOfValues(MapField value) {
            copyOnWrite();
            instance.setMapOfValues(value);
            return this;
        }

        public Builder setMapOfValues(
                MapField.Builder builderForValue) {
            copyOnWrite();
            instance.setMapOfValues(builderForValue.build());
            return this;
        }

        public Builder mergeMapOfValues(MapField value) {
            copyOnWrite();
            instance.mergeMapOfValues(value);
            return this;
        }

        public Builder clearMapOfValues() {
            copyOnWrite();
            instance.clearMapOfValues();
            return this;
        }

        /**
         * @return Whether the mapOfValuesList field is set.
         */
        @Override
        public boolean hasMapOfValuesList() {
            return instance.hasMapOfValuesList();
        }

        /**
         * @return The mapOfValuesList.
         */
        @Override
        public ListMapsField getMapOfValuesList() {
            return instance.getMapOfValuesList();
        }

        public Builder setMapOfValuesList(ListMapsField value) {
            copyOnWrite();
            instance.setMapOfValuesList(value);
            return this;
        }

        public Builder setMapOfValuesList(
                ListMapsField.Builder builderForValue) {
            copyOnWrite();
            instance.setMapOfValuesList(builderForValue.build());
            return this;
        }

        public Builder mergeMapOfValuesList(ListMapsField value) {
            copyOnWrite();
            instance.mergeMapOfValuesList(value);
            return this;
        }

        public Builder clearMapOfValuesList() {
            copyOnWrite();
            instance.clearMapOfValuesList();
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Value();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "kind_",
                        "kindCase_",
                        MapField.class,
                        ListMapsField.class,
                };
                String info =
                        "\u0000\u0007\u0001\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001?\u0000\u0002" +
                                "\u023b\u0000\u00035\u0000\u00043\u0000\u0005:\u0000\u0006<\u0000\u0007<" +
                                "\u0000";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<Value> parser = PARSER;
                if (parser == null) {
                    synchronized (Value.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<Value>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Value DEFAULT_INSTANCE;

    
    public static Value getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<Value> PARSER;

    public static Parser<Value> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    static {
        Value defaultInstance = new Value();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                Value.class, defaultInstance);
    }
}
