/*
 * A singleton with no mutable state, for runtime permissions. request finds the missing
 * permissions, reports them, and asks the system through a view-less RequestFragment it adds to
 * the activity. The system's answer reaches that fragment, which removes itself and calls deliver,
 * so every route ends in deliver re-checking all asked permissions. deliver calls the listener
 * with granted and denied lists and, with isForce, offers the app's settings page. requestByDialog
 * puts an explanation dialog in front of request.
 */
package com.quavovik.permissionlib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.pelnelix.ventures.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Android运行时权限：查询、申请（结果回调listener）。isForce为true时有权限被拒绝则弹窗引导去系统设置开启；
 * requestByDialog先弹窗说明用途，确认后再申请。
 */
public class TMPermission {

    /**
     * Static so that RequestFragment can reach deliver without a reference of its own.
     */
    private static final TMPermission instance = new TMPermission();
    private static final String FRAGMENT_TAG = "tm_permission_request";
    private static final int REQUEST_CODE = 0x7e11;

    public static TMPermission getInstance() {
        return instance;
    }

    public boolean hasPermission(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public boolean hasPermission(Fragment fragment, String... permissions) {
        return hasPermission(fragment.requireContext(), permissions);
    }

    public void request(Context context, String... permissions) {
        request(context, null, false, permissions);
    }

    public void request(Context context, boolean isForce, String... permissions) {
        request(context, null, isForce, permissions);
    }

    /**
     * The fragment's activity does the asking, so the answer comes through that activity's
     * fragment manager; no listener is passed.
     */
    public void request(Fragment fragment, boolean isForce, String... permissions) {
        request(fragment.requireActivity(), null, isForce, permissions);
    }

    public void request(Context context, OnRequestPermissionListener listener, String... permissions) {
        request(context, listener, false, permissions);
    }

    public void request(Context context, OnRequestPermissionListener listener, boolean isForce, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When nothing is missing, the listener gets every permission asked and onRequested is not
        // called. No dialog shows, even with isForce.
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onGranted(new ArrayList<>(Arrays.asList(permissions)));
            }
            return;
        }
        if (listener != null) {
            listener.onRequested(new ArrayList<>(missing));
        }
        // Without a FragmentActivity, deliver reports the current state at once; isForce can still
        // show the settings dialog if the context is an Activity.
        if (!(context instanceof FragmentActivity)) {
            // No screen to ask from: the missing permissions stay denied.
            deliver(context, listener, isForce, permissions);
            return;
        }
        FragmentManager manager = ((FragmentActivity) context).getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        fragment.listener = listener;
        fragment.isForce = isForce;
        fragment.permissions = permissions;
        // commitNow attaches the fragment before requestPermissions, which throws for a fragment
        // not yet attached. Allowing state loss lets this run after the activity has saved its
        // state.
        manager.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
        // Only the missing permissions are asked; the fragment keeps the full array so that
        // deliver reports on all of them.
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public void requestByDialog(Context context, String message, boolean isForce, OnRequestPermissionListener listener, String... permissions) {
        if (hasPermission(context, permissions)) {
            request(context, listener, isForce, permissions);
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(R.string.tm_permission_cancel, (dialog, which) -> {
                    // Cancel reports every permission as denied, including any already held,
                    // without asking the system.
                    if (listener != null) {
                        listener.onDenied(new ArrayList<>(Arrays.asList(permissions)));
                    }
                })
                .setPositiveButton(R.string.tm_permission_ok, (dialog, which) -> request(context, listener, isForce, permissions))
                .show();
    }

    /**
     * Re-checks each permission now rather than reading the system's results. For example, asking
     * for CAMERA and RECORD_AUDIO with CAMERA already held and audio refused gives
     * onGranted([CAMERA]) then onDenied([RECORD_AUDIO]). An empty list is never delivered.
     */
    private void deliver(Context context, OnRequestPermissionListener listener, boolean isForce, String[] permissions) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else {
                denied.add(permission);
            }
        }
        if (listener != null) {
            if (!granted.isEmpty()) {
                listener.onGranted(granted);
            }
            if (!denied.isEmpty()) {
                listener.onDenied(denied);
            }
        }
        // The settings dialog needs isForce, at least one denial, and an Activity that is not
        // finishing, since a dialog needs a live window.
        if (isForce && !denied.isEmpty() && context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.tm_permission_denied)
                    .setNegativeButton(R.string.tm_permission_cancel, null)
                    .setPositiveButton(R.string.tm_permission_settings, (dialog, which) -> context.startActivity(
                            new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null))))
                    .show();
        }
    }

    /** A view-less fragment that asks the system and hands the answer back. */
    public static class RequestFragment extends Fragment {
        /**
         * Set by request before the fragment is added; permissions holds the full list asked, not
         * just the missing ones.
         */
        OnRequestPermissionListener listener;
        boolean isForce;
        String[] permissions;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] requested, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, requested, grantResults);
            // Results for another request code, or for a fragment whose fields were never set, are
            // ignored.
            if (requestCode != REQUEST_CODE || permissions == null) {
                return;
            }
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            // The fragment removes itself before delivering, so the next request adds a fresh one
            // under the same tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            instance.deliver(activity, listener, isForce, permissions);
        }
    }
}
