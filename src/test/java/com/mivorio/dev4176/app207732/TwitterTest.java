/*
 * Checks that signing in on Twitter11953 carries over to a new instance of the screen until
 * sign-out, judged by which of the sign-in and signed-in views is visible.
 */
package com.mivorio.dev4176.app207732;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest
{
    private static void assertSignedIn(final Twitter11953 screen, final boolean signedIn)
    {
        // Exactly one of the two views shows: sign_in when signed out, signed_in when signed in.
        assertEquals(signedIn ? View.GONE : View.VISIBLE, screen.findViewById(R.id.sign_in).getVisibility());
        assertEquals(signedIn ? View.VISIBLE : View.GONE, screen.findViewById(R.id.signed_in).getVisibility());
    }

    @Test
    public void signInLastsUntilSignOut()
    {
        Twitter11953 screen = Robolectric.setupActivity(Twitter11953.class);
        assertSignedIn(screen, false);
        screen.findViewById(R.id.sign_in).performClick();
        assertSignedIn(screen, true);
        // A new activity instance has to read the signed-in state back from storage, since nothing
        // is carried over from the earlier instance.
        screen = Robolectric.setupActivity(Twitter11953.class);
        assertSignedIn(screen, true);
        screen.findViewById(R.id.sign_out).performClick();
        assertSignedIn(screen, false);
    }
}
