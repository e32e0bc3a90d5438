/*
 * Forwards list item long-clicks to Youtube25954.handleItemLongClick with the item's position,
 * ignoring the view and row id.
 */
package com.mivorio.dev4176.app207732;

import android.view.View;
import android.widget.AdapterView;

final class Youtube25954LongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final Youtube25954 youtube;

  Youtube25954LongClickListener(Youtube25954 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
    this.youtube.handleItemLongClick(position);
    // Returning true marks the long click as consumed.
    return true;
  }
}
