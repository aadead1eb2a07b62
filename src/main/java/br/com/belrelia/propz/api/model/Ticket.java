/*
 * Models a ticket with header values, a list of items, a list of payment details and an optional
 * list of ticket-level discounts. Items and payment details start as empty lists, while the
 * discount list stays null until addTicketDiscount first runs, so readers of getTicketDiscounts
 * must expect null. The add methods create a blank child, append it and return it for the caller
 * to fill in. getItemById and getTicketDiscount then search those lists.
 */
package br.com.belrelia.propz.api.model;

import br.com.belrelia.propz.api.utils.Strings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Ticket {
	private String ticketId;
    private String storeId;
    private String posId;
    private String employeeId;
    private Double amount;
	private Double amountWithAllDiscount;
    private Date date;
    /**
     * Starts at 0 rather than null, so a ticket never given a value still reports 0.
     */
    private Integer blockUpdate = 0;

    private List<TicketItem> items = new ArrayList<TicketItem>();
    private List<PaymentDetail> paymentDetails = new ArrayList<PaymentDetail>();
    private List<TicketDiscount> ticketDiscounts;

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getAmountWithAllDiscount() {
        return amountWithAllDiscount;
    }

    public void setAmountWithAllDiscount(Double amountWithAllDiscount) {
        this.amountWithAllDiscount = amountWithAllDiscount;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getBlockUpdate() {
        return blockUpdate;
    }

    public void setBlockUpdate(Integer blockUpdate) {
        this.blockUpdate = blockUpdate;
    }

    public List<TicketItem> getItems() {
        return items;
    }

    public void setItems(List<TicketItem> items) {
        this.items = items;
    }

    public List<PaymentDetail> getPaymentDetails() {
        return paymentDetails;
    }

    public void setPaymentDetails(List<PaymentDetail> paymentDetails) {
        this.paymentDetails = paymentDetails;
    }

    public List<TicketDiscount> getTicketDiscounts() {
        return ticketDiscounts;
    }

    public void setTicketDiscounts(List<TicketDiscount> ticketDiscounts) {
        this.ticketDiscounts = ticketDiscounts;
    }
    
    /**
     * The item is appended before the caller fills it, so it is already in the list while its
     * fields hold defaults, and getItemById sees it with a null itemId until one is set.
     */
    public TicketItem addItem() {
    	TicketItem item = new TicketItem();
    	this.items.add(item);
    	return item;
    }
    
    public PaymentDetail addPaymentDetail() {
    	PaymentDetail payment = new PaymentDetail();
    	this.paymentDetails.add(payment);
    	return payment;
    }
    
    /**
     * Linear scan in list order using Strings.equals; with duplicate ids the first match wins, and
     * null comes back when nothing matches or the list is empty.
     */
    public TicketItem getItemById(String itemId) {
    	for (TicketItem item : this.items) {
    		if (Strings.equals(item.getItemId(), itemId)) return item;
    	}
    	return null;
    }
    
    public TicketDiscount addTicketDiscount() {
    	if (this.ticketDiscounts == null) {
    		this.ticketDiscounts = new ArrayList<TicketDiscount>();
    	}
    	TicketDiscount discount = new TicketDiscount();
    	this.ticketDiscounts.add(discount);
    	return discount;
    }
    
    /**
     * Picks the entry with the largest ticketDiscount. The strict greater-than keeps the earliest
     * of equal values, so for 5.0, 12.5, 12.5 the first 12.5 entry is returned. Returns null when
     * no discount was ever added.
     */
    public TicketDiscount getTicketDiscount() {
    	TicketDiscount biggerDiscount = null;
    	if (this.ticketDiscounts != null) {
    		for (TicketDiscount item : this.ticketDiscounts) {
    			if (biggerDiscount == null || item.getTicketDiscount() > biggerDiscount.getTicketDiscount()) {
    				biggerDiscount = item;
    			}
    		}
    	}
    	return biggerDiscount;
    }
}
