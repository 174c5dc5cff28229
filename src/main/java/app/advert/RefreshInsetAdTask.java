/*
 * Runnable that replaces an activity's HOME inset ad. It logs the activity's state and acts only
 * when the activity is resumed and refreshInsetAd is set. It then destroys the current inset ad
 * and posts ShowInsetAdTask 50 ms later on the main handler.
 */
package app.advert;

import android.util.Log;
import android.view.ViewGroup;

public final class RefreshInsetAdTask
        implements Runnable
{
    public final AdActivity activity;
    /**
     * The holder is fixed to HOME, whatever the caller passes elsewhere.
     */
    public final AdHolder adHolder = AdHolder.HOME;
    public final ViewGroup container;
    public final int mode;

    public RefreshInsetAdTask(AdActivity adActivity, ViewGroup viewGroup, int mode)
    {
        activity = adActivity;
        container = viewGroup;
        this.mode = mode;
    }

    @Override
    public final void run()
    {
        AdActivity adActivity = activity;
        StringBuilder stringBuilder = new StringBuilder("-->  pendingRefreshInsetAd()  isResumed=");
        stringBuilder.append(adActivity.isResumed);
        stringBuilder.append("  refreshInsetAd=");
        stringBuilder.append(adActivity.refreshInsetAd);
        Log.e(adActivity.tag, stringBuilder.toString());
        if (activity.isResumed)
        {
            adActivity = activity;
            if (adActivity.refreshInsetAd) {
                Log.e(adActivity.tag, "--> refreshInsetAd()");
                // Destroying first is required because showInsetAdvert2 refuses to show while
                // insetAd is set. refreshInsetAd stays true until a show succeeds, so a failed
                // show leaves it set for the next run.
                activity.destroyInsetAd2();
                activity.mainHandler.postDelayed(new ShowInsetAdTask(activity, adHolder, container, mode), 50L);
            }
        }
    }
}
