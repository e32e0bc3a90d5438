/*
 * One share-history entry. SaveHistoryTask writes it as one XML element with these three fields as
 * attributes, and ReadHistoryTask reads it back.
 */
package com.mivorio.dev4176.app207732;

import android.content.ComponentName;

/**
 * One choice of a share target: which activity, when, and how much it counts.
 */
final class HistoricalRecord
{
    final ComponentName activity;
    final long time;
    final float weight;

    HistoricalRecord(final ComponentName activity, final long time, final float weight)
    {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
}
