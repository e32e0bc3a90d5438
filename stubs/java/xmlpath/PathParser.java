// Stand-in for the XML path library that the feed handlers extend (no registry serves it):
// the parser, which reads a document namespace-aware with the platform's SAX parser and calls
// the handlers whose path is the current element's, all with one context object.
package xmlpath;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public final class PathParser extends DefaultHandler
{
    private final List handlers;
    private final ArrayList<String> paths = new ArrayList<String>();
    private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();
    private final ArrayList<Boolean> errors = new ArrayList<Boolean>();
    private Object context;

    public PathParser(final List handlers)
    {
        this.handlers = handlers;
    }

    public void parse(final InputStream in, final Object context) throws IOException, SAXException
    {
        this.context = context;
        paths.clear();
        texts.clear();
        errors.clear();
        try
        {
            final SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.newSAXParser().parse(in, this);
        }
        catch (final ParserConfigurationException e)
        {
            throw new SAXException(e);
        }
        catch (final IOException | SAXException e)
        {
            // the document broke off: every element still open ends in error
            markErrors();
            while (!paths.isEmpty())
            {
                endElement(null, null, null);
            }
            throw e;
        }
    }

    private static String step(final String uri, final String localName)
    {
        return uri == null || uri.length() == 0 ? localName : "[" + uri + "]" + localName;
    }

    private void markErrors()
    {
        for (int i = 0; i < errors.size(); i++)
        {
            errors.set(i, Boolean.TRUE);
        }
    }

    @Override
    public void startElement(final String uri, final String localName, final String qName, final Attributes attributes)
    {
        final String path = (paths.isEmpty() ? "" : paths.get(paths.size() - 1)) + "/" + step(uri, localName);
        paths.add(path);
        texts.add(new StringBuilder());
        errors.add(Boolean.FALSE);
        for (final Object o : handlers)
        {
            final PathHandler handler = (PathHandler)o;
            if (handler.kind == HandlerType.ATTRIBUTE && handler.path.equals(path))
            {
                for (int i = 0; i < handler.attributeNames.length; i++)
                {
                    final String name = handler.attributeNames[i];
                    final int end = name.startsWith("[") ? name.indexOf(']') : -1;
                    final String value = end < 0 ? attributes.getValue("", name)
                            : attributes.getValue(name.substring(1, end), name.substring(end + 1));
                    try
                    {
                        handler.handleAttribute(i, value, context);
                    }
                    catch (final RuntimeException e)
                    {
                        markErrors();
                    }
                }
            }
        }
    }

    @Override
    public void characters(final char[] ch, final int start, final int length)
    {
        texts.get(texts.size() - 1).append(ch, start, length);
    }

    @Override
    public void endElement(final String uri, final String localName, final String qName)
    {
        final int last = paths.size() - 1;
        final String path = paths.remove(last);
        final String text = texts.remove(last).toString();
        for (final HandlerType kind : new HandlerType[] { HandlerType.TEXT, HandlerType.END })
        {
            for (final Object o : handlers)
            {
                final PathHandler handler = (PathHandler)o;
                if (handler.kind == kind && handler.path.equals(path))
                {
                    try
                    {
                        if (kind == HandlerType.TEXT)
                        {
                            handler.handleText(text, context);
                        }
                        else
                        {
                            handler.handleEnd(errors.get(last).booleanValue(), context);
                        }
                    }
                    catch (final RuntimeException e)
                    {
                        markErrors();
                    }
                }
            }
        }
        errors.remove(last);
    }
}
