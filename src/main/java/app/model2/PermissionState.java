package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class PermissionState extends GeneratedMessageLite<PermissionState, PermissionState.PermissionStateBuilder> implements MessageLiteOrBuilder {
    public static final int CANREQUESTPERMISSION_FIELD_NUMBER = 1;
    private static final PermissionState DEFAULT_INSTANCE;
    private static volatile Parser<PermissionState> PARSER;
    private boolean canRequestPermission_;

    public static final class PermissionStateBuilder extends GeneratedMessageLite.Builder<PermissionState, PermissionStateBuilder> implements MessageLiteOrBuilder {
        public PermissionStateBuilder() {
            super(PermissionState.defaultInstance());
        }

        public final PermissionStateBuilder setCanRequestPermission(boolean z) {
            copyOnWrite();
            PermissionState.setCanRequestPermission((PermissionState) this.instance, z);
            return this;
        }
    }

    static {
        PermissionState permissionState = new PermissionState();
        DEFAULT_INSTANCE = permissionState;
        GeneratedMessageLite.registerDefaultInstance(PermissionState.class, permissionState);
    }

    public static void setCanRequestPermission(PermissionState permissionState, boolean z) {
        permissionState.canRequestPermission_ = z;
    }

    public static PermissionState defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PermissionState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PermissionState parseFrom(java.io.InputStream stream) throws IOException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new Object[]{"canRequestPermission_"});
            case 3:
                return new PermissionState();
            case 4:
                return new PermissionStateBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<PermissionState> parser = PARSER;
                if (parser == null) {
                    synchronized (PermissionState.class) {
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

    public final boolean getCanRequestPermission() {
        return this.canRequestPermission_;
    }
}
