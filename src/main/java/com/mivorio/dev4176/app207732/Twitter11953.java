/*
 * Twitter sign-in screen: two views switch between the signed-out and signed-in states, and clicks
 * call TwitterSession to sign in or out. A TwitterCallback listens for session state changes. It
 * is also run once at the end of onCreate, so it acts at opening as well as after each change.
 */
package com.mivorio.dev4176.app207732;

import android.os.Bundle;
import android.view.View;

public final class Twitter11953 extends MivorioActivity implements View.OnClickListener
{
    TwitterSession session;
    private View signIn;
    private View signedIn;

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter);
        signIn = findViewById(R.id.sign_in);
        signedIn = findViewById(R.id.signed_in);
        signIn.setOnClickListener(this);
        findViewById(R.id.sign_out).setOnClickListener(this);
        session = new TwitterSession(this);
        final StateChangeListener callback = new TwitterCallback(this);
        session.setStateChangeListener(callback);
        callback.onStateChanged();
    }

    @Override
    public final void onClick(final View view)
    {
        // Any other view is the sign-out button, the only other view with this listener.
        if (view == signIn)
        {
            session.signIn();
        }
        else
        {
            session.signOut();
        }
    }

    void showAuthorized()
    {
        signIn.setVisibility(View.GONE);
        signedIn.setVisibility(View.VISIBLE);
    }

    void showUnauthorized()
    {
        signIn.setVisibility(View.VISIBLE);
        signedIn.setVisibility(View.GONE);
    }
}
