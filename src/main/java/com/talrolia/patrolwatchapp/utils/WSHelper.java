package com.talrolia.patrolwatchapp.utils;

import android.util.Xml;

import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

/**
 * Calls the society's SOAP 1.1 web service, .NET style: the body element is the method, with one
 * child per parameter. Must run off the main thread.
 */
public class WSHelper {

	public static final String NAMESPACE = "http://tempuri.org/";
	private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * The service address. By default it is the stand-in web service on this machine.
	 */
	public static String URL = "http://127.0.0.1:8080/PatrolService.asmx";

	/**
	 * Returns the method's Result element, or null when no answer comes.
	 */
	public static SoapObject invoke(String method, HashMap<String, String> params) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(URL).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			connection.setRequestProperty("SOAPAction", "\"" + NAMESPACE + method + "\"");
			OutputStream out = connection.getOutputStream();
			out.write(envelope(method, params).getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
			parser.setInput(connection.getInputStream(), null);
			parser.nextTag();
			// Envelope > Body (its last child) > method's Response > Result
			SoapObject envelope = (SoapObject) read(parser);
			SoapObject body = (SoapObject) envelope.getProperty(envelope.getPropertyCount() - 1);
			Object result = ((SoapObject) body.getProperty(0)).getProperty(0);
			return result instanceof SoapObject ? (SoapObject) result : new SoapObject(NAMESPACE, "anyType");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static String envelope(String method, HashMap<String, String> params) throws Exception {
		StringWriter writer = new StringWriter();
		XmlSerializer xml = Xml.newSerializer();
		xml.setOutput(writer);
		xml.startDocument("UTF-8", null);
		xml.setPrefix("soap", SOAP_ENV);
		xml.startTag(SOAP_ENV, "Envelope").startTag(SOAP_ENV, "Body");
		xml.setPrefix("", NAMESPACE);
		xml.startTag(NAMESPACE, method);
		for (Map.Entry<String, String> param : params.entrySet()) {
			xml.startTag(NAMESPACE, param.getKey()).text(param.getValue()).endTag(NAMESPACE, param.getKey());
		}
		xml.endTag(NAMESPACE, method).endTag(SOAP_ENV, "Body").endTag(SOAP_ENV, "Envelope");
		xml.endDocument();
		return writer.toString();
	}

	/**
	 * Reads the element the parser stands on: one with child elements becomes an "anyType"
	 * SoapObject, one with text only a SoapPrimitive.
	 */
	private static Object read(XmlPullParser parser) throws Exception {
		String name = parser.getName();
		SoapObject node = null;
		StringBuilder text = new StringBuilder();
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				if (node == null) {
					node = new SoapObject(NAMESPACE, "anyType");
				}
				node.addProperty(parser.getName(), read(parser));
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		return node != null ? node : new SoapPrimitive(NAMESPACE, name, text.toString());
	}
}
