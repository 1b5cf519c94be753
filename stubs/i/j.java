// Stand-in for AndroidX's AppCompatActivity: keeps the saved-state registry and context listeners it is given.
package i;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import m.t_2;

public class j extends Activity {

    /** The saved-state controller, reduced to the registry it holds in c. */
    public static final class State {
        public final t_2 c = new t_2();
    }

    public final State e = new State();

    private final List<i_2> contextListeners = new ArrayList<>();

    public void h(i_2 listener) {
        contextListeners.add(listener);
    }
}
