package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

public final class UserPreferences extends GeneratedMessageLite<UserPreferences, UserPreferences.UserPreferencesBuilder> implements MessageLiteOrBuilder {
    public static final int CLIENTID_FIELD_NUMBER = 2;
    public static final int COUNTDOWNLOADBTNCLICK_FIELD_NUMBER = 8;
    public static final int COUNTREQUESTNOTIFICATIONPERMISSION_FIELD_NUMBER = 7;
    public static final int CURRENTUSERID_FIELD_NUMBER = 1;
    public static final int ISENABLEOVERRIDEREMOTECONFIG_FIELD_NUMBER = 9;
    public static final int ISLOGINBYEMAILENABLED_FIELD_NUMBER = 5;
    public static final int ISSYSTEMPERMISSIONSASKED_FIELD_NUMBER = 3;
    public static final int ISVIDEOSCROLLTUTORIALSHOWED_FIELD_NUMBER = 4;
    public static final int LASTREQUESTNOTIFICATIONPERMISSION_FIELD_NUMBER = 6;
    private static final UserPreferences DEFAULT_INSTANCE;
    private static volatile Parser<UserPreferences> PARSER;
    private int countDownloadBtnClick_;
    private int countRequestNotificationPermission_;
    private boolean isEnableOverrideRemoteConfig_;
    private boolean isLoginByEmailEnabled_;
    private boolean isSystemPermissionsAsked_;
    private boolean isVideoScrollTutorialShowed_;
    private long lastRequestNotificationPermission_;
    private String currentUserId_ = "";
    private String clientId_ = "";

    public static final class UserPreferencesBuilder extends GeneratedMessageLite.Builder<UserPreferences, UserPreferencesBuilder> implements MessageLiteOrBuilder {
        public UserPreferencesBuilder() {
            super(UserPreferences.defaultInstance());
        }

        public final void setClientId(String str) {
            copyOnWrite();
            UserPreferences.setClientId((UserPreferences) this.instance, str);
        }

        public final String getCurrentUserId() {
            return ((UserPreferences) this.instance).getCurrentUserId();
        }

        public final void setCurrentUserId(String str) {
            copyOnWrite();
            UserPreferences.setCurrentUserId((UserPreferences) this.instance, str);
        }

        public final void clearCurrentUserId() {
            copyOnWrite();
            UserPreferences.clearCurrentUserId((UserPreferences) this.instance);
        }

        public final void setIsSystemPermissionsAsked() {
            copyOnWrite();
            UserPreferences.setIsSystemPermissionsAsked((UserPreferences) this.instance);
        }

        public final void setIsVideoScrollTutorialShowed() {
            copyOnWrite();
            UserPreferences.setIsVideoScrollTutorialShowed((UserPreferences) this.instance);
        }

        public final void setIsLoginByEmailEnabled(boolean z) {
            copyOnWrite();
            UserPreferences.setIsLoginByEmailEnabled((UserPreferences) this.instance, z);
        }

        public final void setLastRequestNotificationPermission(long j) {
            copyOnWrite();
            UserPreferences.setLastRequestNotificationPermission((UserPreferences) this.instance, j);
        }

        public final int getCountRequestNotificationPermission() {
            return ((UserPreferences) this.instance).getCountRequestNotificationPermission();
        }

        public final void setCountRequestNotificationPermission(int i) {
            copyOnWrite();
            UserPreferences.setCountRequestNotificationPermission((UserPreferences) this.instance, i);
        }

        public final int getCountDownloadBtnClick() {
            return ((UserPreferences) this.instance).getCountDownloadBtnClick();
        }

        public final void setCountDownloadBtnClick(int i) {
            copyOnWrite();
            UserPreferences.setCountDownloadBtnClick((UserPreferences) this.instance, i);
        }

        public final void setIsEnableOverrideRemoteConfig(boolean z) {
            copyOnWrite();
            UserPreferences.setIsEnableOverrideRemoteConfig((UserPreferences) this.instance, z);
        }
    }

