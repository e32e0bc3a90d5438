/*
 * Forwards each onRefresh call to the held Youtube25958 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube25958Callback
  implements RefreshCallback
{
  final Youtube25958 youtube;

  Youtube25958Callback(Youtube25958 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
