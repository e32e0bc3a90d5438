/*
 * Shows the share entry only when the provider has a ShareAvailability and it reports true; a null
 * one hides it.
 */
package com.mivorio.dev4176.app207732;

final class ShareVisibilityCheck implements VisibilityCheck
{
    final ShareActionProvider provider;

    ShareVisibilityCheck(final ShareActionProvider provider)
    {
        this.provider = provider;
    }

    @Override
    public final boolean isVisible()
    {
        return provider.shareAvailability != null && provider.shareAvailability.isShareAvailable();
    }
}
