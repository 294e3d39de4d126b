package com.zenlenix.permission;

/** The answer to {@link PermissionPresenter#requestPermissions(PermissionView)}. */
public interface PermissionView {

    void onAuthSuccess();

    void onAuthFailure();
}
