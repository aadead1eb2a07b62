/*
 * Holds one item discount: a promotion id plus a discounted unit price, a quantity and a unit
 * discount.
 */
package br.com.belrelia.propz.api.model;

public class TicketItemDiscount {

	private String partnerPromotionId;
    /**
     * All three numbers start at 0 instead of null; TicketItem.getDiscount compares unitDiscount
     * values, so a discount never given one counts as 0.
     */
    private Double unitPriceWithDiscount = 0D;
    private Double quantity = 0D;
    private Double unitDiscount = 0D;

    public String getPartnerPromotionId() {
        return partnerPromotionId;
    }

    public void setPartnerPromotionId(String partnerPromotionId) {
        this.partnerPromotionId = partnerPromotionId;
    }    

    public Double getUnitPriceWithDiscount() {
        return unitPriceWithDiscount;
    }

    public void setUnitPriceWithDiscount(Double unitPriceWithDiscount) {
        this.unitPriceWithDiscount = unitPriceWithDiscount;
    }

    public Double getQuantity() {
        return quantity;
    }

    public void setQuantity(Double quantity) {
        this.quantity = quantity;
    }

    public Double getUnitDiscount() {
        return unitDiscount;
    }

    public void setUnitDiscount(Double unitDiscount) {
        this.unitDiscount = unitDiscount;
    }

	
	
}
