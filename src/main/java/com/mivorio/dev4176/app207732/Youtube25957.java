/*
 * Channel screen: 25957 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_25957 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube25957 extends YoutubeActivity
{
    public Youtube25957()
    {
        super(25957, R.string.feed_25957);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube25957Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube25957LongClickListener(this);
    }
}
