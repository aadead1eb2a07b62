/*
 * Wraps one String under a value property, as customerId and uuid use.
 */
package br.com.belrelia.propz.api.model.custom;

public class FieldString {

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
