/*
 * Contract for collecting device and app facts. Methods that take a Kotlin continuation and return
 * Object follow the suspend-function calling convention, returning either the result or a
 * suspension marker. The plain getters answer directly.
 */
package ru.telvolin.analytics.sdk;

import android.content.pm.PackageInfo;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface DeviceInfoSource {
    Object getDeviceId(@NotNull Continuation<? super String> continuation);

    Object loadHardwareInfo(@NotNull HardwareInfoContinuation continuation);

    Object loadScreenInfo(@NotNull ScreenInfoContinuation continuation);

    Object loadStorageInfo(@NotNull StorageInfoContinuation continuation);

    Object loadWithRetry(@NotNull RetryContinuation continuation);

    Object loadBatteryInfo(@NotNull BatteryInfoContinuation continuation);

    String getModel();

    PackageInfo getPackageInfo();

    Object getAdvertisingId(@NotNull Continuation<? super String> continuation);

    /**
     * A boxed Long, so null is a possible result, and auto-unboxing it would throw
     * NullPointerException.
     */
    Long getInstallTime();

    @NotNull
    void refresh();

    String getManufacturer();

    Object getLocale();

    Object getTimeZone();

    Object getDisplayInfo();

    String getOsVersion();

    String getAppVersion();

    String getBrand();

    Object getMemoryInfo();

    /**
     * Like isEmulator, this returns a boxed Boolean, so callers must check for null before using
     * it as a primitive.
     */
    Boolean isRooted();

    Object getCpuInfo();

    String getCarrierName();

    NetworkData getNetworkData();

    Object getLanguage();

    Object getCountry();

    /**
     * The only value-returning getter here with a non-null contract.
     */
    @NotNull
    String getPlatform();

    Object getUptime();

    Boolean isEmulator();
}
