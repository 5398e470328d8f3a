/*
 * Stand-in for ksoap2's SoapPrimitive (see SoapObject): an element holding only text, which
 * toString gives back.
 */
package org.ksoap2.serialization;

public class SoapPrimitive {

	private final String value;

	/** Takes ksoap2's arguments; only the value is kept. */
	public SoapPrimitive(String namespace, String name, String value) {
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
