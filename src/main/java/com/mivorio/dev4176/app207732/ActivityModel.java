/*
 * Keeps one shared, history-ranked list of the activities that can handle an intent, one model per
 * history name. get() hands out the registered instance and, on first use, queues a history read
 * on a single background executor. setIntent() queries the package manager, wraps each result in
 * an ActivityEntry, and sorts the entries through the WeightSorter before notifying observers.
 * chooseActivity() and recordWeight() append a HistoricalRecord, trim the history, queue a save
 * and re-sort. Every locked access to the lists and flags goes through instanceLock.
 */
package com.mivorio.dev4176.app207732;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.DataSetObservable;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

class ActivityModel extends DataSetObservable
{
  static final String TAG = ActivityModel.class.getSimpleName();
  private static final Object REGISTRY_LOCK;
  private static final Map MODEL_REGISTRY;
  /**
   * A single worker thread runs the read and save tasks one at a time, in the order they were
   * submitted.
   */
  private static final Executor HISTORY_EXECUTOR;
  private Intent queryIntent;
  final Object instanceLock;
  final Context context;
  private final List activities;
  final List historyRecords;
  private ChooseActivityListener listener;
  private WeightSorter sorter;
  /**
   * Largest number of history records kept; trimHistory drops the oldest records beyond it.
   */
  private int historyLimit;
  private boolean readPending;
  private boolean historyRead;
  boolean historyChanged;
  final Handler handler;
  final String historyFileName;

  static
  {
    REGISTRY_LOCK = new Object();
    MODEL_REGISTRY = new HashMap();
    HISTORY_EXECUTOR = Executors.newSingleThreadExecutor();
  }

  private ActivityModel(Context context, String name)
  {
    this.instanceLock = new Object();
    this.activities = new ArrayList();
    this.historyRecords = new ArrayList();
    this.sorter = new DefaultWeightSorter(this);
    this.historyLimit = 50;
    this.readPending = true;
    this.historyRead = false;
    this.historyChanged = true;
    this.handler = new Handler();
    this.context = context.getApplicationContext();
    // Adds the .xml suffix when it is missing, so "recent" becomes "recent.xml". A null or empty
    // name is kept as is, and then no read or save task is ever queued.
    if ((!TextUtils.isEmpty(name)) && (!name.endsWith(".xml")))
      this.historyFileName = (name + ".xml");
    else
      this.historyFileName = name;
  }

  /**
   * Returns the model registered under name, creating it on the first request. The context is used
   * only at creation, so later callers share the first caller's application context.
   */
  public static ActivityModel get(Context context, String name)
  {
    synchronized (REGISTRY_LOCK) {
      ActivityModel model = (ActivityModel)MODEL_REGISTRY.get(name);
      if (model == null) {
        model = new ActivityModel(context, name);
        MODEL_REGISTRY.put(name, model);
      }

      synchronized (model.instanceLock) {
        // Both flags start true, so the first get for a name queues the read and sets historyRead,
        // which addHistoryRecord requires.
        if ((model.readPending) && (model.historyChanged)) {
          model.readPending = false;
          model.historyRead = true;
          if (!TextUtils.isEmpty(model.historyFileName)) {
            HISTORY_EXECUTOR.execute(new ReadHistoryTask(model));
          }
        }
      }
      return model;
    }
  }

  private boolean addHistoryRecord(HistoricalRecord record)
  {
    boolean added;
    synchronized (this.instanceLock) {
      added = this.historyRecords.add(record);
      if (added) {
        this.historyChanged = true;
        trimHistory();

        // Java monitors are reentrant, so this inner block on the same lock is entered without
        // blocking. The append, save scheduling and re-sort all happen under one hold of
        // instanceLock.
        synchronized (this.instanceLock) {
          if (!this.historyRead)
            throw new IllegalStateException("No preceding call to #readHistoricalData");
          if (this.historyChanged) {
            this.historyChanged = false;
            this.readPending = true;
            if (!TextUtils.isEmpty(this.historyFileName)) {
              HISTORY_EXECUTOR.execute(new SaveHistoryTask(this));
            }
          }
        }

        sortAndNotify();
      }
    }
    return added;
  }

