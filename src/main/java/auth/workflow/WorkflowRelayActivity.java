/*
 * Activity that, on creation, passes the intent's data URI, itself and its tag to
 * WorkflowActivity.a, then finishes in the same onCreate call without setting any content view.
 */
package auth.workflow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.amazon.identity.auth.device.workflow.WorkflowActivity;

import common.logging.AppLog;

@SuppressLint({"Registered"})
public class WorkflowRelayActivity extends Activity {
    public static final String TAG;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String appTag = AppLog.APP_TAG;
        Log.d(TAG, "onCreate");
        WorkflowActivity.a(getIntent().getData(), this, TAG);
        Log.d(TAG, "finish");
        finish();
    }

    static {
        // The tag is the fully qualified class name.
        TAG = WorkflowRelayActivity.class.getName();
    }
}
