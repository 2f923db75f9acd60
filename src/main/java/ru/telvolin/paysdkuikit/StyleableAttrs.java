/*
 * Holds styleable attribute id arrays for the UI kit views, most taken from generated resource
 * classes.
 */
package ru.telvolin.paysdkuikit;

public final class StyleableAttrs {

    public static final int[] blurViewAttrIds = ru.jalnotro.R.styleable.MtsPaySdkUiKitBlurView;

    public static final int[] buttonAttrIds = ru.jalnotro.R.styleable.PaySdkUiKitButton;

    /**
     * Unlike the other arrays, these four ids are literal values rather than resource references.
     */
    public static final int[] fourAttrIds = {
        2130969583,
        2130969584,
        2130969585,
        2130969586
    };

    public static final int[] iconButtonAttrIds = ru.jalnotro.R.styleable.PaySdkUiKitIconButton;

    public static final int[] otpInputViewAttrIds = ru.jalnotro.R.styleable.PaySdkUIKitOTPInputView;

    public static final int[] tooltipAttrIds = ru.jalnotro.R.styleable.PaySdkUiKitTooltip;
}
