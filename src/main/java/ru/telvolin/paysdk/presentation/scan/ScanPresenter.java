package ru.telvolin.paysdk.presentation.scan;

import androidx.media3.exoplayer.x0_2;

import base.BaseViewModel;
import ru.telvolin.paysdk.MTSPaySdk;
import ru.telvolin.paysdkcore.data.network.NetworkConfig;

/**
 * A BaseViewModel that answers ScanCallbacks. Each startScan call runs x0_2.a().
 */
public final class ScanPresenter extends BaseViewModel implements ScanCallbacks {
    @Override
    public final void startScan() {
        NetworkConfig networkConfig = MTSPaySdk.environment;
        x0_2.a();
    }

    @Override
    public final void stopScan() {}
}
