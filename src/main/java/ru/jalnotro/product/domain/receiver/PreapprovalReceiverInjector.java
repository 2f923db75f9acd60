/*
 * Declares the inject call that the pre-approval receiver base needs from its component.
 */
package ru.jalnotro.product.domain.receiver;

public interface PreapprovalReceiverInjector {
    void inject(PreapprovalReceiver preapprovalReceiver);
}
