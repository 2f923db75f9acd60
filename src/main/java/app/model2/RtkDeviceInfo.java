package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class RtkDeviceInfo extends GeneratedMessageLite<RtkDeviceInfo, RtkDeviceInfo.RtkDeviceInfoBuilder> implements MessageLiteOrBuilder {
    private static final RtkDeviceInfo DEFAULT_INSTANCE;
    private static volatile Parser<RtkDeviceInfo> PARSER;
    public static final int RTKDEVICEID_FIELD_NUMBER = 1;
    private String rtkDeviceId_ = "";

    public static final class RtkDeviceInfoBuilder extends GeneratedMessageLite.Builder<RtkDeviceInfo, RtkDeviceInfoBuilder> implements MessageLiteOrBuilder {
        public RtkDeviceInfoBuilder() {
            super(RtkDeviceInfo.defaultInstance());
        }

        public final void setRtkDeviceId(String str) {
            copyOnWrite();
            RtkDeviceInfo.setRtkDeviceId((RtkDeviceInfo) this.instance, str);
        }
    }

    static {
        RtkDeviceInfo rtkDeviceInfo = new RtkDeviceInfo();
        DEFAULT_INSTANCE = rtkDeviceInfo;
        GeneratedMessageLite.registerDefaultInstance(RtkDeviceInfo.class, rtkDeviceInfo);
    }

    public static void setRtkDeviceId(RtkDeviceInfo rtkDeviceInfo, String str) {
        rtkDeviceInfo.getClass();
        str.getClass();
        rtkDeviceInfo.rtkDeviceId_ = str;
    }

    public static RtkDeviceInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RtkDeviceInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RtkDeviceInfoBuilder newBuilder() {
        return (RtkDeviceInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RtkDeviceInfo parseFrom(java.io.InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    // Answers the lite runtime: initialization state, schema, new instances, builder and parser.
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"rtkDeviceId_"});
            case 3:
                return new RtkDeviceInfo();
            case 4:
                return new RtkDeviceInfoBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RtkDeviceInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (RtkDeviceInfo.class) {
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

    public final String getRtkDeviceId() {
        return this.rtkDeviceId_;
    }
}
