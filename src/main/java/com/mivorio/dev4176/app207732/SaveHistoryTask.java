/*
 * Writes the model's history as one historical-records element holding a historical-record element
 * per entry. Each entry element has activity, time and weight attributes. ReadHistoryTask uses the
 * same name constants, so renaming one would stop saved files from being read. The list is copied
 * under instanceLock so the file write runs without holding the lock.
 */
package com.mivorio.dev4176.app207732;

import android.content.Context;
import android.util.Log;
import android.util.Xml;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

/**
 * Writes the model's history records to its history file in the app's private files.
 */
final class SaveHistoryTask implements Runnable
{
    /**
     * Element and attribute names; ReadHistoryTask parses with these same constants.
     */
    static final String RECORDS = "historical-records";
    static final String RECORD = "historical-record";
    static final String ACTIVITY = "activity";
    static final String TIME = "time";
    static final String WEIGHT = "weight";

    final ActivityModel model;

    SaveHistoryTask(final ActivityModel model)
    {
        this.model = model;
    }

    @Override
    public final void run()
    {
        final List records;
        synchronized (model.instanceLock)
        {
            // The copy is a snapshot: records added during the write wait for the next save.
            records = new ArrayList(model.historyRecords);
        }
        // MODE_PRIVATE replaces the whole file on each save.
        try (OutputStream out = model.context.openFileOutput(model.historyFileName, Context.MODE_PRIVATE))
        {
            final XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out, "UTF-8");
            serializer.startDocument("UTF-8", true);
            serializer.startTag(null, RECORDS);
            for (final Object o : records)
            {
                final HistoricalRecord record = (HistoricalRecord)o;
                serializer.startTag(null, RECORD);
                // ComponentName.unflattenFromString reverses this text when the file is read.
                serializer.attribute(null, ACTIVITY, record.activity.flattenToString());
                serializer.attribute(null, TIME, String.valueOf(record.time));
                serializer.attribute(null, WEIGHT, String.valueOf(record.weight));
                serializer.endTag(null, RECORD);
            }
            serializer.endTag(null, RECORDS);
            serializer.endDocument();
        }
        catch (final IOException e)
        {
            // A failed write is only logged; the history in memory is untouched.
            Log.e(ActivityModel.TAG, "Error writing historical records: " + model.historyFileName, e);
        }
    }
}
