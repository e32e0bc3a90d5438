package com.mivorio.dev4176.app207732;

/**
 * Forwards a refresh to its owner and always passes true.
 */
final class Youtube25961Callback
  implements RefreshCallback
{
  final Youtube25961 a;

  Youtube25961Callback(Youtube25961 youtube)
  {
    this.a = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.a.refresh(true);
  }
}
