/*
 * The base for feed layout descriptions. Subclasses supply the element paths and the entry path.
 * The shared methods append attribute and text handlers for thumbnails and media group elements to
 * the caller's list, and every path is built from getItemPath. In a path, a namespace URI in
 * brackets comes before the element's local name.
 */
package com.mivorio.dev4176.app207732;

import java.util.ArrayList;
import java.util.Map;

import xmlpath.HandlerType;

abstract class RssSpec
{
    public abstract Map getElementPaths();
    
    public void addHandlers(final ArrayList handlers)
    {
        // optional
    }
    
    /**
     * @param globalThumbnail also handle thumbnails inside the media group
     */
    public void addThumbnailHandlers(final ArrayList handlers, final boolean globalThumbnail)
    {
        // The item-level thumbnail handler is always added, and with globalThumbnail a second one
        // is added for the thumbnail inside the group. Both write thumb, so the value handled last
        // is the one kept.
        handlers.add(new ThumbnailHandler(this, HandlerType.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        if (globalThumbnail)
        {
            handlers.add(new GroupThumbnailHandler(this, HandlerType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        }
    }
    
    /**
     * Gets the path of the entry node used by the feed.
     */
    public abstract String getItemPath();
    
    public void addGroupHandlers(final ArrayList handlers)
    {
        handlers.add(new MediaThumbnailHandler(this, HandlerType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
        // The attribute names are listed in the order MediaFormatHandler reads them: url at index
        // 0, format at index 1.
        handlers.add(new MediaFormatHandler(
            this,
            HandlerType.ATTRIBUTE,
            getGroupPath() + "/[http://search.yahoo.com/mrss/]content",
            "url",
            "[http://gdata.youtube.com/schemas/2007]format"));
        // The group's upload date fills updated, which ItemSaveHandler uses when no pubdate was
        // found. The group description is appended to any item description through setField.
        FeedParser.addTextHandler(handlers, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
        FeedParser.addTextHandler(handlers, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }
    
    /**
     * Gets the path of the <media:group> node.
     */
    public String getGroupPath()
    {
        // With the RSS item path the result is "/rss/channel/item" followed by the bracketed media
        // namespace and "group".
        return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
    }
}
