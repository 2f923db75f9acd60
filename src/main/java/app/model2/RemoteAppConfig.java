package app.model2;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.FileInputStream;
import java.io.IOException;

import ru.jalnotro.core.data.datastore.entity.GameWaveType;

public final class RemoteAppConfig extends GeneratedMessageLite<RemoteAppConfig, RemoteAppConfig.RemoteAppConfigBuilder> implements MessageLiteOrBuilder {
    public static final int GAMEWAVETYPE_FIELD_NUMBER = 1;
    public static final int ISUGCVIDEOINAPPSENABLED_FIELD_NUMBER = 2;
    public static final int PACKAGEINSTALLERERRORTIMEOUT_FIELD_NUMBER = 6;
    public static final int PACKAGEINSTALLERSUPPORTANDROIDSDK_FIELD_NUMBER = 5;
    private static final RemoteAppConfig DEFAULT_INSTANCE;
    private static volatile Parser<RemoteAppConfig> PARSER;
    public static final int SCHEDULEINSTALLSTOREUPDATESCONFIG_FIELD_NUMBER = 7;
    public static final int SCHEDULEUPDATECONFIG_FIELD_NUMBER = 4;
    public static final int SEARCHCOLLECTIONTYPE_FIELD_NUMBER = 3;
    private int gameWaveType_;
    private boolean isUgcVideoInAppsEnabled_;
    private int packageInstallerErrorTimeout_;
    private int packageInstallerSupportAndroidSdk_;
    private String searchCollectionType_ = "";
    private String scheduleUpdateConfig_ = "";
    private String scheduleInstallStoreUpdatesConfig_ = "";

    public static final class RemoteAppConfigBuilder extends GeneratedMessageLite.Builder<RemoteAppConfig, RemoteAppConfigBuilder> implements MessageLiteOrBuilder {
        public RemoteAppConfigBuilder() {
            super(RemoteAppConfig.defaultInstance());
        }

        public final void setGameWaveType(GameWaveType gameWaveType) {
            copyOnWrite();
            RemoteAppConfig.setGameWaveType((RemoteAppConfig) this.instance, gameWaveType);
        }

        public final void setIsUgcVideoInAppsEnabled(boolean z) {
            copyOnWrite();
            RemoteAppConfig.setIsUgcVideoInAppsEnabled((RemoteAppConfig) this.instance, z);
        }

        public final void setSearchCollectionType(String str) {
            copyOnWrite();
            RemoteAppConfig.setSearchCollectionType((RemoteAppConfig) this.instance, str);
        }

        public final void setScheduleUpdateConfig(String str) {
            copyOnWrite();
            RemoteAppConfig.setScheduleUpdateConfig((RemoteAppConfig) this.instance, str);
        }

        public final void setPackageInstallerSupportAndroidSdk(int i) {
            copyOnWrite();
            RemoteAppConfig.setPackageInstallerSupportAndroidSdk((RemoteAppConfig) this.instance, i);
        }

        public final void setPackageInstallerErrorTimeout(int i) {
            copyOnWrite();
            RemoteAppConfig.setPackageInstallerErrorTimeout((RemoteAppConfig) this.instance, i);
        }

        public final void setScheduleInstallStoreUpdatesConfig(String str) {
            copyOnWrite();
            RemoteAppConfig.setScheduleInstallStoreUpdatesConfig((RemoteAppConfig) this.instance, str);
        }
    }

    static {
        RemoteAppConfig remoteAppConfig = new RemoteAppConfig();
        DEFAULT_INSTANCE = remoteAppConfig;
        GeneratedMessageLite.registerDefaultInstance(RemoteAppConfig.class, remoteAppConfig);
    }

    public static void setGameWaveType(RemoteAppConfig remoteAppConfig, GameWaveType gameWaveType) {
        remoteAppConfig.getClass();
        remoteAppConfig.gameWaveType_ = gameWaveType.getNumber();
    }

    public static void setIsUgcVideoInAppsEnabled(RemoteAppConfig remoteAppConfig, boolean z) {
        remoteAppConfig.isUgcVideoInAppsEnabled_ = z;
    }

    public static void setSearchCollectionType(RemoteAppConfig remoteAppConfig, String str) {
        remoteAppConfig.getClass();
        remoteAppConfig.searchCollectionType_ = str;
    }

    public static void setScheduleUpdateConfig(RemoteAppConfig remoteAppConfig, String str) {
        remoteAppConfig.getClass();
        remoteAppConfig.scheduleUpdateConfig_ = str;
    }

    public static void setPackageInstallerSupportAndroidSdk(RemoteAppConfig remoteAppConfig, int i) {
        remoteAppConfig.packageInstallerSupportAndroidSdk_ = i;
    }

    public static void setPackageInstallerErrorTimeout(RemoteAppConfig remoteAppConfig, int i) {
        remoteAppConfig.packageInstallerErrorTimeout_ = i;
    }

    public static void setScheduleInstallStoreUpdatesConfig(RemoteAppConfig remoteAppConfig, String str) {
        remoteAppConfig.getClass();
        remoteAppConfig.scheduleInstallStoreUpdatesConfig_ = str;
    }

    public static RemoteAppConfig defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RemoteAppConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static RemoteAppConfigBuilder newBuilder() {
        return (RemoteAppConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static RemoteAppConfig parseFrom(java.io.InputStream stream) throws IOException {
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
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\f\u0002\u0007\u0003Ȉ\u0004Ȉ\u0005\u0004\u0006\u0004\u0007Ȉ", new Object[]{"gameWaveType_", "isUgcVideoInAppsEnabled_", "searchCollectionType_", "scheduleUpdateConfig_", "packageInstallerSupportAndroidSdk_", "packageInstallerErrorTimeout_", "scheduleInstallStoreUpdatesConfig_"});
            case 3:
                return new RemoteAppConfig();
            case 4:
                return new RemoteAppConfigBuilder();
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser<RemoteAppConfig> parser = PARSER;
                if (parser == null) {
                    synchronized (RemoteAppConfig.class) {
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

    public final GameWaveType getGameWaveType() {
        GameWaveType gameWaveType;
        int i = this.gameWaveType_;
        if (i == 0) {
            gameWaveType = GameWaveType.Unknown;
        } else if (i == 1) {
            gameWaveType = GameWaveType.Image;
        } else {
            gameWaveType = i != 2 ? null : GameWaveType.Video;
        }
        return gameWaveType == null ? GameWaveType.UNRECOGNIZED : gameWaveType;
    }

    public final boolean getIsUgcVideoInAppsEnabled() {
        return this.isUgcVideoInAppsEnabled_;
    }

    public final String getSearchCollectionType() {
        return this.searchCollectionType_;
    }

    public final String getScheduleUpdateConfig() {
        return this.scheduleUpdateConfig_;
    }

    public final int getPackageInstallerSupportAndroidSdk() {
        return this.packageInstallerSupportAndroidSdk_;
    }

    public final int getPackageInstallerErrorTimeout() {
        return this.packageInstallerErrorTimeout_;
    }

    public final String getScheduleInstallStoreUpdatesConfig() {
        return this.scheduleInstallStoreUpdatesConfig_;
    }
}
