/*
 * Tests the YouTube screens. Opening one starts RssService for its channel's feed, the service's
 * result fills the list or a failure shows a toast, and refresh_on_open decides whether a screen
 * opened on stored rows refreshes. Robolectric only records service starts, so runStartedService
 * runs the recorded one by hand. ShareTest and StartExample reuse it and openLauncherWithVideos.
 */
package com.mivorio.dev4176.app207732;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import youtube.FeedServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class YoutubeScreenTest
{
    /** Runs the feed service that the screen started, if any, and lets the screen take its end. */
    static boolean runStartedService()
    {
        // Takes the next recorded service start off the queue; it is null when the screen started
        // none.
        final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        if (intent != null)
        {
            // Calls onHandleIntent directly on the test thread, so the download and storing finish
            // before the looper is idled.
            Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        }
        // Lets the main looper run one second of posted work, which is how the screen takes up the
        // service's result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return intent != null;
    }

    static Youtube25954 openLauncherWithVideos() throws Exception
    {
        // The server has to be up while the service runs. It is stopped before the screen is
        // returned, so a later refresh needs a new server, as the first test starts one.
        final FeedServer server = new FeedServer();
        try
        {
            final Youtube25954 screen = Robolectric.setupActivity(Youtube25954.class);
            assertTrue(runStartedService());
            return screen;
        }
        finally
        {
            server.stop();
        }
    }

    private static String title(final Activity screen, final int row)
    {
        // getChildAt only finds rows that have been laid out, which holds for all three rows here.
        return ((TextView)((ListView)screen.findViewById(android.R.id.list)).getChildAt(row).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void refreshShowsTheChannelsVideosNewestFirstOnce() throws Exception
    {
        final Youtube25954 screen = openLauncherWithVideos();
        final ListView list = (ListView)screen.findViewById(android.R.id.list);
        assertEquals(3, list.getCount());
        // Rows are ordered newest first, so the newest video is row 0 and the oldest is row 2.
        assertEquals("Summer rehearsal", title(screen, 0));
        assertEquals("Studio tour", title(screen, 2));
        assertNotNull(((ImageView)list.getChildAt(0).findViewById(R.id.thumb)).getDrawable());
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());

        final FeedServer server = new FeedServer();
        try
        {
            shadowOf(screen).clickMenuItem(R.id.refresh);
            // Fetching the same feed again leaves the count at 3, because stored videos are not
            // added twice.
            assertTrue(runStartedService());
        }
        finally
        {
            server.stop();
        }
        assertEquals(3, list.getCount());

        // a screen opened on stored videos leaves them, unless the preference asks for a refresh
        Robolectric.setupActivity(Youtube25954.class);
        // Videos are stored by now, so a newly opened screen starts no service.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        // commit writes the preference at once, so the next screen reads it.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putBoolean("refresh_on_open", true).commit();
        Robolectric.setupActivity(Youtube25954.class);
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void failedRefreshShowsToastAndHidesProgress() throws Exception
    {
        // Starting a server leaves the JVM's proxy properties set to its port, and stopping it
        // leaves nothing listening there, so the download fails with ConnectException.
        new FeedServer().stop();
        final Youtube25954 screen = Robolectric.setupActivity(Youtube25954.class);
        // Progress stays visible until the recorded service has run.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.progress).getVisibility());
        assertTrue(runStartedService());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Could not update the videos: java.net.ConnectException"));
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
        // With no rows stored, the list's empty view is shown.
        assertEquals(View.VISIBLE, screen.findViewById(android.R.id.empty).getVisibility());
    }

    @Test
    public void eachScreenOpensOnItsOwnChannel()
    {
        final Class[] screens = { Youtube25954.class, Youtube25955.class, Youtube25957.class, Youtube25958.class,
            Youtube25959.class, Youtube25960.class, Youtube25961.class, Youtube26070.class, Youtube26071.class };
        for (final Class screen : screens)
        {
            // The digits after "Youtube" in each class name must appear as the user in the feed
            // URL and as the CHANNEL_ID extra: Youtube26070 gives "26070" and 26070.
            final String id = screen.getSimpleName().substring("Youtube".length());
            Robolectric.setupActivity(screen);
            // Only the start intent is checked and the service is never run, so no server is
            // needed here.
            final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals("http://gdata.youtube.com/feeds/api/users/" + id + "/uploads?v=2", intent.getDataString());
            assertEquals(Long.parseLong(id), intent.getLongExtra(RssService.CHANNEL_ID, 0));
        }
    }
}
