package com.mivorio.dev4176.app207732;

/**
 * Forwards a refresh to its owner and always passes true.
 */
final class Youtube25957Callback
  implements RefreshCallback
{
  final Youtube25957 a;

  Youtube25957Callback(Youtube25957 youtube)
  {
    this.a = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.a.refresh(true);
  }
}
