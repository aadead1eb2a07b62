/*
 * Holds one payment of a purchase ticket. The values are set and read through plain accessors.
 * Every field is a nullable reference, amount included, and stays null until its setter runs.
 */
package br.com.belrelia.propz.api.model;

public class PaymentDetail {

	private String paymentId;

	private Double amount;

	private String method;

	private String bin;

	public String getPaymentId() {
		return paymentId;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public Double getAmount() {
		return amount;
	}

	public void setAmount(Double amount) {
		this.amount = amount;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getBin() {
		return bin;
	}

	public void setBin(String bin) {
		this.bin = bin;
	}

}
