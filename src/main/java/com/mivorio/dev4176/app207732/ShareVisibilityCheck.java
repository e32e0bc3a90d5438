package com.mivorio.dev4176.app207732;

final class ShareVisibilityCheck implements VisibilityCheck
{
    final ShareActionProvider provider;

    private ShareVisibilityCheck(final ShareActionProvider provider)
    {
        this.provider = provider;
    }

    /**
     * The marker byte is unused; this only delegates.
     */
    ShareVisibilityCheck(final ShareActionProvider provider, final byte marker)
    {
        this(provider);
    }

    @Override
    public final boolean isVisible()
    {
        // Hidden whenever no availability source is set.
        return ( ( provider.shareAvailability != null ) ? ( provider.shareAvailability.isShareAvailable() ) : ( false ) );
    }
}
