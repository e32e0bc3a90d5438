/*
 * Checks navigation under Robolectric: the action bar's list of screens, the options menu items
 * and the home button, and that a preference keeps its state across new activity instances.
 * Robolectric records activity starts without running them, so nextStarted reads the next recorded
 * intent, and a test builds the activity from that intent when it needs the new screen.
 */
package com.mivorio.dev4176.app207732;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest
{
    private static Intent nextStarted()
    {
        // Each call takes the next recorded intent off the queue, so calls must come in the order
        // the activities were started. It returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void screenListOpensTheChosenScreen()
    {
        final Youtube25954 launcher = Robolectric.setupActivity(Youtube25954.class);
        launcher.getSupportActionBar().setSelectedNavigationItem(9);
        // The selection is handled through the main looper, so the looper is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        final Intent twitter = nextStarted();
        assertEquals(Twitter11953.class.getName(), twitter.getComponent().getClassName());
        // The launcher's own selection goes back to 0, while the screen built from the intent
        // opens with item 9 selected.
        assertEquals(0, launcher.getSupportActionBar().getSelectedNavigationIndex());
        final Twitter11953 screen = Robolectric.buildActivity(Twitter11953.class, twitter).setup().get();
        assertEquals(9, screen.getSupportActionBar().getSelectedNavigationIndex());
    }

    @Test
    public void optionsMenuOpensPreferencesAboutAndTheLauncher()
    {
        final Youtube25954 launcher = Robolectric.setupActivity(Youtube25954.class);
        // clickMenuItem returns true only when the activity handled the item.
        assertTrue(shadowOf(launcher).clickMenuItem(R.id.preferences));
        assertEquals(MivorioPreferencesActivity.class.getName(), nextStarted().getComponent().getClassName());

        assertTrue(shadowOf(launcher).clickMenuItem(R.id.about));
        final AlertDialog about = (AlertDialog)ShadowDialog.getLatestDialog();
        // Reads the text of the dialog's message view to check the about box's content.
        assertEquals("Mivorio, version 1.0", ((TextView)about.findViewById(android.R.id.message)).getText().toString());

        // On the launcher, home is not handled; on Twitter11953 it is handled and starts
        // Youtube25954.
        assertFalse(shadowOf(launcher).clickMenuItem(android.R.id.home));
        final Twitter11953 twitter = Robolectric.setupActivity(Twitter11953.class);
        assertTrue(shadowOf(twitter).clickMenuItem(android.R.id.home));
        final Intent home = nextStarted();
        assertEquals(Youtube25954.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void preferenceKeepsItsState()
    {
        MivorioPreferencesActivity preferences = Robolectric.setupActivity(MivorioPreferencesActivity.class);
        CheckBoxPreference refresh = (CheckBoxPreference)preferences.findPreference("refresh_on_open");
        assertFalse(refresh.isChecked());
        final ListView list = preferences.getListView();
        // Clicking the list's first row toggles refresh_on_open and saves it, so the new instance
        // below reads it as checked. This relies on that checkbox being the first row in the list.
        list.performItemClick(list.getChildAt(0), 0, 0);
        preferences = Robolectric.setupActivity(MivorioPreferencesActivity.class);
        refresh = (CheckBoxPreference)preferences.findPreference("refresh_on_open");
        assertTrue(refresh.isChecked());
        assertEquals("Preferences", preferences.getSupportActionBar().getTitle());
    }
}
