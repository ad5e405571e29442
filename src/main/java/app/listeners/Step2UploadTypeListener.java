/*
 * Reacts to the upload type radio group on the second step screen. Choosing the private option
 * shows two extra layouts and a checkbox, and choosing the public option hides them. Either choice
 * is written to the fragment's uploadType field and saved under the "uploadType" preference key,
 * so the two stay in step. The fragment's binding must be set before the group can change, or each
 * branch throws.
 */
package app.listeners;

import android.view.View;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.RadioGroup;

import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.Step2Fragment;
import app.PreferenceHelper;
import app.ui.binding.DetailScreenBinding;

import kotlin.jvm.internal.Intrinsics;

public final class Step2UploadTypeListener implements RadioGroup.OnCheckedChangeListener {
    public final Step2Fragment fragment;
    /**
     * The preferences that store the chosen type, supplied when the listener is created.
     */
    public final SharedPreferences prefs;

    public Step2UploadTypeListener(Step2Fragment fragment, SharedPreferences prefs) {
        this.fragment = fragment;
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                        Step2Fragment this$0 = fragment;
                        SharedPreferences $prefs = prefs;
                        Uri renditionUri = Step2Fragment.Companion.getRenditionUri();
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        Intrinsics.checkNotNullParameter($prefs, "$prefs");
                        // Private: layoutFive, layoutFour and the checkbox become visible in that
                        // order, then "private" is stored.
                        if (checkedId == R.id.radioPrivateUpload) {
                            DetailScreenBinding bindingForLayoutFive = this$0.binding;
                            // binding is read again before every use. If it is null,
                            // throwUninitializedPropertyAccessException throws with the property
                            // name, so the throw null after it is never reached.
                            if (bindingForLayoutFive != null) {
                                bindingForLayoutFive.layoutFive.setVisibility(View.VISIBLE);
                                DetailScreenBinding bindingForLayoutFour = this$0.binding;
                                if (bindingForLayoutFour != null) {
                                    bindingForLayoutFour.layoutFour.setVisibility(View.VISIBLE);
                                    DetailScreenBinding bindingForCheckBox = this$0.binding;
                                    if (bindingForCheckBox != null) {
                                        bindingForCheckBox.checkBox.setVisibility(View.VISIBLE);
                                        // The field and the preference get the same literal, so
                                        // later reads of either agree.
                                        this$0.uploadType = "private";
                                        PreferenceHelper.putValue($prefs, "uploadType", "private");
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        }
                        // This check runs whether or not the first one matched. One ID cannot
                        // equal both options, so a single call changes only one state.
                        if (checkedId == R.id.radioPublicUpload) {
                            DetailScreenBinding bindingForLayoutFour = this$0.binding;
                            if (bindingForLayoutFour != null) {
                                // Public: the same three views are set to GONE so they take no
                                // space, then "public" is stored.
                                bindingForLayoutFour.layoutFour.setVisibility(View.GONE);
                                DetailScreenBinding bindingForLayoutFive = this$0.binding;
                                if (bindingForLayoutFive != null) {
                                    bindingForLayoutFive.layoutFive.setVisibility(View.GONE);
                                    DetailScreenBinding bindingForCheckBox = this$0.binding;
                                    if (bindingForCheckBox != null) {
                                        bindingForCheckBox.checkBox.setVisibility(View.GONE);
                                        this$0.uploadType = "public";
                                        PreferenceHelper.putValue($prefs, "uploadType", "public");
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Any other checked ID, including -1 when the group is cleared, changes
                        // nothing.
                        return;

    }
}
