/*
 * Channel screen: 26071 is the channel_id of its Articles rows and refresh broadcasts, and
 * feed_26071 holds its feed Uri; the hooks are its own classes.
 */
package com.mivorio.dev4176.app207732;

import android.widget.AdapterView;

public final class Youtube26071 extends YoutubeActivity
{
    public Youtube26071()
    {
        super(26071, R.string.feed_26071);
    }

    @Override
    final RefreshCallback createRefreshCallback()
    {
        return new Youtube26071Callback(this);
    }

    @Override
    final AdapterView.OnItemLongClickListener createLongClickListener()
    {
        return new Youtube26071LongClickListener(this);
    }
}
