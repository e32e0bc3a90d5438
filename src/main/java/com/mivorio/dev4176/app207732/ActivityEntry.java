/*
 * Wraps one resolved activity with a mutable ranking weight that the sorter fills in. Ordering,
 * equality and hashing all depend only on that weight.
 */
package com.mivorio.dev4176.app207732;

import android.content.pm.ResolveInfo;

import java.math.BigDecimal;

public final class ActivityEntry
  implements Comparable
{
  /**
   * Reset to 0 and rebuilt from history by each sort, so a value set here by other code lasts only
   * until the next sort.
   */
  public float weight;
  final ActivityModel model;
  public final ResolveInfo resolveInfo;

  public ActivityEntry(ActivityModel activityModel, ResolveInfo resolveInfo)
  {
    this.model = activityModel;
    this.resolveInfo = resolveInfo;
  }

  // higher weights sort first
  @Override
  public final int compareTo(Object other)
  {
    // For non-negative weights the raw bit patterns rise with the value. So with this at 2.0 and
    // other at 1.0 the result is negative and this entry comes first.
    return Float.floatToIntBits(((ActivityEntry)other).weight) - Float.floatToIntBits(this.weight);
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) return true;
    if (object == null) return false;
    if (getClass() != object.getClass()) return false;
    ActivityEntry other = (ActivityEntry)object;
    // Two entries for different activities are equal whenever their weights match.
    return Float.floatToIntBits(this.weight) == Float.floatToIntBits(other.weight);
  }

  @Override
  public final int hashCode() {
    return 31 + Float.floatToIntBits(this.weight);
  }

  @Override
  public final String toString() {
    StringBuilder str = new StringBuilder();
    str.append("[");
    str.append("resolveInfo:").append(this.resolveInfo.toString());
    // BigDecimal prints the exact binary value of the float, not a rounded decimal.
    str.append("; weight:").append(new BigDecimal(this.weight));
    str.append("]");
    return str.toString();
  }
}
