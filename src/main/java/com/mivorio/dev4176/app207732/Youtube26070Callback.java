/*
 * Forwards each onRefresh call to the held Youtube26070 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube26070Callback
  implements RefreshCallback
{
  final Youtube26070 youtube;

  Youtube26070Callback(Youtube26070 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
