package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ListMapsField extends
        com.google.protobuf.GeneratedMessageLite<
                ListMapsField, ListMapsField.Builder>
        implements ListMapsFieldOrBuilder {
    private ListMapsField() {
        mapFieldsList_ = emptyProtobufList();
    }

    public static final int MAP_FIELDS_LIST_FIELD_NUMBER = 1;
    private Internal.ProtobufList<MapField> mapFieldsList_;

    @Override
    public List<MapField> getMapFieldsListList() {
        return mapFieldsList_;
    }

    public List<? extends MapFieldOrBuilder>
    getMapFieldsListOrBuilderList() {
        return mapFieldsList_;
    }

    @Override
    public int getMapFieldsListCount() {
        return mapFieldsList_.size();
    }

    @Override
    public MapField getMapFieldsList(int index) {
        return mapFieldsList_.get(index);
    }

    public MapFieldOrBuilder getMapFieldsListOrBuilder(
            int index) {
        return mapFieldsList_.get(index);
    }

    private void ensureMapFieldsListIsMutable() {
        Internal.ProtobufList<MapField> tmp = mapFieldsList_;
        if (!tmp.isModifiable()) {
            mapFieldsList_ =
                    com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    private void setMapFieldsList(
            int index, MapField value) {
        value.getClass();
        ensureMapFieldsListIsMutable();
        mapFieldsList_.set(index, value);
    }

    private void addMapFieldsList(MapField value) {
        value.getClass();
        ensureMapFieldsListIsMutable();
        mapFieldsList_.add(value);
    }

    private void addMapFieldsList(
            int index, MapField value) {
        value.getClass();
        ensureMapFieldsListIsMutable();
        mapFieldsList_.add(index, value);
    }

    private void addAllMapFieldsList(
            Iterable<? extends MapField> values) {
        ensureMapFieldsListIsMutable();
        AbstractMessageLite.addAll(
                values, mapFieldsList_);
    }

    private void clearMapFieldsList() {
        mapFieldsList_ = emptyProtobufList();
    }

    private void removeMapFieldsList(int index) {
        ensureMapFieldsListIsMutable();
        mapFieldsList_.remove(index);
    }

    public static ListMapsField parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ListMapsField parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListMapsField parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ListMapsField parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListMapsField parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ListMapsField parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListMapsField parseFrom(InputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ListMapsField parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ListMapsField parseDelimitedFrom(InputStream input)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ListMapsField parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ListMapsField parseFrom(
            CodedInputStream input)
            throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ListMapsField parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ListMapsField prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ListMapsField, Builder>
            implements ListMapsFieldOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        @Override
        public List<MapField> getMapFieldsListList() {
            return Collections.unmodifiableList(
                    ((ListMapsField) instance).getMapFieldsListList());
        }

        @Override
        public int getMapFieldsListCount() {
            return ((ListMapsField) instance).getMapFieldsListCount();
        }

        @Override
        public MapField getMapFieldsList(int index) {
            return ((ListMapsField) instance).getMapFieldsList(index);
        }

        public Builder setMapFieldsList(
                int index, MapField value) {
            copyOnWrite();
            ((ListMapsField) instance).setMapFieldsList(index, value);
            return this;
        }

        public Builder setMapFieldsList(
                int index, MapField.Builder builderForValue) {
            copyOnWrite();
            ((ListMapsField) instance).setMapFieldsList(
                    index, builderForValue.build());
            return this;
        }

        public Builder addMapFieldsList(MapField value) {
            copyOnWrite();
            ((ListMapsField) instance).addMapFieldsList(value);
            return this;
        }

        public Builder addMapFieldsList(
                int index, MapField value) {
            copyOnWrite();
            ((ListMapsField) instance).addMapFieldsList(index, value);
            return this;
        }

        public Builder addMapFieldsList(
                MapField.Builder builderForValue) {
            copyOnWrite();
            ((ListMapsField) instance).addMapFieldsList(builderForValue.build());
            return this;
        }

        public Builder addMapFieldsList(
                int index, MapField.Builder builderForValue) {
            copyOnWrite();
            ((ListMapsField) instance).addMapFieldsList(
                    index, builderForValue.build());
            return this;
        }

        public Builder addAllMapFieldsList(
                Iterable<? extends MapField> values) {
            copyOnWrite();
            ((ListMapsField) instance).addAllMapFieldsList(values);
            return this;
        }

        public Builder clearMapFieldsList() {
            copyOnWrite();
            ((ListMapsField) instance).clearMapFieldsList();
            return this;
        }

        public Builder removeMapFieldsList(int index) {
            copyOnWrite();
            ((ListMapsField) instance).removeMapFieldsList(index);
            return this;
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "fallthrough", "incomplete-switch"})
    public final Object dynamicMethod(
            com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ListMapsField();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "mapFieldsList_",
                        MapField.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001" + "\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser<ListMapsField> parser =
                        PARSER;
                if (parser == null) {
                    synchronized (ListMapsField.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new GeneratedMessageLite.DefaultInstanceBasedParser<>(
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


    private static final ListMapsField DEFAULT_INSTANCE;
    static {
        ListMapsField defaultInstance = new ListMapsField();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ListMapsField.class, defaultInstance);
    }

    public static ListMapsField getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser<ListMapsField> PARSER;

    public static Parser<ListMapsField> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
