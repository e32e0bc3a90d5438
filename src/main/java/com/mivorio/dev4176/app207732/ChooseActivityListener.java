/*
 * Callback asked once a share target has been chosen.
 */
package com.mivorio.dev4176.app207732;

/**
 * Returning true from onChooseActivity keeps ActivityModel from handing on the chosen intent.
 */
interface ChooseActivityListener
{
    boolean onChooseActivity();
}
