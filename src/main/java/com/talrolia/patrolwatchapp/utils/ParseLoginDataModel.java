/*
 * Builds a tree of model objects from a ksoap2 login response by reflection, and while doing so
 * fills shared static device, shift and miss-count data that it publishes into Configuration.
 * parseBusinessObject matches each SOAP property to a declared field of the same name. It parses
 * nested SoapObjects recursively into a class named after the property, and hands primitive values
 * to setFieldValue. setFieldValue converts the text to the field's type, and for String fields it
 * also splits DeviceDetails and the miss counts and records ShiftDetails. Miss counts are grouped
 * per device through the static missDataModel and device_name, so properties for one device must
 * arrive together, and a ShiftDetails property flushes the pending device.
 */
package com.talrolia.patrolwatchapp.utils;

import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ParseLoginDataModel {
	
	/**
	 * Every non-empty String field value is stored here by field name, across all parsed objects,
	 * so a later value overwrites an earlier one with the same name; the constructor does not
	 * clear this map.
	 */
	public static HashMap<String, String> loginResponseData= new HashMap<String, String>();
	/**
	 * Maps device id to its miss counts; an entry is added only when a pending device is flushed,
	 * either by a switch to a different device id in setMissData or by a ShiftDetails field.
	 */
	public static HashMap<String, MissDataModel> missdata = new HashMap<String, MissDataModel>();
	public static List<String> ShiftList=new ArrayList<String>();
	/**
	 * The miss counts of the device currently being collected; device_name holds its id, and an
	 * empty device_name means no device is pending.
	 */
	public static MissDataModel missDataModel;
	public static String device_name="";
	/**
	 * Per instance, so a new parser starts without the error state, while recursive calls on the
	 * same instance share it.
	 */
	private boolean isError=false;

	/**
	 * Empties the shared device lists, miss map and shift list, so construct a new parser before
	 * each login parse or the lists keep the previous response's entries.
	 */
	public ParseLoginDataModel()
	{
		Configuration.DeviceList.clear();
		Configuration.Devices.clear();
		missdata.clear();
		ShiftList.clear();
	}

	/*****
	 * This Method is used for Parsing Device Details and Shift Details of Login Response
	 *****/
	public Object parseBusinessObject(SoapObject parentPropValueObj,String className)
			throws NumberFormatException
			, IllegalArgumentException, IllegalAccessException
			, InstantiationException, ClassNotFoundException {

		int propCount       = parentPropValueObj.getPropertyCount();
		// The class needs a public no-argument constructor. A ClassNotFoundException for the
		// top-level class reaches the caller, while a failure for a nested class is caught inside
		// the loop.
		Object domainObject = Class.forName (className).newInstance();

		Class<? extends Object>  theClass = domainObject.getClass();
		HashMap<String,Field>   fieldNameMap  = new HashMap<String,Field>();

		// Only fields declared directly on the class are matched, not inherited ones;
		// setAccessible lets private fields be written.
		Field[] fields = theClass.getDeclaredFields();
		for ( int index = 0; index < fields.length; index ++ ) {
			Field field = fields[index];
			String fieldName = field.getName();
			field.setAccessible(true);
			fieldNameMap.put(fieldName, field);
		}

		for(int indx=0; indx<=propCount-1; indx++)
		{
			try {
				PropertyInfo childPropertyObj = new PropertyInfo();
				parentPropValueObj.getPropertyInfo(indx, childPropertyObj);

				String childPropName = childPropertyObj.getName();
				// Once an ErrorMsg has been read, isPresent stays false for the rest of this parse.
				if(childPropName.equalsIgnoreCase("ErrorMsg"))
				{
					isError=true;
					Configuration.isPresent=false;
				}
				else
				{
					Configuration.isPresent=!isError;
				}
				// Lookup is case-sensitive, and properties with no field of that exact name are
				// skipped, although isPresent has already been updated for them.
				Field childField     = fieldNameMap.get(childPropName);

				if(childField != null) {
					Object childValueObj = parentPropValueObj.getProperty(indx);
					String childPropValueType = childValueObj.getClass().getSimpleName();

					if (childPropValueType.compareTo("SoapObject") == 0 && childPropName.compareTo("Ident") != 0)
					{
						// The model class name comes from the property name with its first letter
						// upper-cased, e.g. "deviceInfo" gives
						// "com.talrolia.patrolwatchapp.utils.DeviceInfo". Objects named Ident are never
						// descended into.
						String childDomainClassName = "com.talrolia.patrolwatchapp.utils."+childPropName.toUpperCase().charAt(0) + childPropName.substring(1);
						// If no class matches the derived name, the ClassNotFoundException is
						// caught below, the field stays unset and the remaining properties are
						// still read.
						Object childDomainObj = parseBusinessObject((SoapObject)childValueObj, childDomainClassName);
						setFieldValueObj(domainObject, childField, childDomainObj);
					}
					else if (childPropValueType.compareTo("SoapPrimitive") == 0)
					{
						// Primitive values are passed as text; setFieldValue does the type
						// conversion.
						setFieldValue(domainObject, childField, childValueObj.toString());
					}
					else if (childPropValueType.compareTo("SoapPrimitive") == 0 )
					{
						setFieldValue(domainObject, childField, childValueObj.toString());
					}
				}
			} catch (ClassNotFoundException e) {
				// no matching model class for this property; skip it
			}
		}
		return domainObject;
	}

	/**
	 * Converts text by the field's type, for example "42" into an int field becomes 42. An empty
	 * string leaves numeric and boolean fields unchanged, and text that is not a number throws
	 * NumberFormatException to the caller.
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
				Configuration.loginResponseData=loginResponseData;
			}
			
			// ShiftDetails is appended to ShiftList even when empty, then the pending miss device
			// is stored unless it is already a key or none is pending; clearing device_name makes
			// the next miss count start a new device.
			if(fieldName.equalsIgnoreCase("ShiftDetails"))
			{
				ShiftList.add(strFieldValue);
			}
			if(fieldName.equalsIgnoreCase("ShiftDetails"))
			{
				if(missdata.containsKey(device_name) || device_name.length()==0)
				{
					
				}
				else
				{
					missdata.put(device_name, missDataModel);
				}
				device_name="";
				Configuration.missdata=missdata;
			}
			
			// The value must be "deviceId:count", for example "D7:3" gives device "D7" and count
			// "3"; text without a colon throws ArrayIndexOutOfBoundsException.
			if(fieldName.equalsIgnoreCase("MissDailyCount"))
			{
				String[] miss_daily= strFieldValue.split(":");
				String device_id=miss_daily[0];
				String miss_no=miss_daily[1];
				setMissData("MissDailyCount",device_id,miss_no);
			}
			else if(fieldName.equalsIgnoreCase("MissWeeklyCount"))
			{
				String[] miss_weekly= strFieldValue.split(":");
				String device_id=miss_weekly[0];
				String miss_no=miss_weekly[1];
				setMissData("MissWeeklyCount",device_id,miss_no);
			}
			else if(fieldName.equalsIgnoreCase("MissMonthlyCount"))
			{
				String[] miss_monthly= strFieldValue.split(":");
				String device_id=miss_monthly[0];
				String miss_no=miss_monthly[1];
				setMissData("MissMonthlyCount",device_id,miss_no);
			}
			/**
			 * DeviceMapping is for device name and device Id
			 */
			if(fieldName.equalsIgnoreCase("DeviceDetails")) {
				// For example "12:Gate:True" gives id "12", name "Gate" and flag "True", and
				// "12:Gate" gets flag "False"; fewer than two parts throws
				// ArrayIndexOutOfBoundsException.
				String device=strFieldValue;
				String[] devices = device.split(":");
				DeviceModel model=new DeviceModel();
				model.setDeviceId(devices[0]);
				model.setDeviceName(devices[1]);

				if(devices.length>=3){
					model.setDeviceFlag(devices[2]);
				} else{
					model.setDeviceFlag("False");
				}

				/**
				 * DeviceList contains Device Model List
				 */
				Configuration.DeviceList.add(model);
				// Devices holds only the names, in the same order as the models in DeviceList.
				Configuration.Devices.add(devices[1]);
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
		// Reassigned on every call, always to the same static list object.
		Configuration.ShiftList=ShiftList;
	}

	/**
	 *set Miss Daily,Weekly,Monthly for particular device
	 */
	private static void setMissData(String name, String device_id,
			String miss_no) {
		// Matching is case-insensitive. For example daily "D1:2", weekly "D1:0", then daily "D2:5"
		// stores D1 with daily 2 and weekly 0 in missdata and leaves D2 pending until the next
		// device switch or ShiftDetails. Because of the containsKey check, the first stored model
		// for a device id is kept.
		if(device_name.equalsIgnoreCase(device_id))
		{
			if(name.equalsIgnoreCase("MissDailyCount"))
			{
				missDataModel.setDailyMiss(miss_no);
				Log.d("MissDailyCount", device_id+" "+miss_no);
			}
			else if(name.equalsIgnoreCase("MissWeeklyCount"))
			{
				missDataModel.setWeeklyMiss(miss_no);
				Log.d("MissWeeklyCount", device_id+" "+miss_no);
			}
			else if(name.equalsIgnoreCase("MissMonthlyCount"))
			{
				missDataModel.setMonthlyMiss(miss_no);
				Log.d("MissMonthlyCount", device_id+" "+miss_no);
			}
		}
		else
		{
			if(missdata.containsKey(device_name) || device_name.length()==0)
			{
				
			}
			else
			{
				missdata.put(device_name, missDataModel);
			}
			device_name=device_id;
			missDataModel= new MissDataModel();
			if(name.equalsIgnoreCase("MissDailyCount"))
			{
				missDataModel.setDailyMiss(miss_no);
				Log.d("MissDailyCount", device_id+" "+miss_no);
			}
			else if(name.equalsIgnoreCase("MissWeeklyCount"))
			{
				missDataModel.setWeeklyMiss(miss_no);
				Log.d("MissWeeklyCount", device_id+" "+miss_no);
			}
			else if(name.equalsIgnoreCase("MissMonthlyCount"))
			{
				missDataModel.setMonthlyMiss(miss_no);
				Log.d("MissMonthlyCount", device_id+" "+miss_no);
			}
		}
	}

	public static void setFieldValueObj(Object domainObject, Field field, Object fieldValueObj)
			throws NumberFormatException, IllegalArgumentException,IllegalAccessException, InstantiationException {
		// Assigns the nested parsed object directly, without conversion.
		field.set( domainObject, fieldValueObj );
	}
}
