/*
 * Runs FeedParser on feeds under Robolectric and checks the rows it writes through the content
 * resolver, which rows() reads back for one channel id. Each test passes its own channel id, from
 * 7 to 10, and reads only that channel's rows. A FeedServer is started before each test and
 * stopped after it, so HTTP requests made while a test runs are answered from the server's files.
 * The last test checks DateHelper on its own.
 */
package com.mivorio.dev4176.app207732;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.xml.sax.SAXException;

import youtube.FeedServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeedParserTest
{
    /**
     * Both items are left open at the channel level, with no closing channel or rss tag, so a test
     * can either close the document or cut it short. The first item carries an HTML-escaped
     * description, a pubDate and a media:content. The second carries a 450-character description
     * and a thumbnail that the tests expect to end up stored as an empty string.
     */
    private static final String RSS = "<rss xmlns:media='http://search.yahoo.com/mrss/'><channel>"
            + "<item><title>One</title><link>http://example.com/1</link><description>&lt;p&gt;First &lt;b&gt;item&lt;/b&gt;&lt;/p&gt;</description>"
            + "<pubDate>Tue, 10 Jun 2003 04:00:00 GMT</pubDate><media:content url='http://example.com/1.mp4'/></item>"
            + "<item><title>Two</title><link>http://example.com/2</link><description>" + "x".repeat(450) + "</description>"
            + "<media:thumbnail url='http://i.ytimg.com/vi/missing/default.jpg'/></item>";

    /**
     * parse() writes through this resolver and rows() queries through it, so both see the same
     * provider.
     */
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private FeedServer server;

    @Before
    public void startServer() throws Exception
    {
        // The constructor already starts the server and points the JVM's HTTP proxy at it, so it
        // has to run before any parse.
        server = new FeedServer();
    }

    @After
    public void stopServer()
    {
        server.stop();
    }

    private void parse(final String document, final long channelId) throws Exception
    {
        // Encodes the string as UTF-8 and hands FeedParser the same resolver and a channel id,
        // just as the file-based test does with a file stream.
        new FeedParser().parse(new ByteArrayInputStream(document.getBytes(StandardCharsets.UTF_8)), resolver, channelId);
    }

    private Cursor rows(final long channelId)
    {
        // Returns every column, sorted by the link string. In xmlBaseJoinsOnlyRelativeLinks, the
        // link ending in /b therefore comes before the one under /videos/, because 'b' sorts
        // before 'v'.
        return resolver.query(Articles.CONTENT_URI, null, "channel_id = ?", new String[] { String.valueOf(channelId) }, "link");
    }

    private static String column(final Cursor cursor, final String name)
    {
        // getColumnIndexOrThrow throws if the column does not exist, so a renamed column fails the
        // test instead of reading index -1.
        return cursor.getString(cursor.getColumnIndexOrThrow(name));
    }

    @Test
    public void youtubeUploadsFeedIsStoredOnceWithThumbnails() throws Exception
    {
        // The same file is parsed twice, so the count of 3 below shows that the second pass adds
        // no duplicate rows.
        for (int i = 0; i < 2; i++)
        {
            // The path is relative to the working directory and names the folder that FeedServer
            // serves its files from.
            try (InputStream in = new FileInputStream("stubs/test/youtube/25954.xml"))
            {
                new FeedParser().parse(in, resolver, 7);
            }
        }
        final Cursor cursor = rows(7);
        assertEquals(3, cursor.getCount());
        cursor.moveToFirst();
        assertEquals("Spring concert", column(cursor, "title"));
        assertEquals("http://www.youtube.com/watch?v=v1", column(cursor, "link"));
        assertEquals("http://www.youtube.com/v/v1?version=3", column(cursor, "media_link"));
        assertEquals("The band's spring concert, filmed live.", column(cursor, "summary"));
        assertEquals("2013-05-01 10:20:30", column(cursor, "pubdate"));
        assertEquals("http://i.ytimg.com/vi/v1/default.jpg", column(cursor, "thumb"));
        // The article's URI, with the first column's value appended as its id, opens the stored
        // image. Decoding it to a width of 120 shows the picture bytes were stored, not just the
        // URL, and this relies on the NATIVE graphics mode set on the class.
        try (InputStream jpeg = resolver.openInputStream(ContentUris.withAppendedId(Articles.CONTENT_URI, cursor.getLong(0))))
        {
            assertEquals(120, BitmapFactory.decodeStream(jpeg).getWidth());
        }
    }

    @Test
    public void rssItemsKeepTheirOwnFields() throws Exception
    {
        parse(RSS + "</channel></rss>", 8);
        final Cursor cursor = rows(8);
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        // The escaped markup is unescaped and its tags dropped: "<p>First <b>item</b></p>" becomes
        // "First item".
        assertEquals("First item", column(cursor, "summary"));
        assertEquals("http://example.com/1.mp4", column(cursor, "media_link"));
        assertEquals("2003-06-10 04:00:00", column(cursor, "pubdate"));
        cursor.moveToNext();
        assertEquals("Two", column(cursor, "title"));
        // The 450-character description is cut to its first 300 characters.
        assertEquals("x".repeat(300), column(cursor, "summary"));
        // When the thumbnail cannot be fetched, thumb holds an empty string, not null.
        assertEquals("", column(cursor, "thumb"));
    }

    @Test
    public void documentBrokenOffInsideAnItemKeepsTheItemsBefore() throws Exception
    {
        try
        {
            // Cuts the document just before the second item's description. The parser reaches end
            // of input inside an open item and throws SAXException, and the first item, already
            // complete, must stay stored.
            parse(RSS.substring(0, RSS.indexOf("<description>xxx")), 9);
            // Reached only if parse returns without throwing, which would mean the cut document
            // was accepted.
            fail();
        }
        catch (final SAXException e)
        {
            final Cursor cursor = rows(9);
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("One", column(cursor, "title"));
        }
    }

    @Test
    public void xmlBaseJoinsOnlyRelativeLinks() throws Exception
    {
        // The feed's xml:base is the host root and each entry adds "videos/". The first entry has
        // the relative href "a"; the second has an absolute href and a media:content with
        // yt:format 5 inside media:group.
        parse("<feed xmlns='http://www.w3.org/2005/Atom' xmlns:media='http://search.yahoo.com/mrss/'"
                + " xmlns:yt='http://gdata.youtube.com/schemas/2007' xml:base='https://example.com'>"
                + "<entry xml:base='videos/'><link href='a'/></entry>"
                + "<entry xml:base='videos/'><link href='https://example.com/b'/><media:group>"
                + "<media:content url='https://example.com/b.mp4' yt:format='5'/></media:group></entry></feed>", 10);
        final Cursor cursor = rows(10);
        cursor.moveToFirst();
        assertEquals("https://example.com/b", column(cursor, "link"));
        assertEquals("https://example.com/b.mp4", column(cursor, "media_link"));
        cursor.moveToNext();
        // The relative href resolves against the entry's base joined onto the feed's base, giving
        // a path under videos/, while the absolute link above was kept unchanged.
        assertEquals("https://example.com/videos/a", column(cursor, "link"));
    }

    @Test
    public void datesTakeOneSortableForm()
    {
        assertEquals("2003-06-10 04:00:00", DateHelper.normalizeDate("Tue, 10 Jun 2003 04:00:00 GMT"));
        assertEquals("2013-05-01 10:20:30", DateHelper.normalizeDate("2013-05-01T10:20:30.000Z"));
        // The offset is taken out to give UTC: 10:20:30 at +02:00 becomes 08:20:30.
        assertEquals("2013-05-01 08:20:30", DateHelper.normalizeDate("2013-05-01T10:20:30+02:00"));
        // Text in no known date format comes back unchanged.
        assertEquals("yesterday", DateHelper.normalizeDate("yesterday"));
        // Only the layout of defaultDate is checked, since its value varies from run to run.
        assertTrue(DateHelper.defaultDate().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
    }
}
