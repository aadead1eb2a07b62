/*
 * Pairs a session id with a customer and a ticket; both are created up front, so getCustomer and
 * getTicket are non-null unless a setter later stores null.
 */
package br.com.belrelia.propz.api.model;

public class Purchase {

	private String sessionId;
	
	private PurchaseCustomer customer = new PurchaseCustomer();
	
	private Ticket ticket = new Ticket();

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public PurchaseCustomer getCustomer() {
		return customer;
	}

	public void setCustomer(PurchaseCustomer customer) {
		this.customer = customer;
	}

	public Ticket getTicket() {
		return ticket;
	}

	public void setTicket(Ticket ticket) {
		this.ticket = ticket;
	}
	
}
