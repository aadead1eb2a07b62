/*
 * Wraps one Integer under a value property, as smsContactFlag uses.
 */
package br.com.belrelia.propz.api.model.custom;

public class FieldInteger {

	private Integer value;

	public Integer getValue() {
		return value;
	}

	public void setValue(Integer value) {
		this.value = value;
	}

}
