package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class DeviceId2 extends GeneratedMessageLite<DeviceId2, DeviceId2.DeviceIdBuilder> implements MessageLiteOrBuilder {
    public static final int DEVICEID_FIELD_NUMBER = 1;
    private static final DeviceId2 DEFAULT_INSTANCE;
    private static volatile Parser<DeviceId2> PARSER;
    private String deviceId_ = "";

    public static final class DeviceIdBuilder extends GeneratedMessageLite.Builder<DeviceId2, DeviceIdBuilder> implements MessageLiteOrBuilder {
        public DeviceIdBuilder() {
            super(DeviceId2.defaultInstance());
        }

        public final void setDeviceId(String str) {
            copyOnWrite();
            DeviceId2.setDeviceId((DeviceId2) this.instance, str);
        }
    }

    static {
        DeviceId2 deviceId = new DeviceId2();
        DEFAULT_INSTANCE = deviceId;
        GeneratedMessageLite.registerDefaultInstance(DeviceId2.class, deviceId);
    }

    public static void setDeviceId(DeviceId2 deviceId, String str) {
        deviceId.getClass();
        str.getClass();
        deviceId.deviceId_ = str;
    }

    public static DeviceId2 defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeviceId2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static DeviceIdBuilder newBuilder() {
        return (DeviceIdBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static DeviceId2 parseFrom(java.io.InputStream stream) throws IOException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"deviceId_"});
            case 3:
                return new DeviceId2();
            case 4:
                return new DeviceIdBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<DeviceId2> parser = PARSER;
                if (parser == null) {
                    synchronized (DeviceId2.class) {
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

    public final String getDeviceId() {
        return this.deviceId_;
    }
}
