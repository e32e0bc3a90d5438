/*
 * Channel screen: 25958 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_25958 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube25958 extends YoutubeActivity
{
    public Youtube25958()
    {
        super(25958, R.string.feed_25958);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube25958Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube25958LongClickListener(this);
    }
}
