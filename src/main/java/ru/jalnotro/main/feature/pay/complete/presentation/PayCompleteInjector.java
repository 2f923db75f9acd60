/*
 * The pay-complete base dialog casts its generated component to this and calls inject once on
 * attach.
 */
package ru.jalnotro.main.feature.pay.complete.presentation;

public interface PayCompleteInjector {
    void inject();
}
