/*
 * Single callback fired after TwitterSession stores or clears its token.
 */
package com.mivorio.dev4176.app207732;

interface StateChangeListener
{
    void onStateChanged();
}
