package com.mivorio.dev4176.app207732;

final class TextFieldHandler extends com.a.a.a.a
{
    final String elementName;
    
    TextFieldHandler(final com.a.a.a.c type, final String path, final String[] functions, final String name)
    {
        super(type, path, functions);
        elementName = name;
    }

    @Override
    public final void a(final String text, final Object context)
    {
        final FeedItem item = (FeedItem)context;
        item.setField(elementName, text.replaceAll("^\\s+", ""));
    }
}
