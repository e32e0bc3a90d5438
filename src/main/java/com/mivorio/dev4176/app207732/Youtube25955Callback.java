/*
 * Forwards each onRefresh call to the held Youtube25955 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube25955Callback
  implements RefreshCallback
{
  final Youtube25955 youtube;

  Youtube25955Callback(Youtube25955 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
