/*
 * Forwards each onRefresh call to the held Youtube25959 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube25959Callback
  implements RefreshCallback
{
  final Youtube25959 youtube;

  Youtube25959Callback(Youtube25959 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
