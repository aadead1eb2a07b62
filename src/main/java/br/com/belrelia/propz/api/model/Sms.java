/*
 * Holds a customer id, a customer-properties object, and sender profile, campaign and template
 * identifiers, all kept as plain strings.
 */
package br.com.belrelia.propz.api.model;

public class Sms {

	private String customerId;
	
	/**
	 * Created with the Sms object, so getCustomerProperties returns an object ready to fill unless
	 * setCustomerProperties later replaces it, possibly with null.
	 */
	private SmsCustomer customerProperties = new SmsCustomer();
	
	private String senderProfile;
	
    private String campaignUuid;
    
    private String templateUuid;

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public SmsCustomer getCustomerProperties() {
		return customerProperties;
	}

	public void setCustomerProperties(SmsCustomer customerProperties) {
		this.customerProperties = customerProperties;
	}

	public String getSenderProfile() {
		return senderProfile;
	}

	public void setSenderProfile(String senderProfile) {
		this.senderProfile = senderProfile;
	}

	public String getCampaignUuid() {
		return campaignUuid;
	}

	public void setCampaignUuid(String campaignUuid) {
		this.campaignUuid = campaignUuid;
	}

	public String getTemplateUuid() {
		return templateUuid;
	}

	public void setTemplateUuid(String templateUuid) {
		this.templateUuid = templateUuid;
	}
    
}
