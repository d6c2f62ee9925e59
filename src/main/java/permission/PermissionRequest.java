/*
 * Checks a set of permissions and asks only for the missing ones. permission() must be called
 * before request(); otherwise the array stays empty and request reports success with an empty
 * list. When nothing is missing, the callback runs at once. Otherwise a headless RequestFragment
 * is added to the activity. That fragment asks for the missing permissions, re-checks the full
 * list when the answer arrives, removes itself and reports.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Checks permissions and asks the user for the missing ones through a headless fragment.
 * The context must be a FragmentActivity when something is missing.
 */
public class PermissionRequest {
    public interface Callback {
        /** granted: the permissions held now; allGranted: all that were asked for. */
        void onResult(List<String> granted, boolean allGranted);
    }

    public final Context context;
    public String[] permissions = new String[0];

    public PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest permission(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(Callback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        // With nothing to ask, the callback runs synchronously on the calling thread before
        // request returns.
        if (missing.isEmpty()) {
            callback.onResult(Arrays.asList(permissions), true);
            return;
        }
        // All fields are set before the fragment is added, because its onCreate reads missing and
        // callback. commitNow runs the add transaction immediately rather than scheduling it.
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.missing = missing.toArray(new String[0]);
        fragment.callback = callback;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(fragment, "permission_request").commitNow();
    }

    public static class RequestFragment extends Fragment {
        public String[] permissions, missing;
        public Callback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Kept across rotation, so the answer still reaches the callback.
            setRetainInstance(true);
            // Only the missing permissions are requested. Request code 1 is not checked when the
            // result comes back.
            requestPermissions(missing, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            // Checks the full list, not the asked array, so permissions already held count as
            // granted. For example, asking for three with one already held and one granted now
            // reports two and false.
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(requireContext(), p) == PackageManager.PERMISSION_GRANTED) {
                    granted.add(p);
                }
            }
            // Removes itself before reporting. Allowing state loss lets the removal go through
            // even when the activity's state has already been saved.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(granted, granted.size() == permissions.length);
        }
    }
}
