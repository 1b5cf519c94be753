/*
 * Drives AtharCalendar.insert through page calls and reads the intent started from the activity. A
 * calendar activity is registered for ACTION_INSERT on content URIs of the calendar authority, and
 * Robolectric is told to check that started intents resolve, so a missing handler shows up as a
 * failed start. The tests check the extras of a good insert, and that bad options get the message
 * bad_input before anything starts. They also check for the no_calendar_app message when nothing
 * can take the intent.
 */
package ac.athar.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.CalendarContract;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CalendarTest extends PageTest {

    /**
     * Shared options fragment in which end lies 86400000 ms, exactly 24 hours, after begin; tests
     * wrap it in braces and may append fields, and org.json's lenient parser accepts the unquoted
     * keys and single quotes.
     */
    private static final String EVENT = "title:'Lecture', begin:1767225600000, end:1767312000000";

    private void startWithCalendarApp() throws Exception {
        start();
        ComponentName calendar = new ComponentName("org.example.calendar", "org.example.calendar.NewEvent");
        IntentFilter filter = new IntentFilter(Intent.ACTION_INSERT);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        filter.addDataAuthority(CalendarContract.AUTHORITY, null);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(calendar);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(calendar, filter);
        // checkActivities(true) makes startActivity throw ActivityNotFoundException when no
        // registered activity matches the intent, so the filter above must match
        // Events.CONTENT_URI for insert to succeed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /**
     * Asserts the call failed and returns the error's message field, which carries the plugin's
     * reason (bad_input, no_calendar_app), not its code.
     */
    private String error(JSONObject answer) throws Exception {
        assertFalse(answer.getBoolean("success"));
        return answer.getJSONObject("error").getString("message");
    }

    @Test
    public void insertOpensTheNewAllDayEventScreen() throws Exception {
        startWithCalendarApp();
        JSONObject answer = call("AtharCalendar", "insert", "{" + EVENT + ", description:'Hall 2'}");
        assertTrue(answer.getJSONObject("data").getBoolean("opened"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, intent.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.getData());
        assertEquals("Lecture", intent.getStringExtra(CalendarContract.Events.TITLE));
        // The event goes out as all-day although only begin and end times were given.
        assertTrue(intent.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false));
        assertEquals(1767225600000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        assertEquals(1767312000000L, intent.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Hall 2", intent.getStringExtra(CalendarContract.Events.DESCRIPTION));
    }

    @Test
    public void insertLeavesOutALongDescriptionAndTakesAZeroLengthEvent() throws Exception {
        startWithCalendarApp();
        // With 2001 characters the screen still opens but the description extra is dropped instead
        // of the call being refused; begin equal to end is also accepted, so only begin later than
        // end counts as out of order.
        String note = "x".repeat(2001);
        String options = "{title:'Lecture', begin:1767225600000, end:1767225600000, description:'" + note + "'}";
        assertTrue(call("AtharCalendar", "insert", options).getJSONObject("data").getBoolean("opened"));
        assertFalse(shadowOf(activity).getNextStartedActivity().hasExtra(CalendarContract.Events.DESCRIPTION));
    }

    @Test
    public void insertRefusesBadInput() throws Exception {
        startWithCalendarApp();
        String times = "begin:1767225600000, end:1767312000000}";
        // Refused in turn: an empty title, a missing title, a 301-character title, a missing
        // begin, a missing end, a begin later than end, and begin 5 with end 5000000000, which is
        // refused although begin comes first. Each string also serves as the assertion message
        // naming the failing case.
        String[] bad = {"{title:'', " + times, "{" + times, "{title:'" + "t".repeat(301) + "', " + times,
            "{title:'Lecture', end:1767312000000}", "{title:'Lecture', begin:1767225600000}",
            "{title:'Lecture', begin:1767312000000, end:1767225600000}", "{title:'Lecture', begin:5, end:5000000000}"};
        for (String options : bad) {
            assertEquals(options, "bad_input", error(call("AtharCalendar", "insert", options)));
        }
        // None of the refused inserts started an activity, so the checks run before any intent is
        // sent.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void insertWithoutACalendarAppSaysSo() throws Exception {
        start();
        // Without the registered calendar activity nothing matches the insert intent, so the
        // checked start fails and the plugin answers no_calendar_app.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals("no_calendar_app", error(call("AtharCalendar", "insert", "{" + EVENT + "}")));
    }
}
