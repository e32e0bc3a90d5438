/*
 * Starts the app from its launcher intent under Robolectric, on a fixed screen size, and runs the
 * feed service that the screen started. It then draws the window into a PNG and prints each list
 * row shown. The FeedServer stays up for the whole method and is stopped in finally, even when a
 * step throws.
 */
package com.mivorio.dev4176.app207732;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import youtube.FeedServer;

/**
 * The app's start on its host here, Robolectric, which the README's start command runs (the plain
 * test command leaves it out): the launcher screen, with the stand-in feed server answering for
 * YouTube, and the feed service that the screen starts. It writes target/screenshot.png and prints
 * the rows that the screen's list shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
public class StartExample
{
    @Test
    public void start() throws Exception
    {
        final FeedServer server = new FeedServer();
        try
        {
            final Context app = RuntimeEnvironment.getApplication();
            // The activity class comes from the package's launch intent rather than being named
            // here. Class.forName loads it, and asSubclass throws if it is not an Activity.
            final Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            final Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Runs the started service in-process and idles the main looper, so the list shows the
            // downloaded rows rather than only what was stored before.
            YoutubeScreenTest.runStartedService();

            final View screen = activity.getWindow().getDecorView();
            // The size comes from the decor view as laid out during setup under the class's
            // qualifiers, where xhdpi means 2 px per dp, so a width of 411dp gives 822 px.
            final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            // The target folder must already exist relative to the working directory, or
            // FileOutputStream throws.
            try (FileOutputStream out = new FileOutputStream("target/screenshot.png"))
            {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            final ListView list = (ListView)activity.findViewById(android.R.id.list);
            System.out.println(activity.getClass().getSimpleName() + ": " + list.getCount() + " videos");
            // getCount counts adapter items, while this loop covers only the child views that were
            // laid out, which may be fewer.
            for (int i = 0; i < list.getChildCount(); i++)
            {
                final View row = list.getChildAt(i);
                System.out.println("- " + ((TextView)row.findViewById(R.id.title)).getText() + " | "
                        + ((TextView)row.findViewById(R.id.summary)).getText()
                        + (((ImageView)row.findViewById(R.id.thumb)).getDrawable() != null ? " | thumbnail" : ""));
            }
            System.out.println("screenshot: target/screenshot.png");
        }
        finally
        {
            server.stop();
        }
    }
}
