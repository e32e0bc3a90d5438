package com.mivorio.dev4176.app207732;

/**
 * Forwards a refresh to its owner and always passes true.
 */
final class Youtube26070Callback
  implements RefreshCallback
{
  final Youtube26070 a;

  Youtube26070Callback(Youtube26070 youtube)
  {
    this.a = youtube;
  }

  @Override
  public final void onRefresh()
  {
    this.a.refresh(true);
  }
}
