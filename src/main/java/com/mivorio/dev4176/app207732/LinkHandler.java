package com.mivorio.dev4176.app207732;

final class LinkHandler extends com.a.a.a.a
{
    final AtomSpec parent;
    
    private String type = "";
    private String rel = "";
    private String href = "";

    LinkHandler(final AtomSpec parent, final com.a.a.a.c type, final String path, final String... functions)
    {
        super(type, path, functions);
        this.parent = parent;
    }
    
    @Override
    public final void a(final int index, final String attribute, final Object context)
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
            // The link is kept only when type is null or text/html and rel is null, self or
            // alternate.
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
