package com.mivorio.dev4176.app207732;

final class MediaThumbnailHandler extends com.a.a.a.a
{
    final RssSpec parent;

    MediaThumbnailHandler(final RssSpec parent, final com.a.a.a.c type, final String path, final String... functions)
    {
        super(type, path, functions);
        this.parent = parent;
    }

    @Override
    public final void a(final int index, final String url, final Object context)
    {
        final FeedItem item = (FeedItem)context;
        item.setField("thumb", url);
    }
}
