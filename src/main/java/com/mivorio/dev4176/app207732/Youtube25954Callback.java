/*
 * Forwards each onRefresh call to the held Youtube25954 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube25954Callback
  implements RefreshCallback
{
  final Youtube25954 youtube;

  Youtube25954Callback(Youtube25954 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
