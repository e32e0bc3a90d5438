/*
 * Gives FeedParser the Atom paths. Each key names the item field that takes its text from that
 * path, and "ITEM" marks the entry element whose end saves the item. addHandlers adds attribute
 * handlers for entry links and for xml:base on both the entry and the feed root. Each step of a
 * path puts the namespace in brackets before the local name.
 */
package com.mivorio.dev4176.app207732;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import xmlpath.HandlerType;

/**
 * Atom feeds such as YouTube's uploads feeds; keys match FeedItem.setField keys.
 */
public final class AtomSpec extends RssSpec
{
    private static final String ATOM = "[http://www.w3.org/2005/Atom]";
    private static final String FEED = "/" + ATOM + "feed";
    private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

    @Override
    public final Map getElementPaths()
    {
        final Map paths = new HashMap();
        paths.put("title", getItemPath() + "/" + ATOM + "title");
        // Atom's summary fills the same description field that RSS items use.
        paths.put("description", getItemPath() + "/" + ATOM + "summary");
        paths.put("content", getItemPath() + "/" + ATOM + "content");
        paths.put("pubdate", getItemPath() + "/" + ATOM + "published");
        paths.put("updated", getItemPath() + "/" + ATOM + "updated");
        paths.put("ITEM", getItemPath());
        return paths;
    }

    @Override
    public final void addHandlers(final ArrayList handlers)
    {
        // Each entry link is read through its rel, type and href attributes.
        handlers.add(new LinkHandler(this, HandlerType.ATTRIBUTE, getItemPath() + "/" + ATOM + "link", "rel", "type", "href"));
        handlers.add(new XmlBaseHandler(this, HandlerType.ATTRIBUTE, getItemPath(), XML_BASE));
        // xml:base is also read on the feed root, not only on each entry.
        handlers.add(new FeedXmlBaseHandler(this, HandlerType.ATTRIBUTE, FEED, XML_BASE));
    }

    @Override
    public final String getItemPath()
    {
        return FEED + "/" + ATOM + "entry";
    }
}
