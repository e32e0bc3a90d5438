// Stand-in for the XML path library that the feed handlers extend (no registry serves it):
// the kinds of handler.
package xmlpath;

public enum HandlerType
{
    /** Called at the element's start, once for each attribute named in the handler's attributeNames. */
    ATTRIBUTE,
    /** Called at the element's end with its text. */
    TEXT,
    /** Called at the element's end, telling whether anything inside it went wrong. */
    END
}
