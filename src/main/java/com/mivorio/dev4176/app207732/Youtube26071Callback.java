/*
 * Forwards each onRefresh call to the held Youtube26071 instance as refresh(true).
 */
package com.mivorio.dev4176.app207732;

final class Youtube26071Callback
  implements RefreshCallback
{
  final Youtube26071 youtube;

  Youtube26071Callback(Youtube26071 youtube)
  {
    this.youtube = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.youtube.refresh(true);
  }
}
