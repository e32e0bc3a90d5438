/*
 * Ranks activity entries by their package's recent history. Each sort zeroes the weights, adds
 * decayed record weights per package, then sorts the list in place, highest weight first.
 */
package com.mivorio.dev4176.app207732;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class DefaultWeightSorter
  implements WeightSorter
{
  final ActivityModel model;
  /**
   * Keyed by package name. If two activities share a package, the later one wins the key and the
   * earlier one keeps weight 0.
   */
  private final Map packageWeights;

  DefaultWeightSorter(ActivityModel activityModel)
  {
    this.model = activityModel;
    this.packageWeights = new HashMap();
  }

  @Override
  public final void sort(List activities, List records) {
    this.packageWeights.clear();

    int activityCount = activities.size();
    for (int i = 0; i < activityCount; i++) {
      ActivityEntry activityEntry = (ActivityEntry)activities.get(i);
      activityEntry.weight = 0.0F;
      this.packageWeights.put(activityEntry.resolveInfo.activityInfo.packageName, activityEntry);
    }

    // walk from the newest record back; each older match counts 0.95 times the previous one
    float value = 1.0F;
    for (int i = records.size() - 1; i >= 0; i--) {
      HistoricalRecord record = (HistoricalRecord)records.get(i);
      // Records whose package matches no activity are skipped and do not decay the factor.
      // Example: three matching records of weight 1, newest first, give 1 + 0.95 + 0.9025 =
      // 2.8525.
      ActivityEntry weightEntry = (ActivityEntry)this.packageWeights.get(record.activity.getPackageName());
      if (weightEntry != null) {
        weightEntry.weight += record.weight * value;
        value *= 0.95F;
      }
    }

    // Uses ActivityEntry.compareTo, so the highest weight ends up at index 0.
    Collections.sort(activities);
  }
}
