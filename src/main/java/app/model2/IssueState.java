package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class IssueState extends GeneratedMessageLite<IssueState, IssueState.Builder> implements MessageLiteOrBuilder {
    private static final IssueState DEFAULT_INSTANCE;
    public static final int INVALIDATETIMESTAMP_FIELD_NUMBER = 2;
    public static final int ISSUECOUNT_FIELD_NUMBER = 1;
    private static volatile Parser<IssueState> PARSER;
    private long invalidateTimestamp_;
    private int issueCount_;

    public static final class Builder extends GeneratedMessageLite.Builder<IssueState, IssueState.Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(IssueState.defaultInstance());
        }

        public final void clearIssueCount() {
            copyOnWrite();
            IssueState.clearIssueCount(this.instance);
        }

        public final Builder setInvalidateTimestamp(long j) {
            copyOnWrite();
            IssueState.setInvalidateTimestamp(this.instance, j);
            return this;
        }

        public final void setIssueCount(int i) {
            copyOnWrite();
            IssueState.setIssueCount(this.instance, i);
        }
    }

    static {
        IssueState issueState = new IssueState();
        DEFAULT_INSTANCE = issueState;
        registerDefaultInstance(IssueState.class, issueState);
    }

    public static void clearIssueCount(IssueState issueState) {
        issueState.issueCount_ = 0;
    }

    public static void setInvalidateTimestamp(IssueState issueState, long j) {
        issueState.invalidateTimestamp_ = j;
    }

    public static void setIssueCount(IssueState issueState, int i) {
        issueState.issueCount_ = i;
    }

    public static IssueState defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IssueState getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static IssueState parseFrom(java.io.InputStream fileInputStream) throws IOException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0004\u0002\u0002", new Object[]{"issueCount_", "invalidateTimestamp_"});
            case 3:
                return new IssueState();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<IssueState> parser = PARSER;
                if (parser == null) {
                    synchronized (IssueState.class) {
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

    public final long getInvalidateTimestamp() {
        return this.invalidateTimestamp_;
    }

    public final int getIssueCount() {
        return this.issueCount_;
    }
}
