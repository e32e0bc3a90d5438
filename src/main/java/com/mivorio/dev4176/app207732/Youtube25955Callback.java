package com.mivorio.dev4176.app207732;

/**
 * Forwards a refresh to its owner and always passes true.
 */
final class Youtube25955Callback
  implements RefreshCallback
{
  final Youtube25955 a;

  Youtube25955Callback(Youtube25955 youtube)
  {
    this.a = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.a.refresh(true);
  }
}
