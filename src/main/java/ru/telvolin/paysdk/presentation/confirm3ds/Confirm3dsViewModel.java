/*
 * Declares the view model contract for a confirmation step built from a URL and request maps. The
 * view sets the URL, the parameter, field, header, cookie and form-data maps, an input type and a
 * progress flag. It observes finish errors, redirect, timeout info, messages, loading and the
 * ThreeDsChallenge state, and forwards cancel, submit, resume, back and close.
 */
package ru.telvolin.paysdk.presentation.confirm3ds;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import app.payment2.ThreeDsChallenge;
import ru.telvolin.paysdk.contracts.MTSPayResultMessage;
import ru.telvolin.paysdkcore.data.contracts.MTSPayError;
import ru.telvolin.paysdkcore.domain.model.process.PaymentProcessConfirmInfo;

import ru.telvolin.paysdkcore.domain.model.confirm.PaymentConfirmInputType;
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent;

public interface Confirm3dsViewModel {

    //region события
    @NotNull SingleLiveEvent<MTSPayError> finishEvent();

    @NotNull SingleLiveEvent<Boolean> redirectEvent();

    @NotNull SingleLiveEvent<PaymentProcessConfirmInfo> timeoutEvent();

    @NotNull SingleLiveEvent<MTSPayResultMessage> errorEvent();

    @NotNull SingleLiveEvent<Boolean> loadingEvent();

    @NotNull SingleLiveEvent<Boolean> dataEvent();

    @NotNull SingleLiveEvent<ThreeDsChallenge> stateEvent();

    @NotNull SingleLiveEvent<Boolean> showLoaderEvent();
    //endregion

    //region пользовательский ввод
    void setUrl(@NotNull String url);

    /**
     * Each of the five map setters takes a non-null String-to-String map, so an empty map rather
     * than null means no entries.
     */
    void setParams(@NotNull Map<String, String> params);

    void setFields(@NotNull Map<String, String> fields);

    void setHeaders(@NotNull Map<String, String> headers);

    void setCookies(@NotNull Map<String, String> cookies);

    void setFormData(@NotNull Map<String, String> formData);

    void setInputType(@NotNull PaymentConfirmInputType inputType);

    void setProgress(boolean progress);
    //endregion

    //region действия
    void cancel();

    void submit();

    void onResume();

    void onBack();

    void onClose();
    //endregion
}