    static {
        UserPreferences userPreferences = new UserPreferences();
        DEFAULT_INSTANCE = userPreferences;
        GeneratedMessageLite.registerDefaultInstance(UserPreferences.class, userPreferences);
    }

    public static UserPreferences parseFrom(java.io.InputStream stream) throws IOException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static UserPreferences parseFromBytes(byte[] bArr) throws InvalidProtocolBufferException {
        return (UserPreferences) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static void setClientId(UserPreferences userPreferences, String str) {
        userPreferences.getClass();
        str.getClass();
        userPreferences.clientId_ = str;
    }

    public static void setCurrentUserId(UserPreferences userPreferences, String str) {
        userPreferences.getClass();
        str.getClass();
        userPreferences.currentUserId_ = str;
    }

    public static void clearCurrentUserId(UserPreferences userPreferences) {
        userPreferences.getClass();
        userPreferences.currentUserId_ = DEFAULT_INSTANCE.currentUserId_;
    }

    public static void setIsSystemPermissionsAsked(UserPreferences userPreferences) {
        userPreferences.isSystemPermissionsAsked_ = true;
    }

    public static void setIsVideoScrollTutorialShowed(UserPreferences userPreferences) {
        userPreferences.isVideoScrollTutorialShowed_ = true;
    }

    public static void setIsLoginByEmailEnabled(UserPreferences userPreferences, boolean z) {
        userPreferences.isLoginByEmailEnabled_ = z;
    }

    public static void setLastRequestNotificationPermission(UserPreferences userPreferences, long j) {
        userPreferences.lastRequestNotificationPermission_ = j;
    }

    public static void setCountRequestNotificationPermission(UserPreferences userPreferences, int i) {
        userPreferences.countRequestNotificationPermission_ = i;
    }

    public static void setCountDownloadBtnClick(UserPreferences userPreferences, int i) {
        userPreferences.countDownloadBtnClick_ = i;
    }

    public static void setIsEnableOverrideRemoteConfig(UserPreferences userPreferences, boolean z) {
        userPreferences.isEnableOverrideRemoteConfig_ = z;
    }

    public static UserPreferences defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static UserPreferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\t\u0000\u0000\u0001\t\t\u0000\u0000\u0000\u0001Ȉ\u0002Ȉ\u0003\u0007\u0004\u0007\u0005\u0007\u0006\u0002\u0007\u0004\b\u0004\t\u0007", new Object[]{"currentUserId_", "clientId_", "isSystemPermissionsAsked_", "isVideoScrollTutorialShowed_", "isLoginByEmailEnabled_", "lastRequestNotificationPermission_", "countRequestNotificationPermission_", "countDownloadBtnClick_", "isEnableOverrideRemoteConfig_"});
            case 3:
                return new UserPreferences();
            case 4:
                return new UserPreferencesBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<UserPreferences> parser = PARSER;
                if (parser == null) {
                    synchronized (UserPreferences.class) {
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

    public final String getClientId() {
        return this.clientId_;
    }

    public final String getCurrentUserId() {
        return this.currentUserId_;
    }

    public final long getLastRequestNotificationPermission() {
        return this.lastRequestNotificationPermission_;
    }

    public final int getCountRequestNotificationPermission() {
        return this.countRequestNotificationPermission_;
    }

    public final int getCountDownloadBtnClick() {
        return this.countDownloadBtnClick_;
    }

    public final boolean getIsEnableOverrideRemoteConfig() {
        return this.isEnableOverrideRemoteConfig_;
    }

    public final boolean getIsLoginByEmailEnabled() {
        return this.isLoginByEmailEnabled_;
    }

    public final boolean getIsSystemPermissionsAsked() {
        return this.isSystemPermissionsAsked_;
    }

    public final boolean getIsVideoScrollTutorialShowed() {
        return this.isVideoScrollTutorialShowed_;
    }
}
