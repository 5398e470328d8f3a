package com.talrolia.patrolwatchapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.talrolia.patrolwatch.screen.R;
import com.talrolia.patrolwatchapp.adapter.CalendarAdapter;
import com.talrolia.patrolwatchapp.screen.HomeActivity;
import com.talrolia.patrolwatchapp.screen.LoginActivity;
import com.talrolia.patrolwatchapp.utils.WSHelper;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import standin.PatrolService;

/**
 * Runs the app under Robolectric against the stand-in web service, started on a free port with
 * data dated from today: the society began on the first day of last month, yesterday has punches
 * (one out of sequence, one visit missed) and events, today's last window is not due yet.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static final LocalDate TODAY = LocalDate.now();
	protected static final LocalDate CREATED = TODAY.minusMonths(1).withDayOfMonth(1);

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;
	private final TimeZone zone = TimeZone.getDefault();

	/** The stand-in's data file, one record a line. */
	protected static List<String> data() {
		return Arrays.asList(
				"society|7|Green Park Society|" + date(CREATED),
				"user|supervisor|patrol123",
				"reader|101|Main Gate|True",
				"reader|102|Back Gate|False",
				"shift|Morning Shift",
				"shift|Evening Shift",
				"visit|Morning Shift|06:00|08:00|Gate Post",
				"visit|Morning Shift|06:00|08:00|Lobby",
				"visit|Evening Shift|16:00|18:00|Car Park",
				"visit|Evening Shift|22:00|23:59|Back Door",
				"punch|101|" + day(-1) + "|06:20|Gate Post",
				"punch|101|" + day(-1) + "|06:10|Lobby",
				"punch|101|" + day(-1) + "|18:30|Car Park",
				"punch|101|" + day(-1) + "|22:15|Back Door",
				"event|101|" + day(-1) + "|07:05|Alarm|Gate Post|Panic button",
				"event|101|" + day(-1) + "|22:40|Device|Back Door|Low battery",
				"event|101|" + day(-2) + "|06:30|Alarm|Lobby|Tamper",
				"eventtype|12|Tamper",
				"eventtype|3|Panic button");
	}

	@Before
	public void startService() throws Exception {
		serve(data());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** (Re)starts the stand-in on a free port with these data and points the app at it. */
	protected void serve(List<String> lines) throws Exception {
		if (server != null) {
			server.stop(0);
		}
		File data = folder.newFile();
		Files.write(data.toPath(), lines);
		server = PatrolService.start(0, data.getPath());
		WSHelper.URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/PatrolService.asmx";
	}

	@After
	public void stopService() {
		server.stop(0);
		ShadowPausedAsyncTask.reset();
		TimeZone.setDefault(zone);
	}

	/**
	 * Gives the default time zone today's offset, daylight saving that began at 02:00 the day after
	 * day and ends five months before it, so the days up to day are an hour behind.
	 */
	protected static void clocksForwardAfter(LocalDate day) {
		TimeZone now = TimeZone.getDefault();
		LocalDate start = day.plusDays(1), end = day.minusMonths(5);
		TimeZone.setDefault(new SimpleTimeZone(now.getOffset(System.currentTimeMillis()) - 3600000, now.getID(),
				start.getMonthValue() - 1, start.getDayOfMonth(), 0, 7200000,
				end.getMonthValue() - 1, end.getDayOfMonth(), 0, 7200000));
	}

	/** Sets the Wi-Fi and mobile networks and broadcasts the change, as Android does. */
	protected static void connect(boolean up) {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(up ? NetworkInfo.DetailedState.CONNECTED
					: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, up));
		}
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
	}

	/** Restarts the stand-in without the data lines that contain text. */
	protected void serveWithout(String text) throws Exception {
		serve(data().stream().filter(line -> !line.contains(text)).collect(Collectors.toList()));
	}

	/** The report list of the daily and event report screens. */
	protected static ListView rows(Activity report) {
		return (ListView) report.findViewById(R.id.dailyListView);
	}

	protected static String date(LocalDate date) {
		return date.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
	}

	/** The date of today plus offset days, as the app writes it. */
	protected static String day(int offset) {
		return date(TODAY.plusDays(offset));
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/** The month grid's cell of the day. */
	protected static int position(LocalDate day) {
		return CalendarAdapter.dayString.indexOf(day.format(DateTimeFormatter.ISO_LOCAL_DATE));
	}

	/** Taps the day of the month grid, as a user does. */
	protected static void tap(Activity monthly, LocalDate day) {
		int position = position(day);
		GridView grid = (GridView) monthly.findViewById(R.id.gridview);
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
		idle();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Types into the login form and taps Login, as a user does. */
	protected static void logIn(LoginActivity login, String user, String password) {
		((TextView) login.findViewById(R.id.user_name)).setText(user);
		((TextView) login.findViewById(R.id.password)).setText(password);
		// The tap in a field gives it the focus that LoginActivity hides the keyboard from.
		shadowOf(login).setCurrentFocus(login.findViewById(R.id.password));
		click(login, R.id.login_button);
	}

	/** Logs in as the data file's user and opens the Home screen that the login starts. */
	protected static HomeActivity home() {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((CheckBox) login.findViewById(R.id.remember)).setChecked(true);
		logIn(login, "supervisor", "patrol123");
		return next(login, HomeActivity.class);
	}

	/** Logs in, taps the entry on Home and opens the screen that the tap starts. */
	protected static <T extends Activity> T open(int entry, Class<T> type) {
		HomeActivity home = home();
		click(home, entry);
		return next(home, type);
	}

	/** Opens the activity that from started last, as Android would. */
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
