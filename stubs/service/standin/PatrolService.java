/*
 * Stand-in for the society's SOAP web service, which can't be had here. It answers the five
 * methods the app calls (SOAP 1.1, .NET style) and computes every answer from the request and its
 * data file: missed visits come from the shifts' scheduled visits against the punches.
 *
 * Run: java stubs/service/standin/PatrolService.java [port] [data file]
 * (defaults 8080 and stubs/service/patrol-data.txt; it prints the address it listens on).
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PatrolService {

	static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");
	static final String NOT_DUE = "not due";

	/** The data file's records by kind; each record is its fields after the kind. */
	final Map<String, List<String[]>> data = new HashMap<>();

	PatrolService(String dataFile) throws Exception {
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
			if (!line.trim().isEmpty() && !line.startsWith("#")) {
				String[] fields = line.split("\\|", -1);
				data.computeIfAbsent(fields[0], kind -> new ArrayList<>())
						.add(Arrays.copyOfRange(fields, 1, fields.length));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = start(port, args.length > 1 ? args[1] : "stubs/service/patrol-data.txt");
		System.out.println("PatrolService stand-in listening on http://127.0.0.1:"
				+ server.getAddress().getPort() + "/PatrolService.asmx");
	}

	/** Starts the service on 127.0.0.1; port 0 takes a free one. */
	public static HttpServer start(int port, String dataFile) throws Exception {
		PatrolService service = new PatrolService(dataFile);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", service::handle);
		server.start();
		return server;
	}

	void handle(HttpExchange exchange) throws java.io.IOException {
		int status = 200;
		String body;
		try {
			Element envelope = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(exchange.getRequestBody()).getDocumentElement();
			Element call = firstElement(firstElement(envelope));
			Map<String, String> params = new HashMap<>();
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					params.put(n.getNodeName().replaceFirst(".*:", ""), n.getTextContent());
				}
			}
			String method = call.getNodeName().replaceFirst(".*:", "");
			body = "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
					+ answer(method, params) + "</" + method + "Result></" + method + "Response>";
		} catch (Exception e) {
			status = 500;
			body = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e))
					+ "</faultstring></soap:Fault>";
		}
		byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
				+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
				+ "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		exchange.sendResponseHeaders(status, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	String answer(String method, Map<String, String> params) {
		switch (method) {
		case "IsUserLogin2_0":
			return login(params.get("userName"), params.get("password"));
		case "GetEventDetails":
			StringBuilder types = new StringBuilder();
			for (String[] type : records("eventtype")) {
				types.append(element("EventDetails", society()[0] + ":" + type[0] + ":" + type[1]));
			}
			return types.toString();
		case "GetdailyTransaction2_0":
			return daily(params.get("readerID"), LocalDate.parse(params.get("_reportDate"), DATE));
		case "GetMonthlyMissDates":
			StringBuilder days = new StringBuilder();
			LocalDate first = LocalDate.parse(params.get("_reportDate"), DATE).withDayOfMonth(1);
			for (LocalDate day = first; day.getMonth() == first.getMonth(); day = day.plusDays(1)) {
				if (missed(params.get("readerID"), day, day) > 0) {
					days.append(element("MissDate", day.format(DATE)));
				}
			}
			return days.toString();
		case "EventReport":
			StringBuilder rows = new StringBuilder();
			for (String[] event : records("event")) {
				if (event[0].equals(params.get("deviceID")) && event[1].equals(params.get("fromDate"))) {
					rows.append("<EventReport>").append(element("Date", event[1])).append(element("Time", event[2]))
							.append(element("Group", event[3])).append(element("CheckPoint", event[4]))
							.append(element("Event", event[5])).append("</EventReport>");
				}
			}
			return rows.length() > 0 ? rows.toString() : NO_DATA;
		default:
			throw new IllegalArgumentException("Unknown method " + method);
		}
	}

	static final String NO_DATA = "<ErrorMsg><Error>No Data Found</Error></ErrorMsg>";

	String login(String userName, String password) {
		for (String[] user : records("user")) {
			if (user[0].equals(userName) && user[1].equals(password)) {
				String[] society = society();
				StringBuilder info = new StringBuilder("<LoginInfo>").append(element("SocietyID", society[0]))
						.append(element("SocietyName", society[1]))
						.append(element("RFReaderID0", records("reader").get(0)[0]))
						.append(element("CreatedDate", society[2]));
				for (String[] reader : records("reader")) {
					info.append(element("DeviceDetails", reader[0] + ":" + reader[1] + ":" + reader[2]));
				}
				LocalDate today = LocalDate.now();
				for (String[] reader : records("reader")) {
					info.append(element("MissDailyCount", reader[0] + ":" + missed(reader[0], today, today)))
							.append(element("MissWeeklyCount", reader[0] + ":"
									+ missed(reader[0], today.with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1), today)))
							.append(element("MissMonthlyCount", reader[0] + ":" + missed(reader[0], today.withDayOfMonth(1), today)));
				}
				for (String[] shift : records("shift")) {
					info.append(element("ShiftDetails", shift[0]));
				}
				return info.append("</LoginInfo>").toString();
			}
		}
		return "<ErrorMsg><Error>Invalid user name or password</Error></ErrorMsg>";
	}

	/** Each scheduled visit of the date, grouped under its shift's name without spaces. */
	String daily(String readerId, LocalDate date) {
		StringBuilder rows = new StringBuilder();
		if (!date.isBefore(createdDate())) {
			for (String[] shift : records("shift")) {
				for (String[] visit : records("visit")) {
					if (visit[0].equals(shift[0])) {
						String punch = punch(readerId, date, visit);
						String tag = shift[0].replace(" ", "");
						rows.append("<").append(tag).append(">").append(element("TimeSchedule", visit[1] + "-" + visit[2]))
								.append(element("RFCardName", visit[3]))
								.append(element("PuchTime", punch == null || punch == NOT_DUE ? "--" : punch))
								.append(element("Status", punch == null ? "Missed" : punch == NOT_DUE ? "Null" : "OK"))
								.append("</").append(tag).append(">");
					}
				}
			}
		}
		return rows.length() > 0 ? rows.toString() : NO_DATA;
	}

	/**
	 * The reader's punch at the visit's checkpoint within its window, NOT_DUE while the window is
	 * still open or ahead, or null when the visit was missed.
	 */
	String punch(String readerId, LocalDate date, String[] visit) {
		for (String[] punch : records("punch")) {
			if (punch[0].equals(readerId) && punch[1].equals(date.format(DATE)) && punch[3].equals(visit[3])
					&& punch[2].compareTo(visit[1]) >= 0 && punch[2].compareTo(visit[2]) <= 0) {
				return punch[2];
			}
		}
		LocalDate today = LocalDate.now();
		boolean open = date.isAfter(today)
				|| date.equals(today) && LocalTime.now().isBefore(LocalTime.parse(visit[2]));
		return open ? NOT_DUE : null;
	}

	/** Missed visits of the reader from one date to another, both included, from the creation date on. */
	int missed(String readerId, LocalDate from, LocalDate to) {
		int count = 0;
		for (LocalDate day = from.isBefore(createdDate()) ? createdDate() : from; !day.isAfter(to); day = day.plusDays(1)) {
			for (String[] visit : records("visit")) {
				if (punch(readerId, day, visit) == null) {
					count++;
				}
			}
		}
		return count;
	}

	List<String[]> records(String kind) {
		return data.getOrDefault(kind, new ArrayList<>());
	}

	String[] society() {
		return records("society").get(0);
	}

	LocalDate createdDate() {
		return LocalDate.parse(society()[2], DATE);
	}

	static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static String element(String name, String value) {
		return "<" + name + ">" + escape(value) + "</" + name + ">";
	}

	static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
