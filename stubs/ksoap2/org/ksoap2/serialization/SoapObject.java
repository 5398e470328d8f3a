/*
 * Stand-in for ksoap2's SoapObject: ksoap2 is served by no registry reached here. It holds only
 * the members this project calls: a complex element with its child properties in document order,
 * repeated names kept. An element read without a type is named "anyType", so toString prints
 * "anyType{Name=value; }" as ksoap2 does.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

	private final String name;
	private final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

	/** The namespace is taken as ksoap2 takes it; only the name is kept. */
	public SoapObject(String namespace, String name) {
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		PropertyInfo property = new PropertyInfo();
		property.setName(name);
		property.setValue(value);
		properties.add(property);
		return this;
	}

	public int getPropertyCount() {
		return properties.size();
	}

	public Object getProperty(int index) {
		return properties.get(index).getValue();
	}

	/** Copies the name and value of the property at index into info. */
	public void getPropertyInfo(int index, PropertyInfo info) {
		PropertyInfo property = properties.get(index);
		info.setName(property.getName());
		info.setValue(property.getValue());
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder(name).append('{');
		for (PropertyInfo property : properties) {
			text.append(property.getName()).append('=').append(property.getValue()).append("; ");
		}
		return text.append('}').toString();
	}
}
