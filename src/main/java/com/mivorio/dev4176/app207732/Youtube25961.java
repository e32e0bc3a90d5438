/*
 * Channel screen: 25961 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_25961 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube25961 extends YoutubeActivity
{
    public Youtube25961()
    {
        super(25961, R.string.feed_25961);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube25961Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube25961LongClickListener(this);
    }
}
