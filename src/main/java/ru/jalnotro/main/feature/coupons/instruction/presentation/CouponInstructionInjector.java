/*
 * CouponInstructionDialogBase passes the dialog itself to inject() during attach.
 */
package ru.jalnotro.main.feature.coupons.instruction.presentation;

public interface CouponInstructionInjector {
  void inject(CouponInstructionDialog dialog);
}
