/*
 * Presenter that turns a scan start request into showing payment tools; it holds no fields, so it
 * keeps no state between calls.
 */
package ru.telvolin.paysdk.presentation.scan;


import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel;
import ru.telvolin.paysdk.MTSPaySdk;
import ru.telvolin.paysdkcore.data.network.NetworkConfig;

/**
 * A BaseViewModel that answers ScanCallbacks. Each startScan call runs MTSPaySdk.getInstance().getSession().showPaymentTools().
 */
public final class ScanPresenter extends PaySdkBaseViewModel implements ScanCallbacks {
    @Override
    public final void startScan() {
        NetworkConfig networkConfig = MTSPaySdk.environment;
        MTSPaySdk.getInstance().getSession().showPaymentTools();
    }

    /**
     * The body is empty, so stopScan has no effect and needs no matching startScan.
     */
    @Override
    public final void stopScan() {}
}
