package br.com.belrelia.propz.api.model;

/**
 * The promotion inside a UserPromotion; its properties come with upper-case JSON keys.
 */
public class UserPromotionDetail {

	private UserPromotionDetailProperties properties;

	public UserPromotionDetailProperties getProperties() {
		return properties;
	}

	public void setProperties(UserPromotionDetailProperties properties) {
		this.properties = properties;
	}

}
