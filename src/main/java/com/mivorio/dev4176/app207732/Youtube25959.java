/*
 * Channel screen: 25959 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_25959 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube25959 extends YoutubeActivity
{
    public Youtube25959()
    {
        super(25959, R.string.feed_25959);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube25959Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube25959LongClickListener(this);
    }
}
