/*
 * Two hooks, startScan and stopScan, with no arguments or results.
 */
package ru.telvolin.paysdk.presentation.scan;

public interface ScanCallbacks {

    void startScan();

    void stopScan();

}
