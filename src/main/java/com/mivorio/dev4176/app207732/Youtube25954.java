/*
 * Channel screen: 25954 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_25954 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube25954 extends YoutubeActivity
{
    public Youtube25954()
    {
        super(25954, R.string.feed_25954);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube25954Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube25954LongClickListener(this);
    }
}
