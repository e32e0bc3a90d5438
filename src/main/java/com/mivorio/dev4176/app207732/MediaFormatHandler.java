/*
 * Pairs two attributes of a media content element. The url at index 0 is remembered. When the
 * format at index 1 equals "5", that url becomes the item's media_link. Other formats leave
 * media_link unchanged, and the switch ignores any other index.
 */
package com.mivorio.dev4176.app207732;

import xmlpath.HandlerType;
import xmlpath.PathHandler;

final class MediaFormatHandler extends PathHandler
{
    final RssSpec parent;

    private String url = "";
    private String format = "";

    MediaFormatHandler(final RssSpec parent, final HandlerType type, final String path, final String... attributeNames)
    {
        super(type, path, attributeNames);
        this.parent = parent;
    }

    @Override
    public final void handleAttribute(final int index, final String attribute, final Object context)
    {
        final FeedItem item = (FeedItem)context;
        switch(index)
        {
        case 0:
            url = attribute;
            break;
        case 1:
            format = attribute;
            if( format != null && format.equals("5") )
            {
                item.setField("media_link", url);
            }
            break;
        }
    }
}
