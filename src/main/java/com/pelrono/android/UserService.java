/*
 * Keeps one current user in memory and stores it as JSON under a single key through SharedUtils,
 * restoring it lazily in getUser. init must supply the concrete User class first, since getUser
 * needs it to parse the stored JSON or build an empty fallback. save and remove update memory and
 * storage, then notify the optional delegate. updateAlias asks the delegate to register the user's
 * token as a push alias only while the alias flag is unset.
 */
package com.pelrono.android;

import android.content.Context;
import android.text.TextUtils;

import com.http.network.model.user.User;
import com.http.network.task.ObjectMapperFactory;
import com.work.util.SharedUtils;

import java.lang.reflect.Constructor;

public class UserService {
    private static UserService INSTANCE = null;
    private User mCurrentUser = null;
    private UserServiceDelegate delegate;
    /**
     * Set through setAlias and cleared by remove; while true, updateAlias does nothing.
     */
    private boolean isAlias = false;
    private Class<? extends User> userClass;
    private final static String USER_DATA_KEY = "user_data_key";

    public static UserService getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UserService();
        }
        return INSTANCE;
    }

    private UserService() {

    }

    public void setDelegate(UserServiceDelegate delegate) {
        this.delegate = delegate;
    }

    public void init(Class<? extends User> userClass) {
        this.userClass = userClass;
    }

    public void save(User user) {
        // A null user is ignored, so save cannot clear the user; remove does that.
        if (user != null) {
            mCurrentUser = user;
            SharedUtils.putData(USER_DATA_KEY, ObjectMapperFactory.getObjectMapper().model2JsonStr(mCurrentUser));
            if (delegate != null) {
                delegate.onUserSave(user);
            }
        }
    }

    public void remove() {
        mCurrentUser = null;
        // Resetting the flag lets the next user's updateAlias register an alias again.
        isAlias = false;
        SharedUtils.removeData(USER_DATA_KEY);
        if (delegate != null) {
            delegate.onUserRemove();
        }
    }

    public void setAlias(boolean alias) {
        isAlias = alias;
    }


    public void updateAlias(Context context) {
        // An empty fallback user has no token, so no alias is set for it.
        if (!isAlias && getUser() != null && !TextUtils.isEmpty(getUser().getToken())) {
            if (delegate != null) {
                delegate.setPushAlias(context, getUser().getToken());
            }
        }
    }

    public void deleteAlias(Context context) {
        if (delegate != null) {
            delegate.deletePushAlias(context);
        }
    }

    public User getUser() {
        if (mCurrentUser == null) {
            String userJson = SharedUtils.getString(USER_DATA_KEY);
            if (!TextUtils.isEmpty(userJson) && userClass != null) {
                try {
                    // A parse failure is swallowed, leaving the user null so the fallback below
                    // runs.
                    mCurrentUser = ObjectMapperFactory.getObjectMapper().json2Model(userJson, userClass);
                } catch (Exception e) {
                }
            }
        }
        // Nothing stored: fall back to an empty instance of the configured user class
        if (mCurrentUser == null && userClass != null) {
            try {
                // This needs a no-argument constructor; otherwise getUser returns null. The
                // fallback is cached, so storage is not read again until remove.
                Constructor<? extends User> cons = userClass.getDeclaredConstructor();
                mCurrentUser = cons.newInstance();
            } catch (Exception ignored) {
            }

        }
        return mCurrentUser;
    }
}
