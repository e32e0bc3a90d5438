/*
 * Forwards each onRefresh call to the held Youtube25960 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube25960Callback
  implements RefreshCallback
{
  final Youtube25960 youtube;

  Youtube25960Callback(Youtube25960 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
