/*
 * Immutable holder of an autopayment id, URL and OTP confirmation; the no-argument constructor
 * leaves all three null, and only the confirmation has a getter.
 */
package autopayment;

import ru.telvolin.paysdkcore.domain.model.process.ConfirmOTP;

public final class AutoPaymentInfo {
	public AutoPaymentInfo() {
		this(null, null, null);
	}

	public final ConfirmOTP getConfirmOtp() {
		return this.confirmOtp;
	}

	private final String autoPaymentId;
	private final String autoPaymentURL;
	private final ConfirmOTP confirmOtp;

	public AutoPaymentInfo(String autoPaymentId, String autoPaymentURL, ConfirmOTP confirmOtp) {
		this.autoPaymentId = autoPaymentId;
		this.autoPaymentURL = autoPaymentURL;
		this.confirmOtp = confirmOtp;
	}
}
