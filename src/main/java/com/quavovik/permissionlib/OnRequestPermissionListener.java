/*
 * TMPermission calls onRequested only when something is missing, before asking; a request where
 * everything is already granted gets onGranted alone.
 */
package com.quavovik.permissionlib;

import java.util.List;

/**
 * 运行时权限申请的结果：onRequested为向系统申请的权限，onGranted为已获授权的，onDenied为被拒绝的。
 */
public interface OnRequestPermissionListener {

    void onGranted(List<String> grantedPermissions);

    void onDenied(List<String> deniedPermissions);

    void onRequested(List<String> requestedPermissions);
}
