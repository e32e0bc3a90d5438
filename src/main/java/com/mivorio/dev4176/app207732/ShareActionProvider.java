/*
 * Share menu item with no action view, only a sub-menu. The sub-menu is rebuilt from the
 * ActivityModel stored under shareHistoryFileName each time it is prepared. setShareIntent hands
 * the intent to the model under that same name, so the intent and the history meet by file name.
 * YoutubeActivity sets shareAvailability and reads visibilityCheck to show or hide the item.
 */
package com.mivorio.dev4176.app207732;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

/**
 * A share item whose sub-menu lists the apps that take the share intent, the most used first.
 */
public final class ShareActionProvider extends ActionProvider
{
    static final String DEFAULT_SHARE_HISTORY_FILE_NAME = "share_history.xml";

    final Context context;
    /**
     * This is the key for ActivityModel.get. Changing it after setShareIntent makes the sub-menu
     * read a different model.
     */
    String shareHistoryFileName = DEFAULT_SHARE_HISTORY_FILE_NAME;
    ShareAvailability shareAvailability;
    final VisibilityCheck visibilityCheck = new ShareVisibilityCheck(this);

    public ShareActionProvider(final Context context)
    {
        super(context);
        this.context = context;
    }

    void setShareIntent(final Intent intent)
    {
        ActivityModel.get(context, shareHistoryFileName).setIntent(intent);
    }

    @Override
    public final View onCreateActionView()
    {
        return null;
    }

    @Override
    public final boolean hasSubMenu()
    {
        return true;
    }

    @Override
    public final void onPrepareSubMenu(final SubMenu subMenu)
    {
        // Clearing first stops entries from piling up each time the sub-menu opens.
        subMenu.clear();
        final ActivityModel model = ActivityModel.get(context, shareHistoryFileName);
        final PackageManager packageManager = context.getPackageManager();
        for (int i = 0, l = model.size(); i < l; i++)
        {
            final ResolveInfo info = model.getResolveInfo(i);
            // Item id and order are both the model index, so the third entry gets id 2 and stays
            // third.
            subMenu.add(0, i, i, info.loadLabel(packageManager))
                    .setIcon(info.loadIcon(packageManager))
                    .setOnMenuItemClickListener(new ShareItemClickListener(this));
        }
    }
}
