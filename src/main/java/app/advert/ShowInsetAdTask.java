/*
 * Runnable that tries to show an inset ad in the given container. Only on success does it clear
 * the activity's refreshInsetAd, so later refresh runs leave that ad in place.
 */
package app.advert;

import android.view.ViewGroup;

public final class ShowInsetAdTask
        implements Runnable
{
    public final AdActivity activity;
    public final AdHolder adHolder;
    public final ViewGroup container;
    public final int mode;

    public ShowInsetAdTask(AdActivity adActivity, AdHolder adHolder, ViewGroup viewGroup, int mode)
    {
        activity = adActivity;
        this.adHolder = adHolder;
        container = viewGroup;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        if(activity.showInsetAdvert2(adHolder, container, mode))
            activity.refreshInsetAd = false;
    }
}
