/*
 * Forwards each onRefresh call to the held Youtube25961 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube25961Callback
  implements RefreshCallback
{
  final Youtube25961 youtube;

  Youtube25961Callback(Youtube25961 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
