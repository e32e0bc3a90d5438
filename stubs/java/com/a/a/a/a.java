// Stand-in for the XML path library that the feed handlers extend (no registry serves it):
// a handler for the elements at one path, such as "/rss/channel/item" or
// "/[http://www.w3.org/2005/Atom]feed/[http://www.w3.org/2005/Atom]entry".
package com.a.a.a;

public abstract class a
{
    final c kind;
    final String path;
    final String[] functions;

    protected a(final c kind, final String path, final String... functions)
    {
        this.kind = kind;
        this.path = path;
        this.functions = functions;
    }

    /** ATTRIBUTE: the value of the attribute functions[index], or null when it is absent. */
    public void a(final int index, final String value, final Object context)
    {
    }

    /** TEXT: the element's text. */
    public void a(final String text, final Object context)
    {
    }

    /** END: errored when a handler inside the element threw, or the document broke off in it. */
    public void a(final boolean errored, final Object context)
    {
    }
}
