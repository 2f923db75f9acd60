/*
 * Mutable Context and PurchaseComponent pair; both fields start null.
 */
package app.purchase2;

import android.content.Context;

public final class ServiceHolder {
    public Context context;
    public PurchaseComponent listener;
}
