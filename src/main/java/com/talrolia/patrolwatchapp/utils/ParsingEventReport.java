/*
 * Walks a ksoap2 event report recursively, logs each primitive value, and appends the text of
 * properties named Date, Time, Group, CheckPoint, Event or Error (any case) to the matching
 * Configuration list. It returns null and builds no object. The lists are never cleared here, so a
 * caller must empty them before loading a new report. They are filled independently, so a record
 * that lacks one property shifts that list's indexes against the others.
 */
package com.talrolia.patrolwatchapp.utils;

import android.annotation.SuppressLint;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.HashMap;

import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class ParsingEventReport {

	@SuppressLint("DefaultLocale")
	public Object parseBusinessObject(SoapObject parentPropValueObj)
					throws NumberFormatException
					, IllegalArgumentException, IllegalAccessException
					, InstantiationException, ClassNotFoundException {

					Object domainObject = null;
					int propCount       = parentPropValueObj.getPropertyCount();

					HashMap<String,Field>   fieldNameMap  = new HashMap<String,Field>();
					String childPropValueType;

					for(int indx=0; indx<=propCount-1; indx++)
					{
					PropertyInfo childPropertyObj = new PropertyInfo();
					parentPropValueObj.getPropertyInfo(indx, childPropertyObj);
					String childPropName = childPropertyObj.getName();

					Object childValueObj = parentPropValueObj.getProperty(indx);


					childPropValueType = childValueObj.getClass().getSimpleName();

					if (childPropValueType.compareTo("SoapObject") == 0 && childPropName.compareTo("Ident") != 0)
					{
					// The nested result is discarded; only the list side effects matter.
					parseBusinessObject((SoapObject)childValueObj);
					}
					else if (childPropValueType.compareTo("SoapPrimitive") == 0)
					{
					Log.d("Value", "Property Name and value "+childPropName+"   "+childValueObj.toString());

					}

					// These name checks run whatever the value's type, so a nested object with one
					// of these names also has its toString text appended.
					if(childPropName.equalsIgnoreCase("Date"))
					{
					Log.d("Date", "Date : "+childValueObj.toString());
					Configuration.date_list.add(childValueObj.toString());
					}
					else if(childPropName.equalsIgnoreCase("Time"))
					{
					Log.d("Time", "Time : "+childValueObj.toString());
					Configuration.time_list.add(childValueObj.toString());
					}

					else if(childPropName.equalsIgnoreCase("Group"))
					{
					Log.d("Group", "Group : "+childValueObj.toString());
					Configuration.group_list.add(childValueObj.toString());
					}
					else if(childPropName.equalsIgnoreCase("CheckPoint"))
					{
					Log.d("Checkpoin", "Checkpoin : "+childValueObj.toString());
					Configuration.point_list.add(childValueObj.toString());
					}
					else if(childPropName.equalsIgnoreCase("Event"))
					{
					Log.d("Event", "Event : "+childValueObj.toString());
					Configuration.events_list.add(childValueObj.toString());
					}
					else if(childPropName.equalsIgnoreCase("Error"))
					{
					Log.d("ErrorMsg", "ErrorMsg : "+childValueObj.toString());
					Configuration.error_list.add(childValueObj.toString());
					}
					}

					return domainObject;
					}

}
