/*
 * Base for the app's screens. onCreate sets up the action bar by looking up this activity in
 * ActivityHelper's screen index. A listed screen gets the navigation spinner with its own entry
 * selected; any other screen shows only its title. Menus go through ActivityHelper, and dialog id
 * 0 is the About dialog, which shows the app name and version.
 */
package com.mivorio.dev4176.app207732;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * What the app's screens share: the screen list or the title in the action bar, the options menu
 * and the About dialog.
 */
abstract class MivorioActivity extends SherlockActivity
{
    @Override
    protected void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        final ActionBar actionBar = getSupportActionBar();
        final int index = ActivityHelper.findActivityIndex(this);
        // A negative index means the screen has no list entry, and the flag passed is true exactly
        // then.
        ActivityHelper.configureActionBar(actionBar, index < 0);
        if (index >= 0)
        {
            ActivityHelper.setupNavigationSpinner(actionBar, index);
            // Selecting after setup makes the spinner show this screen.
            ActivityHelper.selectNavigationItem(actionBar, index);
        }
        else
        {
            ActivityHelper.setActionBarTitle(actionBar, getTitle().toString());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu)
    {
        ActivityHelper.inflateMenus(getSupportMenuInflater(), menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // The superclass sees only the items that ActivityHelper did not handle.
        return ActivityHelper.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected Dialog onCreateDialog(final int id)
    {
        // Only dialog id 0 is built here; every other id goes to the platform.
        if (id != 0)
        {
            return super.onCreateDialog(id);
        }
        String version;
        try
        {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (final PackageManager.NameNotFoundException e)
        {
            // An unknown package leaves the version empty instead of failing the dialog.
            version = "";
        }
        return new AlertDialog.Builder(this)
                .setTitle(R.string.about)
                .setMessage(getString(R.string.about_text, getString(R.string.app_name), version))
                .create();
    }
}
