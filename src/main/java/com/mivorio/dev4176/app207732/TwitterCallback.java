/*
 * Listener that, on each state change, asks the session of its Twitter11953 whether it is
 * authorized and shows the authorized or unauthorized view to match.
 */
package com.mivorio.dev4176.app207732;

final class TwitterCallback implements StateChangeListener
{
    final Twitter11953 twitter;
    
    TwitterCallback(final Twitter11953 twitter)
    {
        this.twitter = twitter;
    }
    
    @Override
    public final void onStateChanged()
    {
        if (twitter.session.isAuthorized())
        {
            twitter.showAuthorized();
        }
        else
        {
            twitter.showUnauthorized();
        }
    }
}
