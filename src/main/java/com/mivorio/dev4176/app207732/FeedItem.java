/*
 * Holds the fields of one feed entry while it is being parsed. Path handlers call setField with a
 * key and a text or attribute value; ItemSaveHandler then stores the fields and calls reset() for
 * the next entry. Relative link and media link values are joined onto an xml:base. That base
 * starts from the feed-level base (feed_xmlbase), and item-level xmlbase segments extend it. reset
 * clears only per-entry fields, so feedBase, channelId and resolver carry over from entry to
 * entry.
 */
package com.mivorio.dev4176.app207732;

import android.content.ContentResolver;

public final class FeedItem
{
    String link;
    String mediaLink;
    String description;
    String pubDate;
    String title;
    String content;
    /**
     * Copied into pubDate on each reset. ItemSaveHandler compares against it to tell that no
     * pubdate element was seen.
     */
    String defaultPubDate;
    long channelId;

    String thumb;
    String updated;
    String encoded;

    /**
     * reset sets this to true, and ItemSaveHandler saves only valid items.
     */
    boolean valid;
    private String xmlBase, feedBase;

    ContentResolver resolver;

    FeedItem(final ContentResolver resolver, final long channelId)
    {
        this.resolver = resolver;
        this.channelId = channelId;

        // Must be assigned before reset(), because reset copies it into pubDate.
        defaultPubDate = DateHelper.defaultDate();
        
        reset();
        // Set after reset because reset never touches the feed-level base.
        feedBase = "";
    }

    public final void reset()
    {
        title = "";
        link = "";
        mediaLink = "";
        thumb = "";
        description = "";
        content = "";
        pubDate = defaultPubDate;
        updated = "";
        encoded = "";
        xmlBase = "";
        valid = true;
    }

    public final void setField(final String key, String value)
    {
        if (key == "title")
        {
            title = value;
        }
        else if (key == "link")
        {
            String newValue = value.startsWith("/") ? value.substring(1) : value; // remove leading /
            if (newValue != null)
            {
                if (!xmlBase.equals("") && newValue.indexOf("http://") == -1 && newValue.indexOf("https://") == -1)
                {
                    link = xmlBase + "/" + newValue;
                }
                else
                {
                    link = newValue;
                }
            }

            // strip NUL characters
            link = link.replaceAll("\0", "");
        }
        else if (key == "media_link")
        {
            String newValue = value.startsWith("/") ? value.substring(1) : value; // remove leading /
            if (newValue != null)
            {
                if (!xmlBase.equals("") && newValue.indexOf("http://") == -1 && newValue.indexOf("https://") == -1)
                {
                    mediaLink = xmlBase + "/" + newValue;
                }
                else
                {
                    mediaLink = newValue;
                }
            }

            // strip NUL characters
            mediaLink = mediaLink.replaceAll("\0", "");
        }
        else if (key == "description")
        {
            // append to any earlier text
            if (description.equals(""))
            {
                description = value;
            }
            else
            {
                description = description + " " + value;
            }
        }
        else if (key == "content")
        {
            // append to any earlier text
            if (content.equals(""))
            {
                content = value;
            }
            else
            {
                content = content + " " + value;
            }
        }
        else if (key == "pubdate")
        {
            // Dates are normalized as they arrive, so pubDate differs from defaultPubDate only
            // when a pubdate was actually parsed.
            pubDate = DateHelper.normalizeDate(value);
        }
        else if (key == "updated")
        {
            updated = DateHelper.normalizeDate(value);
        }
        else if (key == "thumb")
        {
            thumb = value;
        }
        else if (key == "encoded")
        {
            encoded = value;
        }
        else if (key == "xmlbase")
        {
            // One leading and one trailing slash are removed. The first item base is prefixed with
            // feedBase, and later ones nest. For example, feedBase "a/b" then "/c/" gives "a/b/c",
            // and a further "d" gives "a/b/c/d".
            String newValue = value.startsWith("/") ? value.substring(1) : value; // remove leading /
            if (newValue.endsWith("/"))
            {
                newValue = newValue.substring(0, newValue.length() - 1); // remove trailing /
            }
            if (xmlBase.equals(""))
            {
                if (!feedBase.equals(""))
                {
                    xmlBase = feedBase + "/" + newValue;
                }
                else
                {
                    xmlBase = newValue;
                }
            }
            else
            {
                xmlBase = xmlBase + "/" + newValue;
            }
        }
        else if (key == "feed_xmlbase")
        {
            // A last segment containing a dot is dropped: "a/b/feed.xml" becomes "a/b"; "a/b/"
            // also becomes "a/b". A host after "//" is kept: "http://a.com" stays as it is.
            int lastSlash = value.lastIndexOf("/");
            // When the only slash is at index 0, startsWith with offset -1 returns false, so
            // "/feed.xml" becomes "".
            if (lastSlash != -1 && !value.startsWith("//", lastSlash - 1) && value.indexOf(".", lastSlash) != -1)
            {
                value = value.substring(0, lastSlash);
            }
            value = value.endsWith("/") ? value.substring(0, (value.length() - 1)) : value; // remove trailing /
            feedBase = value;
        }
    }
}
