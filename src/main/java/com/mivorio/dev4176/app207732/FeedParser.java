/*
 * Builds one list of path handlers from both the RSS and the Atom spec, so a single PathParser
 * pass fills a FeedItem from either format. Each element path becomes a text handler that copies
 * the element's text into the field with that key. The ITEM path instead gets a handler that fires
 * at the element's end. parse runs the finished list over one stream for one channel.
 */
package com.mivorio.dev4176.app207732;

import android.content.ContentResolver;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.xml.sax.SAXException;

import xmlpath.HandlerType;
import xmlpath.PathParser;

/**
 * Reads RSS 2.0 and Atom feeds alike, storing each item as an Articles row.
 */
final class FeedParser
{
    /**
     * Filled completely by the constructor and reused by every parse call on this instance.
     */
    private final ArrayList handlers = new ArrayList();

    FeedParser()
    {
        // RSS comes first, then Atom; the list is complete before any parse.
        addSpec(new RssItemSpec(true));
        addSpec(new AtomSpec());
    }

    private void addSpec(final RssSpec spec)
    {
        for (final Object o : spec.getElementPaths().entrySet())
        {
            final Map.Entry entry = (Map.Entry)o;
            final String key = (String)entry.getKey();
            final String path = (String)entry.getValue();
            if (key.equals("ITEM"))
            {
                // This fires at the end tag of the item, after the text handlers of its child
                // elements have run.
                handlers.add(new ItemSaveHandler(this, HandlerType.END, path));
            }
            else
            {
                addTextHandler(handlers, key, path);
            }
        }
        spec.addHandlers(handlers);
        spec.addThumbnailHandlers(handlers, true);
        spec.addGroupHandlers(handlers);
    }

    static void addTextHandler(final ArrayList handlers, final String key, final String path)
    {
        // Text handlers match on no attributes, so the attribute array is empty.
        handlers.add(new TextFieldHandler(HandlerType.TEXT, path, new String[0], key));
    }

    void parse(final InputStream in, final ContentResolver resolver, final long channelId) throws IOException, SAXException
    {
        new PathParser(handlers).parse(in, new FeedItem(resolver, channelId));
    }
}
