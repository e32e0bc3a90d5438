/*
 * An IntentService, so intents run one at a time on a worker thread. Each one fetches the data Uri
 * over HTTP and passes the body to a fresh FeedParser for that channel. Any failure is shown as a
 * toast through the main looper.
 */
package com.mivorio.dev4176.app207732;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the feed at the intent's data Uri and stores its items under the channel id extra;
 * then broadcasts REFRESHED inside the app, whether or not it succeeded.
 */
public final class RssService extends IntentService
{
    static final String CHANNEL_ID = "channel_id";
    static final String REFRESHED = "com.mivorio.dev4176.app207732.REFRESHED";

    public RssService()
    {
        super("RssService");
    }

    @Override
    protected final void onHandleIntent(final Intent intent)
    {
        // Without the extra the channel id is 0, and both the parsed items and the broadcast carry
        // 0.
        final long channelId = intent.getLongExtra(CHANNEL_ID, 0);
        try
        {
            final HttpURLConnection connection = (HttpURLConnection)new URL(intent.getDataString()).openConnection();
            try (InputStream in = connection.getInputStream())
            {
                // The stream closes before the finally block disconnects.
                new FeedParser().parse(in, getContentResolver(), channelId);
            }
            finally
            {
                connection.disconnect();
            }
        }
        catch (final Exception e)
        {
            // Any failure ends here, from a malformed Uri to a parse error. The toast is posted to
            // the main looper because this method runs on a worker thread.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.download_failed, e)));
        }
        // setPackage limits delivery to this app, and the channel id lets each screen ignore
        // refreshes of other channels.
        sendBroadcast(new Intent(REFRESHED).setPackage(getPackageName()).putExtra(CHANNEL_ID, channelId));
    }
}
