/*
 * Channel screen: 26070 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_26070 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube26070 extends YoutubeActivity
{
    public Youtube26070()
    {
        super(26070, R.string.feed_26070);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube26070Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube26070LongClickListener(this);
    }
}
