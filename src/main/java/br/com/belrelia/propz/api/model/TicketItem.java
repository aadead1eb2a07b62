/*
 * Describes one ticket line with identifiers, unit price, unit size, quantity and an optional list
 * of per-item discounts. Numeric fields default to 0, and the discount list stays null until
 * addDiscount first creates it. getDiscount then picks the entry with the largest unitDiscount.
 */
package br.com.belrelia.propz.api.model;

import java.util.ArrayList;
import java.util.List;

public class TicketItem {
	private String itemId;
    private String ean;
    private Double unitPrice = 0D;
    private String unitSize;
    private Double quantity = 0D;
    private Integer blockUpdate = 0;
    private List<TicketItemDiscount> discounts;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getEan() {
        return ean;
    }

    public void setEan(String ean) {
        this.ean = ean;
    }

    public Double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getUnitSize() {
        return unitSize;
    }

    public void setUnitSize(String unitSize) {
        this.unitSize = unitSize;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Integer getBlockUpdate() {
        return blockUpdate;
    }

    public void setBlockUpdate(Integer blockUpdate) {
        this.blockUpdate = blockUpdate;
    }

    public List<TicketItemDiscount> getDiscounts() {
        return discounts;
    }

    public void setDiscounts(List<TicketItemDiscount> discounts) {
        this.discounts = discounts;
    }    
        
    /**
     * Creates the list on the first call only, then appends a fresh discount whose numeric values
     * all start at 0 and returns it to be filled in.
     */
    public TicketItemDiscount addDiscount() {
    	if (this.discounts == null) {
    		this.discounts = new ArrayList<TicketItemDiscount>();
    	}
    	TicketItemDiscount discount = new TicketItemDiscount();
    	this.discounts.add(discount);
    	return discount;
    }
    
    /**
     * The strict comparison makes ties keep the earlier entry: for unitDiscount values 1.5, 2.0,
     * 2.0 the second entry is returned. Returns null when no discount exists.
     */
    public TicketItemDiscount getDiscount() {
    	TicketItemDiscount biggerDiscount = null;
    	if (this.discounts != null) {
    		for (TicketItemDiscount item : this.discounts) {
    			if (biggerDiscount == null || item.getUnitDiscount() > biggerDiscount.getUnitDiscount()) {
    				biggerDiscount = item;
    			}
    		}
    	}
    	return biggerDiscount;
    }
}
