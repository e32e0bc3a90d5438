/*
 * Passes the non-null value at index 0 to the current item as xmlbase. setField nests that value
 * under the feed base or any earlier item base, and relative links that follow are resolved
 * against the result. Other indexes are ignored.
 */
package com.mivorio.dev4176.app207732;

import xmlpath.HandlerType;
import xmlpath.PathHandler;

final class XmlBaseHandler extends PathHandler
{
    final AtomSpec parent;
    
    XmlBaseHandler(final AtomSpec parent, final HandlerType type, final String path, final String... attributeNames)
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
            if (attribute != null)
            {
                item.setField("xmlbase", attribute);
            }
            break;
        default:
            // not interested
            break;
        }
    }
}
