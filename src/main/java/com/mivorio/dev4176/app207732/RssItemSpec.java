/*
 * Describes the RSS layout. It maps FeedItem field keys to element paths under /rss/channel/item,
 * with the "ITEM" key marking the entry element itself. A new map is built on each call. When
 * enabled in the constructor, a media content url handler is added. getItemPath is the base from
 * which RssSpec builds its thumbnail and group paths.
 */
package com.mivorio.dev4176.app207732;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xmlpath.HandlerType;

public final class RssItemSpec extends RssSpec
{
    private boolean includeMediaContent = false;
    
    public RssItemSpec(final boolean allowMediaContent)
    {
        includeMediaContent = allowMediaContent;
    }
    
    @Override
    public final Map getElementPaths()
    {
        final Map paths = new HashMap();
        paths.put("title", "/rss/channel/item/title");
        paths.put("link", "/rss/channel/item/link");
        paths.put("description", "/rss/channel/item/description");
        paths.put("pubdate", "/rss/channel/item/pubDate");
        paths.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
        paths.put("ITEM", "/rss/channel/item");
        return paths;
    }

    @Override
    public final void addHandlers(final ArrayList handlers)
    {
        if (includeMediaContent)
        {
            handlers.add(new MediaContentHandler(this, HandlerType.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url"));
        }
    }

    @Override
    public final String getItemPath()
    {
        return "/rss/channel/item";
    }
}
