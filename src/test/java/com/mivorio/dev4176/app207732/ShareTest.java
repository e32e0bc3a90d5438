/*
 * Tests sharing a video through ShareActionProvider, and the ActivityModel that orders share
 * targets by the choices recorded for them. The setup registers two targets, mail and chat, for a
 * text/plain send intent with Robolectric's package manager, so every model built on that intent
 * sees exactly these two, mail first. The first test runs from a long press on the list to a
 * started share, then loads the history file that the choice saved into a second model. The second
 * test records a weight directly.
 */
package com.mivorio.dev4176.app207732;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.ListView;

import com.actionbarsherlock.internal.view.menu.MenuBuilder;
import com.actionbarsherlock.internal.view.menu.MenuItemImpl;
import com.actionbarsherlock.view.SubMenu;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Models are set to this intent, and the registered resolve infos answer intents that match
     * it.
     */
    private final Intent sendText = new Intent(Intent.ACTION_SEND).setType("text/plain");

    @Before
    public void installTwoShareApps()
    {
        for (final String name : new String[] { "mail", "chat" })
        {
            final ResolveInfo info = new ResolveInfo();
            // This label becomes the submenu title. The loop order, mail then chat, is the order
            // before any choice is recorded.
            info.nonLocalizedLabel = name;
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example." + name;
            info.activityInfo.name = "com.example." + name + ".Share";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(sendText, info);
        }
    }

    private static SubMenu subMenu(final ShareActionProvider provider)
    {
        // Builds a fresh menu on each call and lets the provider fill it, so each call shows the
        // order of targets at that moment.
        final SubMenu menu = new MenuBuilder(provider.context).addSubMenu("share");
        provider.onPrepareSubMenu(menu);
        return menu;
    }

    @Test
    public void longPressedVideoIsSharedAndTheChoiceComesFirstFromThenOn() throws Exception
    {
        // The launcher is filled from the uploads feed, and its share item stays hidden until a
        // row is long-pressed.
        final Youtube25954 screen = YoutubeScreenTest.openLauncherWithVideos();
        assertFalse(screen.shareItem.isVisible());
        final ListView list = (ListView)screen.findViewById(android.R.id.list);
        // Calls the long-click listener directly for row 1, passing that row's view and id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, list.getItemIdAtPosition(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.shareItem.isVisible());

        final ShareActionProvider provider = (ShareActionProvider)screen.shareItem.getActionProvider();
        final SubMenu menu = subMenu(provider);
        assertEquals(2, menu.size());
        assertEquals("mail", menu.getItem(0).getTitle());
        ((MenuItemImpl)menu.getItem(1)).invoke();
        final Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.chat.Share", started.getComponent().getClassName());
        assertEquals("http://www.youtube.com/watch?v=v1", started.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("chat", subMenu(provider).getItem(0).getTitle());

        // a new run reads the saved history back
        final File saved = app.getFileStreamPath(ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
        // The history file may not be complete yet, so this waits up to 100 × 50 ms = 5 s for it
        // to exist and end with its closing "records>" tag before copying it.
        for (int i = 0; i < 100 && !(saved.exists() && new String(Files.readAllBytes(saved.toPath())).endsWith("records>")); i++)
        {
            Thread.sleep(50);
        }
        // Files.copy fails if new_run.xml already exists. Under the name "new_run", the second
        // model reads the copied history without sharing state with the provider's model.
        Files.copy(saved.toPath(), app.getFileStreamPath("new_run.xml").toPath());
        final ActivityModel model = ActivityModel.get(app, "new_run");
        model.setIntent(sendText);
        // The order is read from the history file and may change only after main-looper work runs,
        // so this idles the looper until mail is no longer first, giving up after 5 s.
        for (int i = 0; i < 100 && model.getResolveInfo(0).activityInfo.packageName.endsWith("mail"); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("com.example.chat", model.getDefaultActivity().activityInfo.packageName);
    }

    @Test
    public void recordedWeightLiftsAnEntryAboveTheFirst()
    {
        final ActivityModel model = ActivityModel.get(app, "weights");
        model.setIntent(sendText);
        final ResolveInfo second = model.getResolveInfo(1);
        // A weight on index 1 moves that entry ahead of the first one: it becomes the default and
        // its index becomes 0.
        model.recordWeight(1);
        assertEquals(second, model.getDefaultActivity());
        assertEquals(0, model.getActivityIndex(second));
    }
}
