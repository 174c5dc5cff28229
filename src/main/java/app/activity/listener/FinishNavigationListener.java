/*
 * Animation listener that, when its animation ends, moves from NetworkActivity to FinishActivity
 * unless showConnectAdvert2 reports true for a non-organic user.
 */
package app.activity.listener;

import android.animation.Animator;
import android.content.Intent;

import com.app.superspeedy.activity.FinishActivity;
import com.app.superspeedy.activity.NetworkActivity;

import app.ads.AdUtils;

public final class FinishNavigationListener implements Animator.AnimatorListener {

    public final NetworkActivity activity;

    public FinishNavigationListener(NetworkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Short-circuit order matters: organic users skip the advert call entirely; for others
        // showConnectAdvert2 is called, and a true result leaves this listener doing nothing
        // further.
        if (AdUtils.isOrganicUser() || !this.activity.showConnectAdvert2()) {
            NetworkActivity activity = this.activity;
            activity.startActivity(new Intent(activity, FinishActivity.class));
            // Finishing removes NetworkActivity from the back stack, so pressing back does not
            // return to it.
            activity.finish();
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
