/*
 * Keeps an InteractiveState across activity recreation. The constructor creates the state bound to
 * this fragment. onSaveInstanceState writes the state's ID and request records into a nested
 * bundle, and onCreate reads them back into the same state object. The fragment also acts as an
 * InteractiveHost: its activity is the lifecycle host, its state is the StateObserver, and saved
 * fragments are looked up through its FragmentManager.
 */
package lwa.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.util.AppUtils;
import common.logging.AppLog;

import java.util.ArrayList;
import java.util.UUID;

public final class InteractiveFragment extends Fragment implements InteractiveHost {
    public InteractiveState interactiveState;

    public InteractiveFragment() {
        // Each fragment instance gets its own state and passes itself in. If a saved ID exists,
        // onCreate later overwrites the state's ID.
        this.interactiveState = new InteractiveState(this);
    }

    @Override
    public Object getInteractiveHost() {
        throw null;
    }

    @Override
    public Object getLifecycleHost() {
        // getActivity returns null while the fragment is not attached, so callers receive null
        // then.
        return this.getActivity();
    }

    @Override
    public Object restoreFragment(final Bundle bundle) {
        final FragmentManager fragmentManager = this.getFragmentManager();
        // Looks up a fragment that was stored in the bundle under "wrappedFragment".
        // getFragmentManager returns null while the fragment is detached.
        return fragmentManager.getFragment(bundle, "wrappedFragment");
    }

    @Override
    public StateObserver getState() {
        return this.interactiveState;
    }

    @Override
    public void onCreate(final Bundle savedActivityState) {
        super.onCreate(savedActivityState);

        final InteractiveState state = this.interactiveState;
        if (savedActivityState != null) {
            Bundle stateBundle = savedActivityState.getBundle(InteractiveState.BUNDLE_KEY);
            if (stateBundle != null) {
                String tag = InteractiveState.TAG;
                String logTag = AppLog.TAG;
                Log.d(tag, "Restoring interactive state from saved instance state");
                String stateId = stateBundle.getString("interactiveStateId");
                if (stateId == null) {
                    Log.w(tag, "Restoring interactive state from instance state but no state ID found");
                } else {
                    Log.d(tag,
                            AppUtils.newBuilderWith("Reassigning interactive state ").append(state.stateId).append(" to ").append(stateId)
                            .toString());
                    // UUID.fromString throws IllegalArgumentException if the saved text is not a
                    // valid UUID string.
                    state.stateId = UUID.fromString(stateId);
                }
                ArrayList parcelableArrayList = stateBundle.getParcelableArrayList("requestRecords");
                if (parcelableArrayList != null) {
                    // Restored records are appended and do not replace any records already in the
                    // list.
                    state.requestRecords.addAll(parcelableArrayList);
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outInstanceState) {
        final InteractiveState state = this.interactiveState;
        // With no pending records nothing is written. After recreation, onCreate then finds no
        // state bundle, and the new state keeps whatever ID it was created with.
        if (state.requestRecords.size() > 0) {
            Bundle stateBundle = new Bundle();
            stateBundle.putString("interactiveStateId", state.stateId.toString());
            // The records are copied into an ArrayList because putParcelableArrayList takes that
            // type.
            stateBundle.putParcelableArrayList("requestRecords", new ArrayList<>(state.requestRecords));
            outInstanceState.putBundle(InteractiveState.BUNDLE_KEY, stateBundle);
            String tag = InteractiveState.TAG;
            String message = AppUtils.newBuilderWith("InteractiveState ").append(state.stateId).append(": writing to save instance state")
                    .toString();
            String logTag = AppLog.TAG;
            Log.d(tag, message);
        }
        super.onSaveInstanceState(outInstanceState);
    }
}
