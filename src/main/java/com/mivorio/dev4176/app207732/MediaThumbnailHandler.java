/*
 * Copies each received attribute value into the current item's thumb, overwriting any earlier
 * thumbnail. addGroupHandlers registers it for the thumbnail inside the media group.
 */
package com.mivorio.dev4176.app207732;

import xmlpath.HandlerType;
import xmlpath.PathHandler;

final class MediaThumbnailHandler extends PathHandler
{
    final RssSpec parent;

    MediaThumbnailHandler(final RssSpec parent, final HandlerType type, final String path, final String... attributeNames)
    {
        super(type, path, attributeNames);
        this.parent = parent;
    }

    @Override
    public final void handleAttribute(final int index, final String url, final Object context)
    {
        final FeedItem item = (FeedItem)context;
        item.setField("thumb", url);
    }
}
