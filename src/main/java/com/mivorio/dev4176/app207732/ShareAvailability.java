package com.mivorio.dev4176.app207732;

/**
 * Implementations decide whether share menu entries have anything to offer.
 */
public interface ShareAvailability
{
    /**
     * @return true when the share options have anything to work with.
     */
    public boolean isShareAvailable();
}
