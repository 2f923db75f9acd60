package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class MapField extends GeneratedMessageLite<MapField, MapField.Builder> implements MapFieldOrBuilder {
    private static final MapField DEFAULT_INSTANCE = new MapField();
    public static final int MAP_OF_VALUES_FIELD_NUMBER = 1;
    private static volatile Parser<MapField> PARSER;
    private MapFieldLite<String, Value> mapOfValues_ = MapFieldLite.emptyMapField();

    private MapField() {
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(MapField.class, DEFAULT_INSTANCE);
    }

    public static final class MapOfValuesDefaultEntryHolder {
        static final MapEntryLite<String, Value> defaultEntry = MapEntryLite.<String, Value>newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, Value.getDefaultInstance());

        private MapOfValuesDefaultEntryHolder() {
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MapField, Builder> implements MapFieldOrBuilder {
        private Builder() {
            super(MapField.defaultInstance());
        }

        public Builder(int i) {
            this();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
        @Deprecated
        public Map<String, Value> getMapOfValues() {
            return getMapOfValuesMap();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
        public Map<String, Value> getMapOfValuesMap() {
            return Collections.unmodifiableMap(((MapField) this.instance).getMapOfValuesMap());
        }

        @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
        public int getMapOfValuesCount() {
            return ((MapField) this.instance).getMapOfValuesMap().size();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
        public boolean containsMapOfValues(String str) {
            str.getClass();
            return ((MapField) this.instance).getMapOfValuesMap().containsKey(str);
        }

        @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
        public Value getMapOfValuesOrDefault(String str, Value value) {
            str.getClass();
            Map<String, Value> mapOfValuesMap = ((MapField) this.instance).getMapOfValuesMap();
            return mapOfValuesMap.containsKey(str) ? mapOfValuesMap.get(str) : value;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
        public Value getMapOfValuesOrThrow(String str) {
            str.getClass();
            Map<String, Value> mapOfValuesMap = ((MapField) this.instance).getMapOfValuesMap();
            if (mapOfValuesMap.containsKey(str)) {
                return mapOfValuesMap.get(str);
            }
            throw new IllegalArgumentException();
        }

        public Builder clearMapOfValues() {
            copyOnWrite();
            MapField.mutableMapOfValues(this.instance).clear();
            return this;
        }

        public Builder removeMapOfValues(String str) {
            str.getClass();
            copyOnWrite();
            MapField.mutableMapOfValues(this.instance).remove(str);
            return this;
        }

        public Builder putMapOfValues(String str, Value value) {
            str.getClass();
            value.getClass();
            copyOnWrite();
            MapField.mutableMapOfValues(this.instance).put(str, value);
            return this;
        }

        public Builder putAllMapOfValues(Map<String, Value> map) {
            copyOnWrite();
            MapField.mutableMapOfValues(this.instance).putAll(map);
            return this;
        }
    }

    private MapFieldLite<String, Value> internalGetMapOfValues() {
        return this.mapOfValues_;
    }

    private MapFieldLite<String, Value> internalGetMutableMapOfValues() {
        if (!this.mapOfValues_.isMutable()) {
            this.mapOfValues_ = this.mapOfValues_.mutableCopy();
        }
        return this.mapOfValues_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
    public int getMapOfValuesCount() {
        return internalGetMapOfValues().size();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
    public boolean containsMapOfValues(String str) {
        str.getClass();
        return internalGetMapOfValues().containsKey(str);
    }

    @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
    @Deprecated
    public Map<String, Value> getMapOfValues() {
        return getMapOfValuesMap();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
    public Map<String, Value> getMapOfValuesMap() {
        return Collections.unmodifiableMap(internalGetMapOfValues());
    }

    @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
    public Value getMapOfValuesOrDefault(String str, Value value) {
        str.getClass();
        MapFieldLite<String, Value> internalGetMapOfValues = internalGetMapOfValues();
        return internalGetMapOfValues.containsKey(str) ? internalGetMapOfValues.get(str) : value;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MapFieldOrBuilder
    public Value getMapOfValuesOrThrow(String str) {
        str.getClass();
        MapFieldLite<String, Value> internalGetMapOfValues = internalGetMapOfValues();
        if (internalGetMapOfValues.containsKey(str)) {
            return internalGetMapOfValues.get(str);
        }
        throw new IllegalArgumentException();
    }

    private Map<String, Value> getMutableMapOfValuesMap() {
        return internalGetMutableMapOfValues();
    }

    public static MapField parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static MapField parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static MapField parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MapField parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    public static MapField parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MapField parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistry);
    }

    public static MapField parseFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MapField parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MapField parseDelimitedFrom(InputStream inputStream) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MapField parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static MapField parseFrom(CodedInputStream input) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MapField parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MapField mapField) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(mapField);
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MapField();
            case NEW_BUILDER:
                return new Builder(0);
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012", new Object[]{"mapOfValues_", MapOfValuesDefaultEntryHolder.defaultEntry});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER: {
                Parser<MapField> parser = PARSER;
                if (parser == null) {
                    synchronized (MapField.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static MapField getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static MapField defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MapField> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static Map mutableMapOfValues(MapField mapField) {
        return mapField.getMutableMapOfValuesMap();
    }
}
