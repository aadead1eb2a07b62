/*
 * Holds one ticket-level discount: a promotion id and an amount that starts at 0, so
 * Ticket.getTicketDiscount has a number to compare even before it is set.
 */
package br.com.belrelia.propz.api.model;

public class TicketDiscount {

	private String partnerPromotionId;
    private Double ticketDiscount = 0D;

    public String getPartnerPromotionId() {
        return partnerPromotionId;
    }

    public void setPartnerPromotionId(String partnerPromotionId) {
        this.partnerPromotionId = partnerPromotionId;
    }

    public Double getTicketDiscount() {
        return ticketDiscount;
    }

    public void setTicketDiscount(Double ticketDiscount) {
        this.ticketDiscount = ticketDiscount;
    }
	
}
