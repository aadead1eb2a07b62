/*
 * Holds only the id of the customer a purchase belongs to; it is null until set.
 */
package br.com.belrelia.propz.api.model;

public class PurchaseCustomer {

	private String customerId;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

}
