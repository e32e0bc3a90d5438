/*
 * Channel screen: 25955 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_25955 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube25955 extends YoutubeActivity
{
    public Youtube25955()
    {
        super(25955, R.string.feed_25955);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube25955Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube25955LongClickListener(this);
    }
}
