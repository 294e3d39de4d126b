/*
 * Runtime permission requests through one shared presenter that holds the activity and the
 * permission list between init and requestPermissions. requestPermissions checks each listed
 * permission and clears that state before answering, so the next init starts fresh. When nothing
 * is missing it reports at once. Otherwise it adds a PermissionFragment that asks the system,
 * removes itself and reports to the view it was given. Calls must come in the order init,
 * addPermission, requestPermissions; because the state is shared, two such chains interleaved on
 * different activities mix their lists.
 */
package com.zenlenix.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: {@code getInstance().init(activity).addPermission(p)...requestPermissions(view)}.
 * When all are granted already the view hears onAuthSuccess() at once; the missing ones are asked
 * for through a headless fragment, and the view hears onAuthSuccess() or onAuthFailure().
 */
public class PermissionPresenter {

    private static final String FRAGMENT_TAG = "com.zenlenix.permission.PermissionFragment";
    /**
     * Eagerly created, so every caller shares the same activity field and list.
     */
    private static final PermissionPresenter INSTANCE = new PermissionPresenter();

    private Activity activity;
    private final List<String> permissions = new ArrayList<>();

    public static PermissionPresenter getInstance() {
        return INSTANCE;
    }

    public PermissionPresenter init(Activity activity) {
        this.activity = activity;
        permissions.clear();
        return this;
    }

    public PermissionPresenter addPermission(String permission) {
        // Duplicates are ignored, so each permission is checked and asked for once.
        if (!permissions.contains(permission)) {
            permissions.add(permission);
        }
        return this;
    }

    public void requestPermissions(PermissionView view) {
        // Copied so that the field can be cleared before answering, and the shared presenter does
        // not keep holding the activity.
        Activity target = activity;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(target, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        activity = null;
        permissions.clear();
        if (missing.isEmpty()) {
            view.onAuthSuccess();
            return;
        }
        // Only a FragmentActivity can host the fragment, so any other activity with missing
        // permissions is reported as a failure without asking.
        if (!(target instanceof FragmentActivity)) {
            view.onAuthFailure();
            return;
        }
        FragmentManager manager = ((FragmentActivity) target).getSupportFragmentManager();
        PermissionFragment fragment = new PermissionFragment();
        Bundle args = new Bundle();
        args.putStringArray(PermissionFragment.ARG_PERMISSIONS, missing.toArray(new String[0]));
        fragment.setArguments(args);
        // Kept in a field rather than in the arguments bundle; a fragment recreated by the system
        // has view null and so reports to no one.
        fragment.view = view;
        // commitAllowingStateLoss lets this run even after the activity's state has been saved.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Asks for the permissions in its arguments once, reports, and removes itself. */
    public static class PermissionFragment extends Fragment {

        static final String ARG_PERMISSIONS = "permissions";
        /**
         * Identifies this fragment's own request in onRequestPermissionsResult.
         */
        private static final int REQUEST_CODE = 0x5045;

        PermissionView view;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String[] wanted = requireArguments().getStringArray(ARG_PERMISSIONS);
            // A null savedInstanceState means first creation, so a recreated fragment does not ask
            // again.
            if (savedInstanceState == null && wanted != null && wanted.length > 0) {
                requestPermissions(wanted, REQUEST_CODE);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                               @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE) {
                return;
            }
            // An empty array, as when the request is interrupted, counts as denied. Otherwise the
            // result is granted only if no entry is denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
            PermissionView listener = view;
            // Cleared before the fragment is removed and the listener called, so a second result
            // cannot report twice.
            view = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (listener != null) {
                if (granted) {
                    listener.onAuthSuccess();
                } else {
                    listener.onAuthFailure();
                }
            }
        }
    }
}
