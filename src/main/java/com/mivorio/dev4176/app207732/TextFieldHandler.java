/*
 * Sends element text to the current FeedItem under the key given at construction. Leading
 * whitespace is removed but trailing whitespace is kept, so "  Hello " becomes "Hello ".
 */
package com.mivorio.dev4176.app207732;

import xmlpath.HandlerType;
import xmlpath.PathHandler;

final class TextFieldHandler extends PathHandler
{
    final String elementName;
    
    TextFieldHandler(final HandlerType type, final String path, final String[] attributeNames, final String name)
    {
        super(type, path, attributeNames);
        elementName = name;
    }

    @Override
    public final void handleText(final String text, final Object context)
    {
        final FeedItem item = (FeedItem)context;
        item.setField(elementName, text.replaceAll("^\\s+", ""));
    }
}
