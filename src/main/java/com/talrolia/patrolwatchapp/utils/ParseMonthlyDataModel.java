/*
 * Walks a ksoap2 response tree recursively and collects event and missed-date data into static
 * lists that it publishes into Configuration. It builds no model object: domainObject stays null
 * and is returned as null. EventDetails values become EventModel entries, and MissDate values
 * become day numbers. The static lists are never cleared here, so each parse appends to what
 * earlier parses collected.
 */
package com.talrolia.patrolwatchapp.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ParseMonthlyDataModel {
	/**
	 * Written only by setFieldValue.
	 */
	public static HashMap<String, String> loginResponseData= new HashMap<String, String>();
	public static List<String> MissDateList=new ArrayList<String>();
	public static List<EventModel> Event_List=new ArrayList<EventModel>();
	/** Set by an ErrorMsg property; keeps isPresent false for the rest of this parse. */
	private boolean isError=false;

	public Object parseBusinessObject(SoapObject parentPropValueObj)
			throws NumberFormatException
			, IllegalArgumentException, IllegalAccessException
			, InstantiationException, ClassNotFoundException {

		Object domainObject = null;
		int propCount       = parentPropValueObj.getPropertyCount();

		Field  childField   = null;
		HashMap<String,Field>   fieldNameMap  = new HashMap<String,Field>();

		for(int indx=0; indx<=propCount-1; indx++)
		{
			try {
				PropertyInfo childPropertyObj = new PropertyInfo();
				parentPropValueObj.getPropertyInfo(indx, childPropertyObj);
				String childPropName = childPropertyObj.getName();
				if(childPropName.equalsIgnoreCase("ErrorMsg"))
				{
					isError=true;
					Configuration.isPresent=false;
				}
				else
				{
					Configuration.isPresent=!isError;
				}
				Object childValueObj = parentPropValueObj.getProperty(indx);
				String childPropValueType = childValueObj.getClass().getSimpleName();

				if (childPropValueType.compareTo("SoapObject") == 0 && childPropName.compareTo("Ident") != 0)
				{
					String childDomainClassName = "com.talrolia.patrolwatchapp.utils."+childPropName.toUpperCase().charAt(0) + childPropName.substring(1);
					// Nested objects are walked by the same instance, so isError carries across
					// levels. setFieldValueObj has an empty body, so only the list side effects of
					// the nested walk remain.
					Object childDomainObj = parseBusinessObject((SoapObject)childValueObj);
					setFieldValueObj(domainObject, childField, childDomainObj);
				}
				else if (childPropValueType.compareTo("SoapPrimitive") == 0)
				{
					
					if(childPropName.equalsIgnoreCase("EventDetails"))
					{
						String event=childValueObj.toString();
						// The value is split on colons: the second part becomes a two-digit code
						// and the third the detail, for example "x:7:Gate opened" gives code "07".
						// A non-numeric second part throws NumberFormatException, and fewer than
						// three parts throw ArrayIndexOutOfBoundsException; neither is caught
						// here.
						String[] events_list=event.split(":");
						EventModel model=new EventModel();
						model.setEventDetail(events_list[2]);
						model.setEventCode(String.format("%02d", Integer.parseInt(events_list[1])));
						Event_List.add(model);
					}
					else if(childPropName.equalsIgnoreCase("MissDate"))
					{
						// Only the text before the first "-" is kept, with leading zeros removed,
						// so a value starting "09-" adds "9", and "00-" adds an empty string.
						String[] date= childValueObj.toString().split("-");
						MissDateList.add(date[0].replaceFirst("^0*", ""));
					}
				}
				else if (childPropValueType.compareTo("SoapPrimitive") == 0 )
				{
					setFieldValue(domainObject, childField, childValueObj.toString());
				}
			} catch (ClassNotFoundException e) {
			}
			// Republished after every property, always pointing at the same static list objects.
			Configuration.MissDateList=MissDateList;
			Configuration.event_list=Event_List;
		}
		return domainObject;
	}

	/**
	 * Applies the same conversions as the login parser: empty text leaves numeric and boolean
	 * fields unchanged, and non-empty String values are also recorded in loginResponseData.
	 */
	public static void setFieldValue(Object domainObject, Field field, String strFieldValue)
			throws NumberFormatException, IllegalArgumentException,IllegalAccessException, InstantiationException {

		String  fieldName = field.getName();
		Class<?> fieldType = field.getType();
		field.setAccessible(true);

		if( fieldType.equals(Double.class) || fieldType.equals(double.class) ) {
			if(strFieldValue.length() != 0) {
				field.set( domainObject, Double.valueOf( strFieldValue ) );
			}
		}
		if( fieldType.equals(Short.class) || fieldType.equals(short.class) ) {
			if(strFieldValue.length() != 0) {
				field.set( domainObject, Short.valueOf( strFieldValue ) );
			}
		}
		if( fieldType.equals(Integer.class) || fieldType.equals(int.class) ) {
			if(strFieldValue.length() != 0) {
				field.setInt( domainObject, Integer.valueOf( strFieldValue ) );
			}
		}
		if( fieldType.equals(String.class) ) {
			if(strFieldValue.length() != 0) {
				field.set( domainObject, strFieldValue );
				loginResponseData.put(fieldName, strFieldValue);
				Log.d("Data ",""+strFieldValue);
				Configuration.loginResponseData=loginResponseData;
			}
			if(fieldName.equalsIgnoreCase("MissDate"))
			{	
				
			}
		}
		if( fieldType.equals(Boolean.class) || fieldType.equals(boolean.class) ) {
			if(strFieldValue.length() != 0) {
				field.set( domainObject, Boolean.parseBoolean(strFieldValue) );
			}
		}
		if( fieldType.equals(Long.class) || fieldType.equals(long.class) ) {
			if(strFieldValue.length() != 0) {
				field.set( domainObject, Long.valueOf(strFieldValue) );
			}
		}
	}

	/**
	 * The body is empty, so nested results are dropped.
	 */
	public static void setFieldValueObj(Object domainObject, Field field, Object fieldValueObj)
			throws NumberFormatException, IllegalArgumentException,IllegalAccessException, InstantiationException {
		
	}
}
