/*
 * Keeps Twitter sign-in state in the default shared preferences. Only the presence of the token
 * key decides isAuthorized, not its value. Sign-in and sign-out both go through keep, which writes
 * synchronously with commit and then tells the one listener, if any is set.
 */
package com.mivorio.dev4176.app207732;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Signed in while an access token from Twitter's sign-in is kept in the app's preferences.
 */
final class TwitterSession
{
    private static final String ACCESS_TOKEN = "twitter_access_token";

    private final SharedPreferences preferences;
    private StateChangeListener listener;

    TwitterSession(final Context context)
    {
        // Default shared preferences, so every screen that reads them sees the same token.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    void setStateChangeListener(final StateChangeListener listener)
    {
        this.listener = listener;
    }

    boolean isAuthorized()
    {
        return preferences.contains(ACCESS_TOKEN);
    }

    void signIn()
    {
        keep(twitter.SignIn.requestAccessToken());
    }

    void signOut()
    {
        keep(null);
    }

    private void keep(final String accessToken)
    {
        // a null token removes the key
        preferences.edit().putString(ACCESS_TOKEN, accessToken).commit();
        // The listener is optional; with none set, the token still changes.
        if (listener != null)
        {
            listener.onStateChanged();
        }
    }
}
