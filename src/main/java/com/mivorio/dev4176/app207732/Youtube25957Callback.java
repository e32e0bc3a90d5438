/*
 * Forwards each onRefresh call to the held Youtube25957 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube25957Callback
  implements RefreshCallback
{
  final Youtube25957 youtube;

  Youtube25957Callback(Youtube25957 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
