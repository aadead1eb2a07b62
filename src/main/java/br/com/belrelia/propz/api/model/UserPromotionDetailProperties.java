/*
 * Maps upper-case, underscore-separated JSON keys onto camel-case Java properties through
 * Jackson's @JsonProperty. Every value is kept as a String whatever its content, so any conversion
 * is left to callers.
 */
package br.com.belrelia.propz.api.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserPromotionDetailProperties {

    /**
     * The annotation renames the property for both reading and writing, so serialized output uses
     * FREE_GIFT_VALUE rather than freeGiftValue. Jackson ties the field to getFreeGiftValue and
     * setFreeGiftValue through their shared implied name.
     */
    @JsonProperty("FREE_GIFT_VALUE")
    private String freeGiftValue;
    
    @JsonProperty("DATE_CREATED")
    private String dateCreated; 
    
    @JsonProperty("PRODUCT_ID_INCLUSION")
    private String productIdInclusion; 
    
    @JsonProperty("PRICE_UNIT")
    private String priceUnit;
    
    /**
     * Because the field name begins with get, its accessors are getGetThisQuantityDiscounted and
     * setGetThisQuantityDiscounted. Jackson still links them to this field through the implied
     * name getThisQuantityDiscounted.
     */
    @JsonProperty("GET_THIS_QUANTITY_DISCOUNTED")
    private String getThisQuantityDiscounted; 
    
    @JsonProperty("INSTALLMENT")
    private String installment;
    
    @JsonProperty("MIN_AVERAGE_BASKET")
    private String minAverageBasket; 
    
    @JsonProperty("MAX_AVERAGE_BASKET")
    private String maxAverageBasket; 
    
    /**
     * The Java field can be renamed without changing the JSON as long as the annotation keeps
     * INGESTION_DATE.
     */
    @JsonProperty("INGESTION_DATE")
    private String ingestionDate;

	public String getFreeGiftValue() {
		return freeGiftValue;
	}

	public void setFreeGiftValue(String freeGiftValue) {
		this.freeGiftValue = freeGiftValue;
	}

	public String getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(String dateCreated) {
		this.dateCreated = dateCreated;
	}

	public String getProductIdInclusion() {
		return productIdInclusion;
	}

	public void setProductIdInclusion(String productIdInclusion) {
		this.productIdInclusion = productIdInclusion;
	}

	public String getPriceUnit() {
		return priceUnit;
	}

	public void setPriceUnit(String priceUnit) {
		this.priceUnit = priceUnit;
	}

	public String getGetThisQuantityDiscounted() {
		return getThisQuantityDiscounted;
	}

	public void setGetThisQuantityDiscounted(String getThisQuantityDiscounted) {
		this.getThisQuantityDiscounted = getThisQuantityDiscounted;
	}

	public String getInstallment() {
		return installment;
	}

	public void setInstallment(String installment) {
		this.installment = installment;
	}

	public String getMinAverageBasket() {
		return minAverageBasket;
	}

	public void setMinAverageBasket(String minAverageBasket) {
		this.minAverageBasket = minAverageBasket;
	}

	public String getMaxAverageBasket() {
		return maxAverageBasket;
	}

	public void setMaxAverageBasket(String maxAverageBasket) {
		this.maxAverageBasket = maxAverageBasket;
	}

	public String getIngestionDate() {
		return ingestionDate;
	}

	public void setIngestionDate(String ingestionDate) {
		this.ingestionDate = ingestionDate;
	}
	

    

    
}
