package com.mivorio.dev4176.app207732;

final class XmlBaseHandler extends com.a.a.a.a
{
    final AtomSpec parent;
    
    XmlBaseHandler(final AtomSpec parent, final com.a.a.a.c type, final String path, final String... functions)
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
