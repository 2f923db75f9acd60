package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class AppSettings extends GeneratedMessageLite<AppSettings, AppSettings.Builder> implements MessageLiteOrBuilder {
    public static final int BASEURL_FIELD_NUMBER = 1;
    public static final int CLIENTID_FIELD_NUMBER = 2;
    private static final AppSettings DEFAULT_INSTANCE;
    public static final int FASTAUTOUPDATE_FIELD_NUMBER = 6;
    public static final int MOCKMTSPAYRESPONSE_FIELD_NUMBER = 5;
    private static volatile Parser<AppSettings> PARSER;
    public static final int REDIRECTWEBSSOURL_FIELD_NUMBER = 3;
    public static final int TITLE_FIELD_NUMBER = 4;
    private String baseUrl_ = "";
    private String clientId_ = "";
    private boolean fastAutoUpdate_;
    private boolean mockMtsPayResponse_;
    private String redirectWebSSOUrl_ = "";
    private int title_;

    public static final class Builder extends GeneratedMessageLite.Builder<AppSettings, AppSettings.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(AppSettings.defaultInstance());
        }

        public final Builder setBaseUrl(String str) {
            copyOnWrite();
            AppSettings.setBaseUrl(this.instance, str);
            return this;
        }

        public final Builder setClientId(String str) {
            copyOnWrite();
            AppSettings.setClientId(this.instance, str);
            return this;
        }

        public final Builder setFastAutoUpdate(boolean z) {
            copyOnWrite();
            AppSettings.setFastAutoUpdate(this.instance, z);
            return this;
        }

        public final Builder setMockMtsPayResponse(boolean z) {
            copyOnWrite();
            AppSettings.setMockMtsPayResponse(this.instance, z);
            return this;
        }

        public final Builder setRedirectWebSsoUrl(String str) {
            copyOnWrite();
            AppSettings.setRedirectWebSsoUrl(this.instance, str);
            return this;
        }

        public final Builder setTitle(int i) {
            copyOnWrite();
            AppSettings.setTitle(this.instance, i);
            return this;
        }
    }

    static {
        AppSettings appSettings = new AppSettings();
        DEFAULT_INSTANCE = appSettings;
        registerDefaultInstance(AppSettings.class, appSettings);
    }

    public static void setBaseUrl(AppSettings appSettings, String str) {
        str.getClass();
        appSettings.baseUrl_ = str;
    }

    public static void setClientId(AppSettings appSettings, String str) {
        str.getClass();
        appSettings.clientId_ = str;
    }

    public static void setFastAutoUpdate(AppSettings appSettings, boolean z) {
        appSettings.fastAutoUpdate_ = z;
    }

    public static void setMockMtsPayResponse(AppSettings appSettings, boolean z) {
        appSettings.mockMtsPayResponse_ = z;
    }

    public static void setRedirectWebSsoUrl(AppSettings appSettings, String str) {
        str.getClass();
        appSettings.redirectWebSSOUrl_ = str;
    }

    public static void setTitle(AppSettings appSettings, int i) {
        appSettings.title_ = i;
    }

    public static AppSettings defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppSettings emptyInstance() {
        return DEFAULT_INSTANCE;
    }

    public String getBaseUrl() {
        return this.baseUrl_;
    }

    public String getClientId() {
        return this.clientId_;
    }

    public String getRedirectWebSsoUrl() {
        return this.redirectWebSSOUrl_;
    }

    public int getTitle() {
        return this.title_;
    }

    public boolean getMockMtsPayResponse() {
        return this.mockMtsPayResponse_;
    }

    public boolean getFastAutoUpdate() {
        return this.fastAutoUpdate_;
    }

    public static AppSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AppSettings parseFrom(java.io.InputStream fileInputStream) throws IOException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003Ȉ\u0004\u0004\u0005\u0007\u0006\u0007", new Object[]{"baseUrl_", "clientId_", "redirectWebSSOUrl_", "title_", "mockMtsPayResponse_", "fastAutoUpdate_"});
            case 3:
                return new AppSettings();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<AppSettings> parser = PARSER;
                if (parser == null) {
                    synchronized (AppSettings.class) {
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
}
