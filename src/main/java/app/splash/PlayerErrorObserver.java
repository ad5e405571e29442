/*
 * Observes Resource results for a CommonModel request and reacts only to status -1, by showing the
 * error's message as a short toast on the activity; statuses 0 and 1, any other value and a null
 * status change nothing.
 */
package app.splash;

import android.widget.Toast;

import app.resource.Resource;
import com.app.vedicstudents.activity.BaseActivity;
import androidx.lifecycle.Observer;
import com.app.vedicstudents.model.commonmodel.CommonModel;
import kotlin.jvm.internal.Intrinsics;

/*
 * Shows the error message of a failed result as a toast.
 */
public final class PlayerErrorObserver implements Observer<Resource<CommonModel>> {

    public final BaseActivity activity;

    public PlayerErrorObserver(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Resource<CommonModel> obj) {
        BaseActivity this$0 = this.activity;
        Resource<CommonModel> resource = obj;
        BaseActivity.Companion companion = BaseActivity.Companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Integer status = resource.status;
        if (status != null && status.intValue() == 0) {
        } else if (status != null && status.intValue() == 1) {
        } else if (status != null && status.intValue() == -1) {
            // A -1 result must carry a non-null error, otherwise checkNotNull throws before any
            // toast is shown.
            Throwable error = resource.error;
            Intrinsics.checkNotNull(error);
            Toast toastMakeText = Toast.makeText(this$0, error.getMessage(), Toast.LENGTH_SHORT);
            toastMakeText.show();
        }
    }
}
