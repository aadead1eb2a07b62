/*
 * Wraps UserPromotion entries in an items list, which stays null until setItems is called.
 */
package br.com.belrelia.propz.api.model;

import java.util.List;

public class UserPromotions {

    private List<UserPromotion> items;

	public List<UserPromotion> getItems() {
		return items;
	}

	public void setItems(List<UserPromotion> items) {
		this.items = items;
	}
    
    

}
