/*
 * Settings screen loaded from the preferences XML. It is not a MivorioActivity, so it sets up the
 * action bar itself, the same way as a screen outside the navigation list: title only, no spinner.
 * Menu items go through ActivityHelper, as on the other screens.
 */
package com.mivorio.dev4176.app207732;

import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.MenuItem;

public final class MivorioPreferencesActivity extends SherlockPreferenceActivity
{
    /** Off by default: a screen with stored videos then refreshes only when asked to. */
    static final String REFRESH_ON_OPEN = "refresh_on_open";

    @Override
    protected final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        final ActionBar actionBar = getSupportActionBar();
        // true, as for every screen without a navigation entry.
        ActivityHelper.configureActionBar(actionBar, true);
        ActivityHelper.setActionBarTitle(actionBar, getTitle().toString());
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