  final void sortAndNotify()
  {
    synchronized (this.instanceLock) {
      // When there are no activities or no sorter, nothing is sorted and no observer is notified.
      if ((this.sorter != null) && (!this.activities.isEmpty())) {
        this.sorter.sort(this.activities, Collections.unmodifiableList(this.historyRecords));
        notifyChanged();
      }
    }
  }

  final void trimHistory()
  {
    // Takes no lock itself; its shown caller already holds instanceLock. Example: 53 records
    // against the limit of 50 removes index 0 three times, dropping the three oldest appended
    // records.
    int i = this.historyRecords.size() - this.historyLimit;
    if (i <= 0) {
      return;
    }
    this.historyChanged = true;
    for (int j = 0; j < i; j++)
      this.historyRecords.remove(0);
  }

  public final int size()
  {
    synchronized (this.instanceLock) {
      return this.activities.size();
    }
  }

  public final int getActivityIndex(ResolveInfo resolveInfo)
  {
    // Matches entries by reference, not by equals, and reads the list without taking instanceLock;
    // returns -1 when no entry holds that ResolveInfo.
    List entries = this.activities;
    int i = entries.size();
    for (int j = 0; j < i; j++) {
      ActivityEntry entry = (ActivityEntry)entries.get(j);
      if (entry.resolveInfo == resolveInfo)
        return j;
    }
    return -1;
  }

  public final ResolveInfo getResolveInfo(int index)
  {
    synchronized (this.instanceLock) {
      return ((ActivityEntry)this.activities.get(index)).resolveInfo;
    }
  }

  public final void setIntent(Intent intent)
  {
    synchronized (this.instanceLock) {
      // Compared by reference, so passing the same Intent object again does nothing, even if its
      // contents have changed.
      if (this.queryIntent != intent) {
        this.queryIntent = intent;
        this.activities.clear();
        if (this.queryIntent != null) {
          List<ResolveInfo> resolveInfos = this.context.getPackageManager().queryIntentActivities(this.queryIntent, 0);

          int j = resolveInfos.size();
          for (int i = 0; i < j; i++) {
            ResolveInfo resolveInfo = resolveInfos.get(i);
            this.activities.add(new ActivityEntry(this, resolveInfo));
          }
          sortAndNotify();
          // sortAndNotify sends no notification for an empty list, so observers hear of it here.
          if (this.activities.isEmpty()) {
            notifyChanged();
          }
        } else {
          notifyChanged();
        }
      }
    }
  }

  public final void setListener(ChooseActivityListener listener)
  {
    this.listener = listener;
  }

  public final Intent chooseActivity(int n)
  {
    // An index outside the list makes ArrayList.get throw before anything is recorded.
    ActivityEntry activityEntry = (ActivityEntry)this.activities.get(n);
    ComponentName cn = new ComponentName(activityEntry.resolveInfo.activityInfo.packageName, activityEntry.resolveInfo.activityInfo.name);
    Intent ci = new Intent(this.queryIntent);
    ci.setComponent(cn);
    if (this.listener != null)
    {
      // A true answer from the listener cancels the choice: null is returned and no history record
      // is added.
      if (this.listener.onChooseActivity())
      {
        return null;
      }
    }
    this.addHistoryRecord(new HistoricalRecord(cn, System.currentTimeMillis(), 1.0F));
    return ci;
  }

  public final ResolveInfo getDefaultActivity()
  {
    synchronized (this.instanceLock) {
      if (!this.activities.isEmpty()) {
        ActivityEntry activityEntry = (ActivityEntry)this.activities.get(0);
        return activityEntry.resolveInfo;
      }
      return null;
    }
  }

  public final void recordWeight(int n)
  {
    ActivityEntry activityEntry = (ActivityEntry)this.activities.get(n);

    // Example: a first entry at 3.0 and a chosen entry at 1.2 give a record weight of 3.0 - 1.2 +
    // 5 = 6.8. Choosing index 0 itself gives exactly 5.
    float weight = 1.0F;
    ActivityEntry defaultActivity = (ActivityEntry)this.activities.get(0);
    if (defaultActivity != null)
    {
      // lift the chosen entry 5 above the current first one
      weight = defaultActivity.weight - activityEntry.weight + 5.0F;
    }
    ComponentName cn = new ComponentName(activityEntry.resolveInfo.activityInfo.packageName, activityEntry.resolveInfo.activityInfo.name);
    this.addHistoryRecord(new HistoricalRecord(cn, System.currentTimeMillis(), weight));
  }
}
