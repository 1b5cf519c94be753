/*
 * Checks the web call's title and begin/end values, then hands them to whichever calendar app
 * answers an ACTION_INSERT intent as an all-day event, with an optional description. Once the
 * activity starts, it passes a u_2 holding opened=true to call.i.
 */
package ac.athar.app;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;

import com.getcapacitor.PluginMethod;
import com.getcapacitor.a0_2;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.b0_2;
import com.getcapacitor.u_2;

import org.json.JSONObject;

/**
 * اتصال "AtharCalendar" بالويب: يفتح تطبيق التقويم عبر Intent INSERT لإضافة حدث
 * طوال اليوم، دون طلب أي صلاحية.
 *
 * سطح آمن صغير جدًا: لا استعلام/تعديل/حذف، وحدود صارمة لطول العنوان والوصف،
 * ونهاية الحدث لا تسبق بدايته.
 */
@CapacitorPlugin(name = "AtharCalendar")
public class CalendarPlugin extends a0_2 {

    private static final int MAX_TITLE = 300;
    private static final int MAX_NOTE = 2_000;

    @PluginMethod
    public void insert(b0_2 call) {
        String title = call.f("title", null);
        JSONObject data = call.e;
        Object rawBegin = data.opt("begin");
        // begin and end must already be Long objects in the raw JSON; any other stored type, such
        // as Integer or Double, fails the instanceof and becomes null, which the check below
        // rejects.
        Long begin = rawBegin instanceof Long ? (Long) rawBegin : null;
        Object rawEnd = data.opt("end");
        Long end = rawEnd instanceof Long ? (Long) rawEnd : null;
        // end equal to begin passes, so a one-day event may use the same value twice; an empty
        // title or one over 300 characters does not.
        if (title == null || title.isEmpty() || title.length() > MAX_TITLE
                || begin == null || end == null || end < begin) {
            call.g("bad_input", null, null);
            return;
        }

        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, true)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, begin)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
        String note = call.f("description", null);
        // A description longer than MAX_NOTE is dropped rather than failing the call, and the
        // event still opens without it.
        if (note != null && note.length() <= MAX_NOTE) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, note);
        }
        try {
            getActivity().startActivity(intent);
            u_2 r = new u_2();
            r.j("opened", true);
            call.i(r);
        } catch (ActivityNotFoundException e) {
            call.g("no_calendar_app", null, null);
        }
    }
}
