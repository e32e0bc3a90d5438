package com.mivorio.dev4176.app207732;

import xmlpath.HandlerType;
import xmlpath.PathHandler;

/**
 * Handles the attributes of an Atom link element by index: 0 is rel, 1 is type, 2 is href. rel and
 * type are kept in fields until href arrives, so they must be delivered first. href becomes the
 * item link only when type is null or "text/html", and rel is null, "self" or "alternate".
 */
final class LinkHandler extends PathHandler
{
    final AtomSpec parent;
    
    private String type = "";
    private String rel = "";
    private String href = "";

    LinkHandler(final AtomSpec parent, final HandlerType type, final String path, final String... attributeNames)
    {
        super(type, path, attributeNames);
        this.parent = parent;
    }
    
    @Override
    public final void handleAttribute(final int index, final String attribute, final Object context)
    {
        final FeedItem item = (FeedItem)context;
        switch (index)
        {
        case 0:
            rel = attribute;
            break;
        case 1:
            type = attribute;
            break;
        case 2:
            href = attribute;
            if ((type == null || type.equals("text/html")) && (rel == null || rel.equals("self") || rel.equals("alternate")))
            {
                item.setField("link", attribute);
            }
            break;
        default:
            // not interested
            break;
        }
    }
}
