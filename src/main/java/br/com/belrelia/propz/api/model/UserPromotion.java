/*
 * Holds one promotion entry for a customer: flags, priority values, effective start and end dates,
 * the promotion id with its detail object, remainingMaxPerCustomer and a list of themes. Apart
 * from one case it only stores values: setting the end date also refreshes a formatted copy of it
 * in effectiveEndDateString. The two can drift apart, because setting the string directly leaves
 * the Date unchanged.
 */
package br.com.belrelia.propz.api.model;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UserPromotion {


    private Boolean activated;
    private Boolean active;
    
    private Integer authorizerPriorityWeight;
    
    private Boolean availablePOS; 
    
    private String customerId;
    
    private Date effectiveEndDate;
    private Date effectiveStartDate; 
    private Boolean overwrite;
    private Integer priority;
    
    private UserPromotionDetail promotion;
    private String promotionId; 
    
    private Integer remainingMaxPerCustomer;
    private List<String> themes; 
    /**
     * Text form of effectiveEndDate written by setEffectiveEndDate; it can also be set on its own,
     * so whichever of the two setters runs last decides its value.
     */
    private String effectiveEndDateString;
    
   

	public Boolean getActivated() {
		return activated;
	}

	public void setActivated(Boolean activated) {
		this.activated = activated;
	}

	public Boolean getActive() {
		return active;
	}

	public void setActive(Boolean active) {
		this.active = active;
	}

	public Integer getAuthorizerPriorityWeight() {
		return authorizerPriorityWeight;
	}

	public void setAuthorizerPriorityWeight(Integer authorizerPriorityWeight) {
		this.authorizerPriorityWeight = authorizerPriorityWeight;
	}

	public Boolean getAvailablePOS() {
		return availablePOS;
	}

	public void setAvailablePOS(Boolean availablePOS) {
		this.availablePOS = availablePOS;
	}

	public String getCustomerId() {
		return customerId;
	}

	public void setCustomerId(String customerId) {
		this.customerId = customerId;
	}

	public Date getEffectiveEndDate() {
		return effectiveEndDate;
	}

	/**
	 * Formats with dd/MM/yyyy (two-digit day and month, four-digit year, slash-separated) in the
	 * JVM's default time zone, and a null date clears the string. A new SimpleDateFormat is built
	 * on each call, so no formatter instance is shared between threads.
	 */
	public void setEffectiveEndDate(Date effectiveEndDate) {
		this.effectiveEndDate = effectiveEndDate;
		effectiveEndDateString = this.effectiveEndDate != null
				? new SimpleDateFormat("dd/MM/yyyy").format(this.effectiveEndDate)
				: null;
	}

	public String getEffectiveEndDateString() {
		return effectiveEndDateString;
	}

	/**
	 * Does not parse the text back into effectiveEndDate, so the Date getter keeps its previous
	 * value.
	 */
	public void setEffectiveEndDateString(String effectiveEndDateString) {
		this.effectiveEndDateString = effectiveEndDateString;
	}

	public Date getEffectiveStartDate() {
		return effectiveStartDate;
	}

	public void setEffectiveStartDate(Date effectiveStartDate) {
		this.effectiveStartDate = effectiveStartDate;
	}

	public Boolean getOverwrite() {
		return overwrite;
	}

	public void setOverwrite(Boolean overwrite) {
		this.overwrite = overwrite;
	}

	public Integer getPriority() {
		return priority;
	}

	public void setPriority(Integer priority) {
		this.priority = priority;
	}

	public UserPromotionDetail getPromotion() {
		return promotion;
	}

	public void setPromotion(UserPromotionDetail promotion) {
		this.promotion = promotion;
	}

	public String getPromotionId() {
		return promotionId;
	}

	public void setPromotionId(String promotionId) {
		this.promotionId = promotionId;
	}

	public Integer getRemainingMaxPerCustomer() {
		return remainingMaxPerCustomer;
	}

	public void setRemainingMaxPerCustomer(Integer remainingMaxPerCustomer) {
		this.remainingMaxPerCustomer = remainingMaxPerCustomer;
	}

	public List<String> getThemes() {
		return themes;
	}

	public void setThemes(List<String> themes) {
		this.themes = themes;
	}
    
}
