package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class NamedTimestamp extends GeneratedMessageLite<NamedTimestamp, NamedTimestamp.Builder> implements MessageLiteOrBuilder {
    public static final int LASTTIMESTAMP_FIELD_NUMBER = 2;
    public static final int NAME_FIELD_NUMBER = 1;
    private static final NamedTimestamp DEFAULT_INSTANCE;
    private static volatile Parser<NamedTimestamp> PARSER;
    private long lastTimestamp_;
    private String name_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<NamedTimestamp, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(NamedTimestamp.defaultInstance());
        }

        public final Builder setLastTimestamp(long j) {
            copyOnWrite();
            NamedTimestamp.setLastTimestamp((NamedTimestamp) this.instance, j);
            return this;
        }

        public final Builder setName(String str) {
            copyOnWrite();
            NamedTimestamp.setName((NamedTimestamp) this.instance, str);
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
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002\u0002", new java.lang.Object[]{"name_", "lastTimestamp_"});
            case 3:
                return new NamedTimestamp();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<NamedTimestamp> parser = PARSER;
                if (parser == null) {
                    synchronized (NamedTimestamp.class) {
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
        NamedTimestamp namedTimestamp = new NamedTimestamp();
        DEFAULT_INSTANCE = namedTimestamp;
        GeneratedMessageLite.registerDefaultInstance(NamedTimestamp.class, namedTimestamp);
    }

    public static NamedTimestamp defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NamedTimestamp getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static NamedTimestamp parseFrom(java.io.InputStream fileInputStream) throws IOException {
        return (NamedTimestamp) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    public final long getLastTimestamp() {
        return lastTimestamp_;
    }

    public final String getName() {
        return name_;
    }

    public static void setLastTimestamp(NamedTimestamp namedTimestamp, long j) {
        namedTimestamp.lastTimestamp_ = j;
    }

    public static void setName(NamedTimestamp namedTimestamp, String str) {
        str.getClass();
        namedTimestamp.name_ = str;
    }
}
