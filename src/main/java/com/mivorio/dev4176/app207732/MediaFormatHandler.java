package com.mivorio.dev4176.app207732;

final class MediaFormatHandler extends com.a.a.a.a
{
    final RssSpec parent;

    private String url = "";
    private String format = "";

    MediaFormatHandler(final RssSpec parent, final com.a.a.a.c type, final String path, final String... functions)
    {
        super(type, path, functions);
        this.parent = parent;
    }

    @Override
    public final void a(final int index, final String attribute, final Object context)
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
