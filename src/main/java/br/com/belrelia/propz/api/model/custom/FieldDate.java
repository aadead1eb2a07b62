/*
 * Wraps one Date under a value property; it is null until set.
 */
package br.com.belrelia.propz.api.model.custom;

import java.util.Date;

public class FieldDate {

	private Date value;

	public Date getValue() {
		return value;
	}

	public void setValue(Date value) {
		this.value = value;
	}

}
