package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

import ru.jalnotro.core.data.datastore.entity.UpdateStatus;

public final class UpdateInfo extends GeneratedMessageLite<UpdateInfo, UpdateInfo.Builder> implements MessageLiteOrBuilder {
    public static final int ISUPDATESDOWNLOADEDNOTIFIED_FIELD_NUMBER = 7;
    public static final int NOTIFIEDINSTALLVERSION_FIELD_NUMBER = 6;
    public static final int NOTIFIEDUPDATEVERSION_FIELD_NUMBER = 5;
    private static final UpdateInfo DEFAULT_INSTANCE;
    private static volatile Parser<UpdateInfo> PARSER;
    public static final int STATUS_FIELD_NUMBER = 4;
    public static final int UPDATELINK_FIELD_NUMBER = 3;
    public static final int VERSIONCODE_FIELD_NUMBER = 2;
    public static final int VERSIONNAME_FIELD_NUMBER = 1;
    private boolean isUpdatesDownloadedNotified_;
    private long notifiedInstallVersion_;
    private long notifiedUpdateVersion_;
    private int status_;
    private long versionCode_;
    private String versionName_ = "";
    private String updateLink_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<UpdateInfo, Builder> implements MessageLiteOrBuilder {
        public Builder() {
            super(UpdateInfo.defaultInstance());
        }

        public final Builder clearNotifiedInstallVersion() {
            copyOnWrite();
            UpdateInfo.clearNotifiedInstallVersion((UpdateInfo) this.instance);
            return this;
        }

        public final Builder clearNotifiedUpdateVersion() {
            copyOnWrite();
            UpdateInfo.clearNotifiedUpdateVersion((UpdateInfo) this.instance);
            return this;
        }

        public final Builder clearStatus() {
            copyOnWrite();
            UpdateInfo.clearStatus((UpdateInfo) this.instance);
            return this;
        }

        public final void setIsUpdatesDownloadedNotified(boolean z) {
            copyOnWrite();
            UpdateInfo.setIsUpdatesDownloadedNotified((UpdateInfo) this.instance, z);
        }

        public final void setNotifiedInstallVersion(long j) {
            copyOnWrite();
            UpdateInfo.setNotifiedInstallVersion((UpdateInfo) this.instance, j);
        }

        public final void setNotifiedUpdateVersion(long j) {
            copyOnWrite();
            UpdateInfo.setNotifiedUpdateVersion((UpdateInfo) this.instance, j);
        }

        public final Builder setStatus(UpdateStatus updateStatus) {
            copyOnWrite();
            UpdateInfo.setStatus((UpdateInfo) this.instance, updateStatus);
            return this;
        }

        public final Builder setUpdateLink(String str) {
            copyOnWrite();
            UpdateInfo.setUpdateLink((UpdateInfo) this.instance, str);
            return this;
        }

        public final Builder setVersionCode(long j) {
            copyOnWrite();
            UpdateInfo.setVersionCode((UpdateInfo) this.instance, j);
            return this;
        }

        public final Builder setVersionName(String str) {
            copyOnWrite();
            UpdateInfo.setVersionName((UpdateInfo) this.instance, str);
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
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0208\u0004\f\u0005\u0002\u0006\u0002\u0007\u0007", new java.lang.Object[]{"versionName_", "versionCode_", "updateLink_", "status_", "notifiedUpdateVersion_", "notifiedInstallVersion_", "isUpdatesDownloadedNotified_"});
            case 3:
                return new UpdateInfo();
            case 4:
                return new Builder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<UpdateInfo> parser = PARSER;
                if (parser == null) {
                    synchronized (UpdateInfo.class) {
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
        UpdateInfo updateInfo = new UpdateInfo();
        DEFAULT_INSTANCE = updateInfo;
        GeneratedMessageLite.registerDefaultInstance(UpdateInfo.class, updateInfo);
    }

    public static UpdateInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UpdateInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UpdateInfo parseFrom(java.io.InputStream fileInputStream) throws IOException {
        return (UpdateInfo) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, fileInputStream);
    }

    public final boolean getIsUpdatesDownloadedNotified() {
        return isUpdatesDownloadedNotified_;
    }

    public final long getNotifiedInstallVersion() {
        return notifiedInstallVersion_;
    }

    public final long getNotifiedUpdateVersion() {
        return notifiedUpdateVersion_;
    }

    // unknown numbers map to UNRECOGNIZED
    public final UpdateStatus getStatus() {
        UpdateStatus status;
        switch (this.status_) {
            case 0:
                status = UpdateStatus.NO_UPDATE;
                break;
            case 1:
                status = UpdateStatus.REGULAR;
                break;
            case 2:
                status = UpdateStatus.CRITICAL;
                break;
            default:
                status = null;
                break;
        }
        return status == null ? UpdateStatus.UNRECOGNIZED : status;
    }

    public final String getUpdateLink() {
        return updateLink_;
    }

    public final long getVersionCode() {
        return versionCode_;
    }

    public final String getVersionName() {
        return versionName_;
    }

    public static void clearNotifiedInstallVersion(UpdateInfo updateInfo) {
        updateInfo.notifiedInstallVersion_ = 0L;
    }

    public static void clearNotifiedUpdateVersion(UpdateInfo updateInfo) {
        updateInfo.notifiedUpdateVersion_ = 0L;
    }

    public static void clearStatus(UpdateInfo updateInfo) {
        updateInfo.status_ = 0;
    }

    public static void setIsUpdatesDownloadedNotified(UpdateInfo updateInfo, boolean z) {
        updateInfo.isUpdatesDownloadedNotified_ = z;
    }

    public static void setNotifiedInstallVersion(UpdateInfo updateInfo, long j) {
        updateInfo.notifiedInstallVersion_ = j;
    }

    public static void setNotifiedUpdateVersion(UpdateInfo updateInfo, long j) {
        updateInfo.notifiedUpdateVersion_ = j;
    }

    public static void setStatus(UpdateInfo updateInfo, UpdateStatus updateStatus) {
        updateInfo.status_ = updateStatus.getNumber();
    }

    public static void setUpdateLink(UpdateInfo updateInfo, String str) {
        str.getClass();
        updateInfo.updateLink_ = str;
    }

    public static void setVersionCode(UpdateInfo updateInfo, long j) {
        updateInfo.versionCode_ = j;
    }

    public static void setVersionName(UpdateInfo updateInfo, String str) {
        str.getClass();
        updateInfo.versionName_ = str;
    }
}
