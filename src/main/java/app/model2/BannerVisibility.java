package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class BannerVisibility extends GeneratedMessageLite<BannerVisibility, BannerVisibility.Builder> implements MessageLiteOrBuilder {
    public static final int ISVISIBLEBANNER_FIELD_NUMBER = 1;
    private static final BannerVisibility DEFAULT_INSTANCE;
    private static volatile Parser<BannerVisibility> PARSER;
    private boolean isVisibleBanner_;

    public static final class Builder extends GeneratedMessageLite.Builder<BannerVisibility, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(BannerVisibility.defaultInstance());
        }

        public final Builder setIsVisibleBanner(boolean z) {
            copyOnWrite();
            BannerVisibility.setIsVisibleBanner((BannerVisibility) this.instance, z);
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0007", new java.lang.Object[]{"isVisibleBanner_"});
            case 3:
                return new BannerVisibility();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<BannerVisibility> parser = PARSER;
                if (parser == null) {
                    synchronized (BannerVisibility.class) {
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
        BannerVisibility bannerVisibility = new BannerVisibility();
        DEFAULT_INSTANCE = bannerVisibility;
        GeneratedMessageLite.registerDefaultInstance(BannerVisibility.class, bannerVisibility);
    }

    public static void setIsVisibleBanner(BannerVisibility bannerVisibility, boolean z) {
        bannerVisibility.isVisibleBanner_ = z;
    }

    public static BannerVisibility defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BannerVisibility getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static BannerVisibility parseFrom(java.io.InputStream fileInputStream) throws IOException {
        return (BannerVisibility) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    public final boolean getIsVisibleBanner() {
        return isVisibleBanner_;
    }
}
