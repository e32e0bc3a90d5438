/*
 * Contract for ranking a list of activity entries from history records.
 */
package com.mivorio.dev4176.app207732;

import java.util.List;

public interface WeightSorter
{
  void sort(List activities, List historicalRecords);
}
