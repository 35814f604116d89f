/*
 * Receives UserService's save and remove events, and its requests to set or delete the push alias.
 */
package com.pelrono.android;

import android.content.Context;

import com.http.network.model.user.User;

public interface UserServiceDelegate {

    void onUserSave(User user);

    void onUserRemove();

    void setPushAlias(Context context, String alias);

    void deletePushAlias(Context context);
}
