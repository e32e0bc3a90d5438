/*
 * Channel screen: 25960 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_25960 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube25960 extends YoutubeActivity
{
    public Youtube25960()
    {
        super(25960, R.string.feed_25960);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube25960Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube25960LongClickListener(this);
    }
}
