/*
 * Runs when the parser finishes an item element and turns the collected FeedItem into a row
 * inserted at Articles.CONTENT_URI. Empty description, content and date are filled from fallbacks,
 * and a plain-text summary is built. Any thumbnail is downloaded, decoded at reduced size and
 * written as JPEG through the new row's output stream. An errored item is only reset and never
 * saved. A saved item is reset afterwards, so the same object can collect the next entry.
 */
package com.mivorio.dev4176.app207732;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

import xmlpath.HandlerType;
import xmlpath.PathHandler;

final class ItemSaveHandler extends PathHandler
{
    final FeedParser owner;
    
    ItemSaveHandler(final FeedParser owner, final HandlerType type, final String path, final String... attributeNames)
    {
        super(type, path, attributeNames);
        this.owner = owner;
    }
    
    @Override
    public final void handleEnd(final boolean errored, final Object context)
    {
        final FeedItem item = (FeedItem)context;
        if (errored)
        {
            item.reset(); // ready for next item, ignoring one that had error
        }
        else if (item.valid)
        {
            final ContentValues values = new ContentValues();
            
            // Encoded text fills whichever of description and content is still empty.
            if ((item.description == null || item.description.equals("")) && item.encoded != null && !item.encoded.equals(""))
            {
                item.description = item.encoded;
            }
            
            if ((item.content == null || item.content.equals("")) && item.encoded != null && !item.encoded.equals(""))
            {
                item.content = item.encoded;
            }
            
            // If pubDate still equals the default, no pubdate element was seen, so the updated
            // date stands in for it.
            if (item.pubDate.equals(item.defaultPubDate) && item.updated != null && !item.updated.equals(""))
            {
                item.pubDate = item.updated;
            }
            
            values.put("title", item.title);
            values.put("link", item.link);
            values.put("media_link", item.mediaLink);
            values.put("description", item.description);
            values.put("content", item.content);
            values.put("channel_id", item.channelId);
            values.put("pubdate", item.pubDate);
            values.put("updated", item.updated);
            values.put("thumb", item.thumb);
            
            // The summary comes from the description, or from the content when the description is
            // empty. Jsoup parses it and only the body text is kept, so "<p>Hi <b>there</b></p>"
            // becomes "Hi there". It is then cut to the first 300 characters.
            String source = item.description;
            if (source == null || source.equals(""))
            {
                source = item.content;
            }
            
            Document doc = Jsoup.parse(source);
            if (doc == null)
            {
                doc = Jsoup.parseBodyFragment(source);
            }
            if (doc != null)
            {
                source = doc.body().text();
            }
            final String summary = source.length() > 300 ? source.substring(0, 300) : source;
            values.put("summary", summary);
            
            // The image is read twice. The first decode reads only the bounds to choose a sample
            // size; the second, on a freshly opened URL stream, decodes the pixels. When the
            // bounds are unknown, thumbOpts becomes null and the image is decoded at full size.
            Bitmap bitmap = null;
            if (item.thumb != null && !item.thumb.equals(""))
            {
                BufferedInputStream buf = null;
                InputStream is = null;
                BitmapFactory.Options thumbOpts = null;
                try
                {
                    //save space by loading image bounds, then scaling it if too big
                    is = (InputStream)new URL(item.thumb).getContent();
                    buf = new BufferedInputStream(is, 4096);
                    final FullySkippingInputStream skippingInputStream = new FullySkippingInputStream(buf);
                    thumbOpts = new BitmapFactory.Options();
                    thumbOpts.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(skippingInputStream, null, thumbOpts);
                    // BitmapFactory leaves outWidth and outHeight at -1 when it cannot read the
                    // bounds.
                    final boolean scaled = thumbOpts.outWidth != -1 && thumbOpts.outHeight != -1;
                    
                    // determine smallest scale
                    if (scaled)
                    {
                        final int targetDimension = 100;
                        // Scales from the side that is further from 100 pixels. For 800x600 the
                        // width is 700 away and the height 500 away, so the width is used.
                        final boolean scalingFromHeight = Math.abs(thumbOpts.outHeight - targetDimension) >= Math.abs(thumbOpts.outWidth - targetDimension);
                        // Only images of at least 40000 pixels are subsampled. The divide is an
                        // integer divide, and the exponent is floored to a power of two. For
                        // 800x600: 800/100 = 8, log2 8 = 3, so inSampleSize is 8 and the result is
                        // about 100x75. For 150x300: 300/100 = 3, floor(log2 3) = 1, so the sample
                        // size is 2.
                        if (thumbOpts.outHeight * thumbOpts.outWidth >= targetDimension * 400)
                        {
                            /* positive power of 2 closest to the necessary scale of the dimension */
                            thumbOpts.inSampleSize =
                                    (int)Math.pow(
                                        2d,
                                        Math.floor(Math.log((scalingFromHeight ? thumbOpts.outHeight / targetDimension : thumbOpts.outWidth / targetDimension))
                                            / Math.log(2d)));
                        }
                        thumbOpts.inJustDecodeBounds = false;
                    }
                    else
                    {
                        thumbOpts = null;
                    }

                    // reload image using parameters
                    buf.close();
                    if (is != null)
                    {
                        is.close();
                    }
                    is = (InputStream)new URL(item.thumb).getContent();
                    buf = new BufferedInputStream(is, 4096);
                    bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(buf), null, thumbOpts);
                    // When the decode fails, the thumb column is cleared so the row does not name
                    // an image that was never stored.
                    if (bitmap == null)
                    {
                        values.put("thumb", "");
                    }
                    buf.close();
                    if (is != null)
                    {
                        is.close();
                    }
                }
                catch (final Exception e)
                {
                    // Any download or decode exception also clears thumb, but the row is still
                    // inserted.
                    values.put("thumb", "");
                }
            }

            // The row is inserted first so that its returned URI can be opened for writing the
            // image bytes.
            final Uri newArticleUri = item.resolver.insert(Articles.CONTENT_URI, values);
            
            if (bitmap != null)
            {
                OutputStream os = null;
                try
                {
                    os = item.resolver.openOutputStream(newArticleUri, "w");
                    // Written as JPEG at quality 50. If the write fails, the row stays without
                    // image data.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
                    os.flush();
                    os.close();
                }
                catch (final Exception e)
                {
                    // ignored
                }
            }
            item.reset(); // ready for next item
        }
    }
}
