/*
 * Parses each historical-record element's attributes into a HistoricalRecord. Records are gathered
 * in a local list first, so the model lock is held only for the merge. The merge and trim run
 * under instanceLock, which SaveHistoryTask also takes while copying. Sorting and notifying are
 * posted to the model's handler.
 */
package com.mivorio.dev4176.app207732;

import android.content.ComponentName;
import android.util.Log;
import android.util.Xml;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the history file that SaveHistoryTask writes into the model, older than any record added
 * meanwhile, then has the model re-sorted on its handler. A missing file is an empty history.
 */
final class ReadHistoryTask implements Runnable
{
    final ActivityModel model;

    ReadHistoryTask(final ActivityModel model)
    {
        this.model = model;
    }

    @Override
    public final void run()
    {
        final List records = new ArrayList();
        // Opened by name from the app's private files; try-with-resources closes it on every path.
        try (InputStream in = model.context.openFileInput(model.historyFileName))
        {
            final XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int type = parser.next(); type != XmlPullParser.END_DOCUMENT; type = parser.next())
            {
                // Only record start tags count; the wrapper element and any text are skipped.
                if (type == XmlPullParser.START_TAG && SaveHistoryTask.RECORD.equals(parser.getName()))
                {
                    // The values are the text SaveHistoryTask wrote: a flattened component name,
                    // milliseconds as a long, and the weight as a float.
                    records.add(new HistoricalRecord(
                            ComponentName.unflattenFromString(parser.getAttributeValue(null, SaveHistoryTask.ACTIVITY)),
                            Long.parseLong(parser.getAttributeValue(null, SaveHistoryTask.TIME)),
                            Float.parseFloat(parser.getAttributeValue(null, SaveHistoryTask.WEIGHT))));
                }
            }
        }
        catch (final FileNotFoundException e)
        {
            // No file yet means nothing to merge, and the model is left untouched.
            return;
        }
        catch (final XmlPullParserException | IOException e)
        {
            Log.e(ActivityModel.TAG, "Error reading historical records: " + model.historyFileName, e);
            // A read or parse error drops every record parsed so far, since none has been merged
            // yet.
            return;
        }
        synchronized (model.instanceLock)
        {
            // Inserting at index 0 instead of appending puts the older file records ahead of the
            // newer ones.
            model.historyRecords.addAll(0, records);
            // Trimming in the same lock means the size limit already holds when the lock is
            // released.
            model.trimHistory();
        }
        // Posting moves sorting and listener calls onto the handler's thread instead of this one.
        model.handler.post(model::sortAndNotify);
    }
}
