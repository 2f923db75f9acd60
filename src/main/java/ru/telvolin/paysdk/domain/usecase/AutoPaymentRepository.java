/*
 * Contract for auto-payment setup state: an amount, a chosen params record, a selected date,
 * schedule choices and limit info, plus save and clear operations. Two boolean checks test an
 * amount against schedule or balance limit records.
 */
package ru.telvolin.paysdk.domain.usecase;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;

import app.autopayment.AutoPaymentInfo;

import org.jetbrains.annotations.NotNull;

import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentParams;
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitBalance;
import ru.telvolin.paysdkcore.domain.model.simple.params.AutoPaymentLimitSchedule;

public interface AutoPaymentRepository {

    void setAmount(@NotNull BigDecimal amount);

    @NotNull
    ArrayList<AutoPaymentParams> getSchedules();

    AutoPaymentInfo getLimits();
    void saveAutoPayment();
    void setAutoPaymentParams(@NotNull AutoPaymentParams params);

    @NotNull
    Calendar getSelectedDate();

    /**
     * Takes the amount together with a selected date and a schedule limit record; neither of the
     * last two has a non-null annotation.
     */
    boolean checkScheduleLimit(@NotNull BigDecimal amount, Calendar selectedDate, AutoPaymentLimitSchedule scheduleResponse);
    AutoPaymentParams getAutoPaymentParams();
    /**
     * Takes three non-null amounts and a balance limit record that has no non-null annotation.
     */
    boolean checkBalanceLimit(@NotNull BigDecimal lastBalance, @NotNull BigDecimal startAmount, @NotNull BigDecimal amount, AutoPaymentLimitBalance balanceResponse);
    void clearAutoPayment();
}
