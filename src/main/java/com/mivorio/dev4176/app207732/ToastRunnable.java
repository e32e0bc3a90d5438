/*
 * Shows the message as a short toast, using the service as context. Being a Runnable, it can be
 * posted to run later on another thread's queue.
 */
package com.mivorio.dev4176.app207732;

import android.widget.Toast;

final class ToastRunnable implements Runnable
{
    final RssService service;
    String message;

    public ToastRunnable(final RssService service, final String message)
    {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run()
    {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }
}
