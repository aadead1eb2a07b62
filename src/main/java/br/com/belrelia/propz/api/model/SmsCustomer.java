/*
 * Holds the customer details carried inside an SMS request, reached through
 * Sms.getCustomerProperties(). Each field is a nullable reference that stays null until set. The
 * registration Date is stored as the given object, not copied.
 */
package br.com.belrelia.propz.api.model;

import java.util.Date;

public class SmsCustomer {

	private String firstName;

	private Date registrationDate;

	private String mobilePhone;

	private String homeEmail;

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public Date getRegistrationDate() {
		return registrationDate;
	}

	public void setRegistrationDate(Date registrationDate) {
		this.registrationDate = registrationDate;
	}

	public String getMobilePhone() {
		return mobilePhone;
	}

	public void setMobilePhone(String mobilePhone) {
		this.mobilePhone = mobilePhone;
	}

	public String getHomeEmail() {
		return homeEmail;
	}

	public void setHomeEmail(String homeEmail) {
		this.homeEmail = homeEmail;
	}

}
