package com.pelrono.permission;

/**
 * Result of BaseHomeActivity.onPermissionChecker: onGranted once every permission asked for is
 * held, otherwise onDenied with the first permission that was refused.
 */
public abstract class PermissionsResultAction {

    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
