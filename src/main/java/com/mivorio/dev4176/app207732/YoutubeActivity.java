/*
 * Lists one channel's Articles rows through a SimpleCursorAdapter and starts RssService when the
 * list is empty or a refresh is forced. The service replies with a REFRESHED broadcast carrying
 * the channel id. The receiver registered in onCreate then swaps in a fresh cursor and fades the
 * progress view. A long press builds a text share intent and invalidates the menu, so that
 * onPrepareOptionsMenu hands it to the share provider.
 */
package com.mivorio.dev4176.app207732;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * A YouTube channel's screen: its stored videos, newest first, refreshed by RssService from the
 * channel's uploads feed; a long-pressed video can be shared.
 */
abstract class YoutubeActivity extends MivorioActivity implements ShareAvailability, SimpleCursorAdapter.ViewBinder
{
    /**
     * The same value is used as the channel_id column and as the RssService extra.
     */
    final long channelId;
    /**
     * This holds a string resource id whose text is the feed Uri, not the Uri itself.
     */
    final int feedUrlId;
    private RefreshCallback refreshCallback;
    private View progress;
    private SimpleCursorAdapter adapter;
    /**
     * Null until the first long press, and stays set after it.
     */
    private Intent shareIntent;
    MenuItem shareItem;
    private ShareActionProvider shareProvider;

    /**
     * Every refresh broadcast in the app arrives here; only this channel's id is acted on.
     */
    private final BroadcastReceiver refreshed = new BroadcastReceiver()
    {
        @Override
        public void onReceive(final Context context, final Intent intent)
        {
            if (intent.getLongExtra(RssService.CHANNEL_ID, 0) == channelId)
            {
                // changeCursor closes the old cursor, so no cursor is left open after a refresh.
                adapter.changeCursor(queryVideos());
                final Animation fade = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
                fade.setAnimationListener(new HideOnAnimationEndListener(progress));
                progress.startAnimation(fade);
            }
        }
    };

    YoutubeActivity(final long channelId, final int feedUrlId)
    {
        this.channelId = channelId;
        this.feedUrlId = feedUrlId;
    }

    abstract RefreshCallback createRefreshCallback();

    abstract AdapterView.OnItemLongClickListener createLongClickListener();

    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube);
        progress = findViewById(R.id.progress);
        final ListView list = (ListView)findViewById(android.R.id.list);
        list.setEmptyView(findViewById(android.R.id.empty));
        // Columns map to views by position: title, summary and thumb. Flag 0 means no automatic
        // requery; the broadcast receiver supplies new cursors instead.
        adapter = new SimpleCursorAdapter(this, R.layout.video_row, queryVideos(),
                new String[] { "title", "summary", "thumb" }, new int[] { R.id.title, R.id.summary, R.id.thumb }, 0);
        adapter.setViewBinder(this);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener(createLongClickListener());
        refreshCallback = createRefreshCallback();
        // Registering before refresh means an early broadcast is not missed.
        registerReceiver(refreshed, new IntentFilter(RssService.REFRESHED));
        // With the setting off, only an empty channel fetches when the screen opens.
        refresh(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(MivorioPreferencesActivity.REFRESH_ON_OPEN, false));
    }

    @Override
    protected void onDestroy()
    {
        // Pairs with the registration in onCreate; the adapter then drops its cursor and closes
        // it.
        unregisterReceiver(refreshed);
        adapter.changeCursor(null);
        super.onDestroy();
    }

    private Cursor queryVideos()
    {
        // A null sort order takes the default order from Articles.
        return getContentResolver().query(Articles.CONTENT_URI, null, "channel_id = ?", new String[] { String.valueOf(channelId) }, null);
    }

    /**
     * Unless forced, a channel with stored videos keeps them as they are.
     */
    void refresh(final boolean force)
    {
        // On a first open with 0 rows the feed is fetched even without force. On a later open with
        // 30 rows it is fetched only when forced.
        if (force || adapter.getCount() == 0)
        {
            progress.setVisibility(View.VISIBLE);
            // The feed Uri goes in as the intent data and the channel id as an extra, matching
            // what RssService reads.
            startService(new Intent(this, RssService.class).setData(Uri.parse(getString(feedUrlId)))
                    .putExtra(RssService.CHANNEL_ID, channelId));
        }
    }

    void handleItemLongClick(final int position)
    {
        // getItem returns the adapter's cursor moved to this position, so both values are read
        // before anything moves it again.
        final Cursor video = (Cursor)adapter.getItem(position);
        shareIntent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, video.getString(video.getColumnIndexOrThrow("title")))
                .putExtra(Intent.EXTRA_TEXT, video.getString(video.getColumnIndexOrThrow("link")));
        // Invalidating the menu re-runs onPrepareOptionsMenu, which passes the new intent on.
        supportInvalidateOptionsMenu();
    }

    @Override
    public final boolean isShareAvailable()
    {
        return shareIntent != null;
    }

    /**
     * A video's thumbnail is read from its row's Uri, where its thumb is not empty.
     */
    @Override
    public final boolean setViewValue(final View view, final Cursor cursor, final int columnIndex)
    {
        // Only the thumb view is handled here; returning false lets the adapter bind title and
        // summary as text. An empty thumb sets a null image, which clears any image a recycled row
        // still showed. Otherwise the row's Uri is loaded, which Articles.openFile maps to
        // thumb_<id>.jpg.
        if (view.getId() != R.id.thumb)
        {
            return false;
        }
        ((ImageView)view).setImageURI(cursor.getString(columnIndex).length() == 0 ? null
                : ContentUris.withAppendedId(Articles.CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id"))));
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        getSupportMenuInflater().inflate(R.menu.youtube_options_menu, menu);
        shareItem = menu.findItem(R.id.share);
        shareProvider = (ShareActionProvider)shareItem.getActionProvider();
        shareProvider.shareAvailability = this;
        // super adds ActivityHelper's menus after this screen's own items.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu)
    {
        if (shareIntent != null)
        {
            shareProvider.setShareIntent(shareIntent);
        }
        shareItem.setVisible(shareProvider.visibilityCheck.isVisible());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        if (item.getItemId() == R.id.refresh)
        {
            // The refresh item goes to the subclass's callback rather than calling refresh
            // directly.
            refreshCallback.onRefresh();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
