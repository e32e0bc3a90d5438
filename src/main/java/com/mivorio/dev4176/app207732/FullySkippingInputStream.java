/*
 * A stream wrapper whose skip keeps going until n bytes are skipped or the stream ends. When the
 * wrapped skip returns 0, it reads one byte to tell a stall apart from the end of the stream. At
 * the end of the stream the loop stops and returns fewer than n. ItemSaveHandler wraps image
 * downloads in it before decoding.
 */
package com.mivorio.dev4176.app207732;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class FullySkippingInputStream extends FilterInputStream
{
    public FullySkippingInputStream(final InputStream in)
    {
        super(in);
    }
    
    @Override
    public final long skip(final long n) throws IOException
    {
        long tot = 0;
        long skipped = 0;
        while (tot < n)
        {
            skipped = in.skip(n - tot);
            if (skipped == 0)
            {
                if (read() < 0)
                {
                    break;
                }
                else
                {
                    skipped = 1;
                }
            }
            tot += skipped;
        }
        return tot;
    }
}
