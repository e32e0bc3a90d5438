/*
 * Static helpers that the app's activities share. They map the running activity to its position in
 * the activity_classes string array and build full class names from that array. They also set up
 * an action bar: title, home button, and a list navigation spinner filled from activity_titles.
 * Every action-bar method does nothing when given a null bar. The shared option menus are inflated
 * and dispatched here; an unhandled item returns false so the caller can pass it on.
 */
package com.mivorio.dev4176.app207732;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

final class ActivityHelper
{
    /**
     * Compares the runtime class name with package name + "." + each entry and returns the first
     * matching position, or -1 when none matches. For example, with package "a.b", the class
     * a.b.Main gives the index of the entry "Main".
     */
    static int findActivityIndex(final Context context)
    {
        final String[] activities = context.getResources().getStringArray(R.array.activity_classes);
        final String className = context.getClass().getName();
        final String prefix = context.getPackageName() + ".";
        for (int i = 0, l = activities.length; i < l; i ++)
        {
            if (className.equals(prefix + activities[i]))
            {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Matches entries case-insensitively and returns the package-qualified name, or "" when
     * nothing matches. The loop does not stop at a match, so when several entries differ only in
     * case, the last one is returned.
     */
    static String resolveActivityClass(final Context context, final String activityName)
    {
        final String[] activities = context.getResources().getStringArray(R.array.activity_classes);
        final String prefix = context.getPackageName() + ".";
        String className = "";
        for (final String activity : activities)
        {
            if (activityName.equalsIgnoreCase(activity))
            {
                className = prefix + activity;
            }
        }
        return className;
    }
    
    static void selectNavigationItem(final ActionBar actionBar, final int index)
    {
        if (actionBar != null)
        {
            actionBar.setSelectedNavigationItem(index);
        }
    }

    static void setActionBarTitle(final ActionBar actionBar, final String activityTitle)
    {
        if (actionBar != null)
        {
            actionBar.setTitle(activityTitle);
        }
    }
    
    /**
     * Shows the home icon and makes it clickable, so a tap reaches handleOptionsItem as
     * android.R.id.home. The later setDisplayHomeAsUpEnabled call is the one that takes effect, so
     * the up indicator ends switched off. The title shows only when displayTitle is true.
     */
    static void configureActionBar(final ActionBar actionBar, final boolean displayTitle)
    {
        if (actionBar != null)
        {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowTitleEnabled(displayTitle);
        }
    }
    
    static void inflateMenus(final MenuInflater inflater, final Menu menu)
    {
        inflater.inflate(R.menu.mivorio_preferences_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
    }
    
    /**
     * Returns true only when the item was acted on. The preferences item starts
     * MivorioPreferencesActivity with CLEAR_TOP, so an existing instance comes to the front
     * instead of a new one being stacked. The about item shows the activity's dialog 0. The home
     * item starts the launcher intent, or returns false when there is none. Unknown ids also
     * return false.
     */
    static boolean handleOptionsItem(final Activity activity, final MenuItem item)
    {
        boolean isHandled = true;
        switch (item.getItemId())
        {
        case R.id.preferences:
            final Intent prefIntent = new Intent(activity, MivorioPreferencesActivity.class);
            prefIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(prefIntent);
            break;
        case R.id.about:
            activity.showDialog(0);
            break;
        case android.R.id.home:
            final Intent intent = findLauncherIntent(activity);
            if (intent != null)
            {
                activity.startActivity(intent);
            }
            else
            {
                isHandled = false;
            }
            break;
        default:
            isHandled = false;
            break;
        }
        return isHandled;
    }
    
    /**
     * Loads the class named by activity_launcher_name from the app package. It returns null when
     * the resource is empty, when the class is not found (the stack trace is printed), when the
     * class is not an Activity, or when it is the current activity. The last case means home does
     * nothing inside the launcher itself.
     */
    private static Intent findLauncherIntent(final Context currentActivity)
    {
        Intent intent = null;
        
        final String packageName = currentActivity.getPackageName();
        final String activityName = currentActivity.getClass().getName();
        final String className = currentActivity.getResources().getString(R.string.activity_launcher_name);
        if (!className.equals(""))
        {
            try
            {
                final String fullLauncherClassName = packageName + "." + className;
                final Class<?> c = Class.forName(fullLauncherClassName);
                if (Activity.class.isAssignableFrom(c) && !activityName.equals(c.getName()))
                {
                    intent = new Intent(currentActivity, c);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
            catch (final ClassNotFoundException e)
            {
                e.printStackTrace();
            }
        }
        return intent;
    }
    
    /**
     * The assertion rejects the -1 that findActivityIndex returns for an unlisted activity. The
     * adapter uses the bar's themed context so the dropdown rows match the action bar's theme.
     * NavigationCallback receives the starting index.
     */
    static void setupNavigationSpinner(final ActionBar actionBar, final int selectedIndex)
    {
        Assert.assertTrue(selectedIndex >= 0);
        if (actionBar != null)
        {
            final Context context = actionBar.getThemedContext();
            final ArrayAdapter<CharSequence> list =
                    ArrayAdapter.createFromResource(context, R.array.activity_titles, R.layout.sherlock_spinner_dropdown_item);
            list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
            actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
            actionBar.setListNavigationCallbacks(list, new NavigationCallback(context, selectedIndex, actionBar));
        }
    }
}
