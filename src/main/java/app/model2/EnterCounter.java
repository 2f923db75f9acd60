package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class EnterCounter extends GeneratedMessageLite<EnterCounter, EnterCounter.Builder> implements MessageLiteOrBuilder {
    private static final EnterCounter DEFAULT_INSTANCE;
    public static final int NUMBERENTER_FIELD_NUMBER = 1;
    private static volatile Parser<EnterCounter> PARSER;
    private int numberEnter_;

    public static final class Builder extends GeneratedMessageLite.Builder<EnterCounter, EnterCounter.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(EnterCounter.defaultInstance());
        }

        public final Builder setNumberEnter(int i) {
            copyOnWrite();
            EnterCounter.setNumberEnter(this.instance, i);
            return this;
        }
    }

    static {
        EnterCounter enterCounter = new EnterCounter();
        DEFAULT_INSTANCE = enterCounter;
        registerDefaultInstance(EnterCounter.class, enterCounter);
    }

    public static void setNumberEnter(EnterCounter enterCounter, int i) {
        enterCounter.numberEnter_ = i;
    }

    public static EnterCounter defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EnterCounter emptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public static EnterCounter getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static EnterCounter parseFrom(java.io.InputStream fileInputStream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", new Object[]{"numberEnter_"});
            case 3:
                return new EnterCounter();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<EnterCounter> parser = PARSER;
                if (parser == null) {
                    synchronized (EnterCounter.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public final int getNumberEnter() {
        return this.numberEnter_;
    }
}
