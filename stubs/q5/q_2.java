// Stand-in for Cordova's CordovaWebView: the lifecycle calls the activity hands on.
package q5;

import android.content.Intent;

public interface q_2 {

    void handleStart();

    void handleStop();

    void handleDestroy();

    void handlePause(boolean keepRunning);

    void handleResume(boolean keepRunning);

    void onNewIntent(Intent intent);
}
