package ac.athar.app;

import android.content.Context;

import com.getcapacitor.PluginMethod;
import com.getcapacitor.a0_2;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.getcapacitor.b0_2;
import com.getcapacitor.u_2;
import com.google.firebase.FirebaseApp;

import java.util.List;

/**
 * اتصال "PushGuard" بالويب: يُعلم الويب ما إذا كان لدى Firebase تطبيق مهيّأ واحد على الأقل.
 */
@CapacitorPlugin(name = "PushGuard")
public class PushGuardPlugin extends a0_2 {

    /**
     * ready is true only when getApps returns a non-empty List. Any Throwable, or a non-List
     * result, leaves it false.
     */
    @PluginMethod
    public void firebaseReady(b0_2 call) {
        boolean ready = false;
        try {
            // أي تعذّر في الوصول إلى FirebaseApp يُعَدّ "غير جاهز"
            // Invoked by reflection, so a missing class or method fails inside the try instead of
            // escaping the call.
            Object r = FirebaseApp.class.getMethod("getApps", Context.class).invoke(null, this.getContext());
            if (r instanceof List) ready = !((List<?>) r).isEmpty();
        } catch (Throwable ignored) {
            ready = false;
        }
        u_2 r = new u_2();
        r.j("ready", ready);
        call.i(r);
    }
}
