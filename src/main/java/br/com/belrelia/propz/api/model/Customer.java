/*
 * Holds a customer record in which every attribute sits inside a wrapper object (FieldString,
 * FieldInteger or FieldDate) rather than as a bare value. Each attribute can be set in two ways.
 * The plain setter swaps the whole wrapper, while the matching setXxxValue method creates a
 * wrapper on first use and then passes the raw String, Integer or Date to that wrapper's setValue.
 * All wrappers start out null, so a getter returns null for any attribute that neither path has
 * touched. No method reads one attribute to set another, so the calls can be made in any order.
 */
package br.com.belrelia.propz.api.model;

import br.com.belrelia.propz.api.model.custom.FieldDate;
import br.com.belrelia.propz.api.model.custom.FieldInteger;
import br.com.belrelia.propz.api.model.custom.FieldString;

import java.util.Date;

public class Customer {
    
    /**
     * A null field here means that neither the wrapper setter nor the Value setter has run for
     * this attribute, or that the wrapper setter was last called with null.
     */
    private FieldString customerId;
    private FieldString firstName;
    private FieldString lastName;
    
    private FieldString homeEmail;
    private FieldString mobilePhone;
    
    private FieldString hasCredit;
    
    private FieldString registrationStoreId;
    /**
     * Integer-wrapped, unlike the FieldString attributes before it, so its Value setter takes an
     * Integer and not a String.
     */
    private FieldInteger registeredInPartnerProgram;
    
    private FieldInteger isRegisterComplete;
    
    private FieldString registrationPosId;
    
    /**
     * Date attributes use FieldDate, so their Value setters take a java.util.Date, which is why
     * that class is imported.
     */
    private FieldDate propzPosDateCreated;
    
    private FieldDate registrationDate;
    
    private FieldInteger smsContactFlag;
    
    private FieldString registeredIn;
    
    private FieldString registrationEmployeeId;   
    
    private FieldString uuid;   
    

    /**
     * Returns the wrapper itself, not its contents, so a caller that changes the returned object
     * also changes this customer's attribute.
     */
    public FieldString getCustomerId() {
        return customerId;
    }

    /**
     * Replaces the wrapper by reference; passing null drops the attribute, and a later
     * setCustomerIdValue then builds a fresh wrapper.
     */
    public void setCustomerId(FieldString customerId) {
        this.customerId = customerId;
    }

    public FieldString getFirstName() {
        return firstName;
    }

    public void setFirstName(FieldString firstName) {
        this.firstName = firstName;
    }

    public FieldString getLastName() {
        return lastName;
    }

    public void setLastName(FieldString lastName) {
        this.lastName = lastName;
    }

    public FieldString getHomeEmail() {
        return homeEmail;
    }

    public void setHomeEmail(FieldString homeEmail) {
        this.homeEmail = homeEmail;
    }

