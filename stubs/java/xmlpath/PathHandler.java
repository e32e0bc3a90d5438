// Stand-in for the XML path library that the feed handlers extend (no registry serves it):
// a handler for the elements at one path, such as "/rss/channel/item" or
// "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry".
package xmlpath;

public abstract class PathHandler
{
    final HandlerType kind;
    final String path;
    final String[] attributeNames;

    protected PathHandler(final HandlerType kind, final String path, final String... attributeNames)
    {
        this.kind = kind;
        this.path = path;
        this.attributeNames = attributeNames;
    }

    /** ATTRIBUTE: the value of the attribute attributeNames[index], or null when it is absent. */
    public void handleAttribute(final int index, final String value, final Object context)
    {
    }

    /** TEXT: the element's text. */
    public void handleText(final String text, final Object context)
    {
    }

    /** END: errored when a handler inside the element threw, or the document broke off in it. */
    public void handleEnd(final boolean errored, final Object context)
    {
    }
}
