/*
 * Listens to one screen's navigation spinner, where selectedIndex is that screen's own position.
 */
package com.mivorio.dev4176.app207732;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

/**
 * Opens the screen chosen in the action bar's screen list, then puts the list back on the
 * current screen.
 */
final class NavigationCallback implements ActionBar.OnNavigationListener
{
    final Context context;
    final int selectedIndex;
    final ActionBar actionBar;

    NavigationCallback(final Context context, final int selectedIndex, final ActionBar actionBar)
    {
        this.context = context;
        this.selectedIndex = selectedIndex;
        this.actionBar = actionBar;
    }

    @Override
    public final boolean onNavigationItemSelected(final int itemPosition, final long itemId)
    {
        // Picking the current screen starts nothing.
        if (itemPosition != selectedIndex)
        {
            // Positions map one to one onto the activity_classes array, so its order must match
            // the spinner entries. Position 2 starts the class named third in the array.
            final String activity = context.getResources().getStringArray(R.array.activity_classes)[itemPosition];
            context.startActivity(new Intent().setClassName(context, ActivityHelper.resolveActivityClass(context, activity)));
            // Resetting the selection keeps this screen's entry shown when the user comes back.
            // The listener then gets its own index and does nothing.
            ActivityHelper.selectNavigationItem(actionBar, selectedIndex);
        }
        // Every position counts as handled.
        return true;
    }
}
