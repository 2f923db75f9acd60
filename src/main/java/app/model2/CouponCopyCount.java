package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class CouponCopyCount extends GeneratedMessageLite<CouponCopyCount, CouponCopyCount.CouponCopyCountBuilder> implements MessageLiteOrBuilder {
    public static final int COUNTCOPYDMCCOUPON_FIELD_NUMBER = 1;
    private static final CouponCopyCount DEFAULT_INSTANCE;
    private static volatile Parser<CouponCopyCount> PARSER;
    private int countCopyDmcCoupon_;

    public static final class CouponCopyCountBuilder extends GeneratedMessageLite.Builder<CouponCopyCount, CouponCopyCountBuilder> implements MessageLiteOrBuilder {
        public CouponCopyCountBuilder() {
            super(CouponCopyCount.defaultInstance());
        }

        public final CouponCopyCountBuilder setCountCopyDmcCoupon(int i) {
            copyOnWrite();
            CouponCopyCount.setCountCopyDmcCoupon((CouponCopyCount) this.instance, i);
            return this;
        }
    }

    static {
        CouponCopyCount couponCopyCount = new CouponCopyCount();
        DEFAULT_INSTANCE = couponCopyCount;
        GeneratedMessageLite.registerDefaultInstance(CouponCopyCount.class, couponCopyCount);
    }

    public static void setCountCopyDmcCoupon(CouponCopyCount couponCopyCount, int i) {
        couponCopyCount.countCopyDmcCoupon_ = i;
    }

    public static CouponCopyCount defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CouponCopyCount getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CouponCopyCount parseFrom(java.io.InputStream stream) throws IOException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0004", new Object[]{"countCopyDmcCoupon_"});
            case 3:
                return new CouponCopyCount();
            case 4:
                return new CouponCopyCountBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<CouponCopyCount> parser = PARSER;
                if (parser == null) {
                    synchronized (CouponCopyCount.class) {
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

    public final int getCountCopyDmcCoupon() {
        return this.countCopyDmcCoupon_;
    }
}
