package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class UserToken extends GeneratedMessageLite<UserToken, UserToken.Builder> implements MessageLiteOrBuilder {
    private static final UserToken DEFAULT_INSTANCE;
    private static volatile Parser<UserToken> PARSER;
    public static final int USERTOKENID_FIELD_NUMBER = 1;
    private String userTokenId_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<UserToken, UserToken.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(UserToken.defaultInstance());
        }

        public final Builder setUserTokenId(String str) {
            copyOnWrite();
            UserToken.setUserTokenId(this.instance, str);
            return this;
        }
    }

    static {
        UserToken userToken = new UserToken();
        DEFAULT_INSTANCE = userToken;
        registerDefaultInstance(UserToken.class, userToken);
    }

    public static void setUserTokenId(UserToken userToken, String str) {
        str.getClass();
        userToken.userTokenId_ = str;
    }

    public static UserToken defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserToken emptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserToken parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001Ȉ", new Object[]{"userTokenId_"});
            case 3:
                return new UserToken();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<UserToken> parser = PARSER;
                if (parser == null) {
                    synchronized (UserToken.class) {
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

    public final String getUserTokenId() {
        return this.userTokenId_;
    }
}
