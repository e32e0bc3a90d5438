/*
 * Handles taps on share menu entries. The tapped item's id is used as an index into the
 * ActivityModel for the provider's context and history file, and any intent it returns is started.
 * The click always counts as handled, even when no intent comes back.
 */
package com.mivorio.dev4176.app207732;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareItemClickListener implements MenuItem.OnMenuItemClickListener
{
    final ShareActionProvider provider;

    ShareItemClickListener(final ShareActionProvider provider)
    {
        this.provider = provider;
    }

    @Override
    public final boolean onMenuItemClick(final MenuItem item)
    {
        final int shareIntentIndex = item.getItemId();
        final Intent theShareIntent = ActivityModel.get(provider.context, provider.shareHistoryFileName).chooseActivity(shareIntentIndex);
        if( theShareIntent != null )
        {
            provider.context.startActivity(theShareIntent);
        }
        return true;
    }
}
