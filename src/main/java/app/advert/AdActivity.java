/*
 * Base activity that shows ads taken from the shared AdvertManager and ties them to its own
 * lifecycle. onCreate registers the activity as an event listener and sets refreshInsetAd, and
 * onStop sets it again. onDestroy unregisters the activity and tears down the inset ad. The inset
 * ad is held in insetAd and drawn into container. showInsetAdvert2 fetches a new one only while
 * insetAd is null, so destroyInsetAd2 has to run first to replace it. For banner inset ads, the
 * loaded remote ad is paused and resumed along with the activity. connectAd and extraAd are
 * dropped when an event of mapped type 2 or 3 names the same resource.
 */
package app.advert;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AdUtils;
import app.base.BaseActivity;
import app.event.EventTypeMapper;

import com.app.superspeedy.activity.ConnectActivity;
import com.app.superspeedy.activity.DisconnectActivity;
import com.app.superspeedy.activity.NetworkActivity;
import com.app.superspeedy.activity.SuccessActivity;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.internal.client.BannerClient;
import com.google.android.gms.ads.internal.client.LoadedBanner;

import com.google.android.gms.ads.internal.util.AdsLogger;
import com.google.android.gms.ads.nativead.NativeAd;

public abstract class AdActivity
        extends BaseActivity implements AdvertEventListener
{

    /**
     * Resources currently shown by this activity: insetAd sits inside container, while connectAd
     * and extraAd are shown with no container. onAdvertEvent compares them to event resources by
     * identity.
     */
    public AdResource<?>
            insetAd,
            connectAd,
            extraAd;
    public AdHolder adHolder;
    public ViewGroup container;

    /**
     * Set on create and on stop, and cleared by ShowInsetAdTask after a successful show.
     * RefreshInsetAdTask replaces the inset ad only while this is true.
     */
    public boolean refreshInsetAd = false;

    /**
     * Releases the inset ad's SDK object according to its format, marks the resource state 8,
     * clears insetAd, and empties and hides the container. When insetAd is null, only the
     * container step runs.
     */
    public final void destroyInsetAd2()
    {
        Log.e(tag, "--> destroyInsetAd()  adHolder=" + adHolder + "  container=" + container + "  insetAdRes=" + insetAd);
        AdResource<?> adResource = insetAd;
        if(adResource != null)
        {
            AdFormat adFormat = AdFormat.fromCode(adResource.config.getAdFormat());
            // With an unrecognized format the object is neither released nor marked, but insetAd
            // is still cleared below.
            if(adFormat == null) {
                Log.e("AdResource", "-->  destroy()  faild !!! because of a null AdType");
            } else {
                if(adResource.adObject != null) {
                    // Native ads are destroyed directly, and banners through their client's loaded
                    // remote ad. Other formats only lose their reference.
                    if(adFormat == AdFormat.NAV) {
                        ((NativeAd) adResource.adObject).destroy();
                    } else if(adFormat == AdFormat.BAN) {
                        BannerClient adClient = ((AdView) adResource.adObject).client;
                        // A RemoteException from the remote call is logged and does not stop the
                        // reset that follows.
                        try {
                            LoadedBanner remoteAd = adClient.loadedAd;
                            if(remoteAd != null) {
                                remoteAd.destroy();
                            }
                        } catch(RemoteException e) {
                            AdsLogger.warn("#007 Could not call remote method.", e);
                        }
                    }
                }
                adResource.adObject = null;
                adResource.state = 8; // DESTROY
            }
            insetAd = null;
        }
        // The container is cleared even when no inset ad was shown, because showInsetAdvert2
        // stores it before any ad is found.
        ViewGroup viewGroup = container;
        if(viewGroup != null)
        {
            viewGroup.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the first weighted resource of the CONNECT holder with no container. On success it is
     * kept in connectAd until a matching event clears it.
     */
    public final boolean showConnectAdvert2()
    {
        Log.e(tag, "--> showConnectAdvert()");
        AdvertManager mgr = AdvertManager.getInstance();
        AdResource<?> adResource = mgr.findFirstWeightAdResource(AdHolder.CONNECT);
        if(adResource != null && adResource.show(this, null, 0)) {
            connectAd = adResource;
            return true;
        }
        return false;
    }

    /**
     * Uses the same CONNECT lookup as showConnectAdvert2 but keeps the shown resource in extraAd.
     */
    public final boolean showExtraAdvert2()
    {
        AdvertManager mgr = AdvertManager.getInstance();
        AdResource<?> adResource = mgr.findFirstWeightAdResource(AdHolder.CONNECT);
        Log.e(tag, "--> showExtraAdvert()  adResource=" + adResource);
        if(adResource != null && adResource.show(this, null, 0)) {
            extraAd = adResource;
            return true;
        }
        return false;
    }

    /**
     * Stores the holder and container before anything else, so a later destroyInsetAd2 clears this
     * container even if the show fails. Returns false at once while an inset ad is already held.
     */
    public final boolean showInsetAdvert2(AdHolder adHolder_, ViewGroup viewGroup_, int mode)
    {
        adHolder = adHolder_;
        container = viewGroup_;
        Log.e(tag, "--> showInsetAdvert()  adHolder=" + adHolder_ + "  container=" + viewGroup_ + "  insetAdRes=" + insetAd);
        if(insetAd == null)
        {
            AdvertManager mgr = AdvertManager.getInstance();
            AdResource<?> adResource = mgr.findFirstWeightAdResource(adHolder_);
            if(adResource != null && adResource.show(this, viewGroup_, mode))
            {
                insetAd = adResource;
                viewGroup_.setVisibility(View.VISIBLE);

                AdFormat adFormat = AdFormat.fromCode(adResource.config.getAdFormat());
                // Only native ads are tracked, under an event name picked by activity subclass.
                // Any other subclass returns true without tracking.
                if(adFormat == AdFormat.NAV)
                {
                    String eventName;
                    if(this instanceof ConnectActivity) {
                        eventName = "j6gv2k";
                    } else if(this instanceof DisconnectActivity || this instanceof SuccessActivity) {
                        eventName = "ti9cny";
                    } else if(this instanceof NetworkActivity) {
                        eventName = "r8cl0z";
                    } else return true;
                    AdUtils.trackOrderEvent(eventName, false);
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void onAdvertEvent(AdvertEvent event)
    {
        Log.e(tag, "--> onAdvertEventReceived()  event=" + event);
        // For mapped types 2 and 3, a reference is dropped only when it is the very object carried
        // by the event.
        int type = EventTypeMapper.map(event.type);
        if(type == 2 || type == 3) {
            if(connectAd != null && connectAd == event.resource) {
                connectAd = null;
            }
            if(extraAd != null && extraAd == event.resource) {
                extraAd = null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AdvertManager mgr = AdvertManager.getInstance();
        // The contains check stops a listener from being added twice. onDestroy removes it again.
        if(!mgr.listeners.contains(this))
            mgr.listeners.add(this);
        refreshInsetAd = true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Unregisters first so the manager stops delivering events, then tears down the inset ad
        // and its container.
        AdvertManager.getInstance().listeners.remove(this);
        destroyInsetAd2();
    }

    /**
     * Only banner inset ads react, by pausing the client's loaded remote ad. Native and other
     * formats are left as they are.
     */
    @Override
    public final void onPause() {
        super.onPause();
        AdResource<?> adResource = insetAd;
        if(adResource != null) {
            AdFormat adFormat = AdFormat.fromCode(adResource.config.getAdFormat());
            if(adFormat == null) {
                Log.e("AdResource", "-->  pause()  faild !!! because of a null AdType");
            } else {
                Object adObject = adResource.adObject;
                if(adObject != null && adFormat == AdFormat.BAN) {
                    BannerClient adClient = ((AdView) adObject).client;
                    try {
                        LoadedBanner remoteAd = adClient.loadedAd;
                        if(remoteAd != null) {
                            remoteAd.pause();
                        }
                    } catch(RemoteException e) {
                        AdsLogger.warn("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }

    /**
     * Mirrors onPause: for a banner inset ad, resumes the loaded remote ad, and ignores other
     * formats.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdResource<?> adResource = insetAd;
        if(adResource != null) {
            AdFormat adFormat = AdFormat.fromCode(adResource.config.getAdFormat());
            if(adFormat == null) {
                Log.e("AdResource", "-->  resume()  faild !!! because of a null AdType");
            } else {
                Object adObject = adResource.adObject;
                if(adObject != null && adFormat == AdFormat.BAN) {
                    BannerClient adClient = ((AdView) adObject).client;
                    try {
                        LoadedBanner remoteAd = adClient.loadedAd;
                        if(remoteAd != null) {
                            remoteAd.resume();
                        }
                    } catch(RemoteException e) {
                        AdsLogger.warn("#007 Could not call remote method.", e);
                    }
                }
            }
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Makes the next RefreshInsetAdTask run after the activity resumes replace the inset ad.
        refreshInsetAd = true;
    }
}