    public FieldString getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(FieldString mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public FieldString getHasCredit() {
        return hasCredit;
    }

    public void setHasCredit(FieldString hasCredit) {
        this.hasCredit = hasCredit;
    }

    public FieldString getRegistrationStoreId() {
        return registrationStoreId;
    }

    public void setRegistrationStoreId(FieldString registrationStoreId) {
        this.registrationStoreId = registrationStoreId;
    }

    public FieldInteger getRegisteredInPartnerProgram() {
        return registeredInPartnerProgram;
    }

    public void setRegisteredInPartnerProgram(FieldInteger registeredInPartnerProgram) {
        this.registeredInPartnerProgram = registeredInPartnerProgram;
    }

    public FieldInteger getIsRegisterComplete() {
        return isRegisterComplete;
    }

    public void setIsRegisterComplete(FieldInteger isRegisterComplete) {
        this.isRegisterComplete = isRegisterComplete;
    }

    public FieldString getRegistrationPosId() {
        return registrationPosId;
    }

    public void setRegistrationPosId(FieldString registrationPosId) {
        this.registrationPosId = registrationPosId;
    }

    public FieldDate getPropzPosDateCreated() {
        return propzPosDateCreated;
    }

    public void setPropzPosDateCreated(FieldDate propzPosDateCreated) {
        this.propzPosDateCreated = propzPosDateCreated;
    }

    public FieldDate getRegistrationDate() {
        return registrationDate;
    }

    public void setRegistrationDate(FieldDate registrationDate) {
        this.registrationDate = registrationDate;
    }

    public FieldInteger getSmsContactFlag() {
        return smsContactFlag;
    }

    public void setSmsContactFlag(FieldInteger smsContactFlag) {
        this.smsContactFlag = smsContactFlag;
    }

    public FieldString getRegisteredIn() {
        return registeredIn;
    }

    public void setRegisteredIn(FieldString registeredIn) {
        this.registeredIn = registeredIn;
    }

    public FieldString getRegistrationEmployeeId() {
        return registrationEmployeeId;
    }

    public void setRegistrationEmployeeId(FieldString registrationEmployeeId) {
        this.registrationEmployeeId = registrationEmployeeId;
    }

    public FieldString getUuid() {
        return uuid;
    }

    public void setUuid(FieldString uuid) {
        this.uuid = uuid;
    }

    /**
     * Creates the wrapper only when it is null and otherwise reuses the existing one. If a wrapper
     * was handed in through setCustomerId, that same object is updated, and the change shows
     * wherever else it is referenced.
     */
    public void setCustomerIdValue(String value) {
        if (this.customerId == null) this.customerId = new FieldString();
        this.customerId.setValue(value);
    }

    public void setFirstNameValue(String value) {
        if (this.firstName == null) this.firstName = new FieldString();
        this.firstName.setValue(value);
    }

    public void setLastNameValue(String value) {
        if (this.lastName == null) this.lastName = new FieldString();
        this.lastName.setValue(value);
    }

    public void setHomeEmailValue(String value) {
        if (this.homeEmail == null) this.homeEmail = new FieldString();
        this.homeEmail.setValue(value);
    }

    public void setMobilePhoneValue(String value) {
        if (this.mobilePhone == null) this.mobilePhone = new FieldString();
        this.mobilePhone.setValue(value);
    }

    public void setHasCreditValue(String value) {
        if (this.hasCredit == null) this.hasCredit = new FieldString();
        this.hasCredit.setValue(value);
    }

    public void setRegistrationStoreIdValue(String value) {
        if (this.registrationStoreId == null) this.registrationStoreId = new FieldString();
        this.registrationStoreId.setValue(value);
    }

    /**
     * Integer counterpart of the String Value setters, with the same create-then-set steps on a
     * FieldInteger.
     */
    public void setRegisteredInPartnerProgramValue(Integer value) {
        if (this.registeredInPartnerProgram == null) this.registeredInPartnerProgram = new FieldInteger();
        this.registeredInPartnerProgram.setValue(value);
    }

    public void setIsRegisterCompleteValue(Integer value) {
        if (this.isRegisterComplete == null) this.isRegisterComplete = new FieldInteger();
        this.isRegisterComplete.setValue(value);
    }

    public void setRegistrationPosIdValue(String value) {
        if (this.registrationPosId == null) this.registrationPosId = new FieldString();
        this.registrationPosId.setValue(value);
    }

    /**
     * Same pattern for a FieldDate: the Date is handed to setValue on a wrapper created if needed.
     */
    public void setPropzPosDateCreatedValue(Date value) {
        if (this.propzPosDateCreated == null) this.propzPosDateCreated = new FieldDate();
        this.propzPosDateCreated.setValue(value);
    }

    public void setRegistrationDateValue(Date value) {
        if (this.registrationDate == null) this.registrationDate = new FieldDate();
        this.registrationDate.setValue(value);
    }

    public void setSmsContactFlagValue(Integer value) {
        if (this.smsContactFlag == null) this.smsContactFlag = new FieldInteger();
        this.smsContactFlag.setValue(value);
    }

    public void setRegisteredInValue(String value) {
        if (this.registeredIn == null) this.registeredIn = new FieldString();
        this.registeredIn.setValue(value);
    }

    public void setRegistrationEmployeeIdValue(String value) {
        if (this.registrationEmployeeId == null) this.registrationEmployeeId = new FieldString();
        this.registrationEmployeeId.setValue(value);
    }

    /**
     * Like every Value setter, this one never clears the wrapper, so a call with null still leaves
     * a non-null uuid wrapper behind and getUuid no longer returns null.
     */
    public void setUuidValue(String value) {
        if (this.uuid == null) this.uuid = new FieldString();
        this.uuid.setValue(value);
    }
}
