package app.model2;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public final class EventNames extends GeneratedMessageLite<EventNames, EventNames.Builder> implements MessageLiteOrBuilder {
    public static final int EVENTSNAME_FIELD_NUMBER = 1;
    private static final EventNames DEFAULT_INSTANCE;
    private static volatile Parser<EventNames> PARSER;
    private Internal.ProtobufList<String> eventsName_ = GeneratedMessageLite.emptyProtobufList();

    public static final class Builder extends GeneratedMessageLite.Builder<EventNames, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(EventNames.defaultInstance());
        }

        public final Builder addAllEventsName(List list) {
            copyOnWrite();
            EventNames.addAllEventsName((EventNames) this.instance, list);
            return this;
        }

        public final Builder addEventsName(String str) {
            copyOnWrite();
            EventNames.addEventsName((EventNames) this.instance, str);
            return this;
        }
    }

    // cases follow the ordinal of MethodToInvoke
    @Override
    public final java.lang.Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke methodToInvoke, java.lang.Object obj, java.lang.Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u021a", new java.lang.Object[]{"eventsName_"});
            case 3:
                return new EventNames();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<EventNames> parser = PARSER;
                if (parser == null) {
                    synchronized (EventNames.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    static {
        EventNames eventNames = new EventNames();
        DEFAULT_INSTANCE = eventNames;
        GeneratedMessageLite.registerDefaultInstance(EventNames.class, eventNames);
    }

    public static EventNames defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventNames getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EventNames parseFrom(java.io.InputStream fileInputStream) throws IOException {
        return (EventNames) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    public final Internal.ProtobufList<String> getEventsNameList() {
        return eventsName_;
    }

    public static void addAllEventsName(EventNames eventNames, List list) {
        Internal.ProtobufList<String> eventsName = eventNames.eventsName_;
        if (!eventsName.isModifiable()) {
            eventNames.eventsName_ = GeneratedMessageLite.mutableCopy(eventsName);
        }
        AbstractMessageLite.addAll(list, eventNames.eventsName_);
    }

    public static void addEventsName(EventNames eventNames, String str) {
        str.getClass();
        Internal.ProtobufList<String> eventsName = eventNames.eventsName_;
        if (!eventsName.isModifiable()) {
            eventNames.eventsName_ = GeneratedMessageLite.mutableCopy(eventsName);
        }
        eventNames.eventsName_.add(str);
    }
}
