/*
 * Coordinates ad loading and selection for the app's ad holders. Loads go through loadAdvert2,
 * which creates a new AdResource for a holder only while no ready, loading or loaded one is
 * cached. It runs a LoadAdTask on a thread pool and records the resource in AdResourceCache. The
 * per-format listener classes call back into the on... methods, which log and post AdvertEvents to
 * the registered listeners on the main thread. findFirstWeightAdResource picks the best loaded
 * resource for a holder, looking at paired holders and on-demand banners, and starts loads for
 * holders that have nothing loaded.
 */
package app.advert;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.app.superspeedy.entity.AdCfgs;
import com.app.superspeedy.entity.InnerConfig;

import adconfig.AdConfigManager;
import adlog.AdLogger;
import app.ads.AppState;
import app.log.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdvertManager implements AdHost {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built manager to
     * other threads.
     */
    public static volatile AdvertManager instance;

    /**
     * Runs each LoadAdTask; a cached pool starts a new thread when none is idle.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Listener notifications are posted here so AdvertEventListeners run on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Notified in index order by the runnables posted to mainHandler; it is a plain ArrayList with
     * no locking.
     */
    public final ArrayList<AdvertEventListener> listeners = new ArrayList<>();

    /**
     * Only the first caller that finds instance null under the class lock creates the manager;
     * later calls return it without locking.
     */
    public static AdvertManager getInstance() {
        if (instance == null) {
            synchronized (AdvertManager.class) {
                if (instance == null) {
                    instance = new AdvertManager();
                }
            }
        }
        return instance;
    }

    /**
     * Builds one candidate per related holder. The holder's ordinal picks two holders to search,
     * in order: ordinal 0 gives START then CONNECT, 1 gives CONNECT then START, 2 gives HOME then
     * REPORT, 3 gives REPORT then HOME, and any other ordinal gives none, so the result is empty.
     * For each configured holder, the resource cached under key 3 competes with a fresh, unloaded
     * banner resource built from the first "ban" unit. The winner under AdResourceComparator is
     * added.
     */
    public final List<AdResource<?>> findCompatAdResourceList(AdHolder adHolder) {
        ArrayList<AdResource<?>> compatAdResourceList = new ArrayList<>();
        AdHolder adHolder2 = AdHolder.REPORT;
        AdHolder adHolder3 = AdHolder.HOME;
        AdHolder adHolder4 = AdHolder.CONNECT;
        AdHolder adHolder5 = AdHolder.START;
        ArrayList<AdHolder> arrayList = new ArrayList<>();
        int ordinal = adHolder.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        arrayList.add(adHolder2);
                        arrayList.add(adHolder3);
                    }
                } else {
                    arrayList.add(adHolder3);
                    arrayList.add(adHolder2);
                }
            } else {
                arrayList.add(adHolder4);
                arrayList.add(adHolder5);
            }
        } else {
            arrayList.add(adHolder5);
            arrayList.add(adHolder4);
        }

        for (AdHolder adHolder6 : arrayList) {
            AdCfgs adCfgs = AdConfigManager.getAdCfgs(adHolder6);
            // Holders with no config add nothing and start no load.
            if (adCfgs == null) {
                continue;
            }
            AdResource adResource = AdResourceCache.get(adHolder6, 3);
            // banner units of this holder, in sorted order
            ArrayList<InnerConfig> bannerConfigs = new ArrayList<>();
            // Any exception while reading the sorted units is swallowed, leaving bannerConfigs
            // with whatever was collected before it.
            try {
                AdCfgs adCfgs2 = AdConfigManager.getAdCfgs(adHolder6);
                if (adCfgs2 != null) {
                    List sortInnerConfigList = adCfgs2.getSortInnerConfigList();
                    if (sortInnerConfigList != null && !sortInnerConfigList.isEmpty()) {
                        Iterator it2 = sortInnerConfigList.iterator();
                        while (it2.hasNext()) {
                            InnerConfig innerConfig = (InnerConfig) it2.next();
                            if (innerConfig != null && "ban".equals(innerConfig.getAdFormat())) {
                                bannerConfigs.add(innerConfig);
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            // Only the first banner unit in sorted order is considered.
            InnerConfig innerConfig2 = bannerConfigs.isEmpty() ? null : bannerConfigs.get(0);

            AdResource[] adResourceArr = new AdResource[2];
            adResourceArr[0] = adResource;
            if (innerConfig2 != null) {
                // This banner resource is created but not loaded here; loadAdvert2 never loads
                // banners, so banners reach callers only through this path.
                adResourceArr[1] = new AdResource<>(adCfgs, innerConfig2, this);
            } else {
                adResourceArr[1] = null;
            }

            AppLogger.debug("-->  compareFirstWeightAdResource  sourceArr=" + Arrays.toString(adResourceArr));

            ArrayList<AdResource> candidates = new ArrayList<>();
            // Null slots are dropped, so a holder with no cached resource and no banner unit
            // contributes nothing; with one candidate the sort leaves it as the winner.
            for (int i = 0; i < 2; i++) {
                AdResource adResource2 = adResourceArr[i];
                if (adResource2 != null) {
                    candidates.add(adResource2);
                }
            }

            AdResource adResource4;
            if (candidates.isEmpty()) {
                adResource4 = null;
            } else {
                Collections.sort(candidates, AdResourceComparator.INSTANCE);
                adResource4 = candidates.get(0);
            }

            if (adResource4 != null) {
                compatAdResourceList.add(adResource4);
            }
            // A holder with nothing under key 3 gets a load started from its first-weight unit,
            // even when a banner candidate was added above. loadAdvert2 returns without loading if
            // a resource is already ready or loading.
            if (adResource == null) {
                loadAdWithFallback(adHolder6, (InnerConfig) null);
            }
        }
        AppLogger.debug("--> findCompatAdResourceList()  AdHolder=" + adHolder + "  compactAdResourceList=" + compatAdResourceList);
        return compatAdResourceList;
    }

    /**
     * True when each of START and CONNECT is either disabled or has a resource cached under key 3.
     * Example: START enabled with a cached resource and CONNECT disabled gives true; START enabled
     * without one gives false.
     */
    public final boolean isStartAndConnectReady() {
        AdHolder adHolder = AdHolder.START;
        boolean isEnabled = AdConfigManager.isEnabled(adHolder);
        AdHolder adHolder2 = AdHolder.CONNECT;
        boolean isEnabled2 = AdConfigManager.isEnabled(adHolder2);
        AdResource adResource = AdResourceCache.get(adHolder, 3);
        AdResource adResource2 = AdResourceCache.get(adHolder2, 3);
        return (!isEnabled || adResource != null) && (!isEnabled2 || adResource2 != null);
    }

    /**
     * Synchronized, so concurrent callers run candidate search and pruning one at a time; the
     * search may start loads as a side effect.
     */
    public final synchronized AdResource<?> findFirstWeightAdResource(AdHolder adHolder) {
        if (!AdConfigManager.isEnabled(adHolder)) {
            return null;
        }
        List<AdResource<?>> compatAdResourceList = findCompatAdResourceList(adHolder);
        if (!compatAdResourceList.isEmpty()) {
            // Sorting the merged list by AdResourceComparator makes the first survivor of the
            // filter below the best candidate.
            Collections.sort(compatAdResourceList, AdResourceComparator.INSTANCE);
        }
        AdFormat start = AdFormat.START;
        AdFormat banner = AdFormat.BAN;
        AdFormat native_format = AdFormat.NAV;
        // formats that are not used for this holder
        ArrayList<AdFormat> arrayList = new ArrayList<>();
        // Formats excluded per ordinal: 0 drops NAV and BAN; 1 drops START, NAV and BAN; 2 and 3
        // drop START and INT; any other ordinal drops nothing.
        int ordinal = adHolder.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2 || ordinal == 3) {
                    arrayList.add(start);
                    arrayList.add(AdFormat.INT);
                }
            } else {
                arrayList.add(start);
                arrayList.add(native_format);
                arrayList.add(banner);
            }
        } else {
            arrayList.add(native_format);
            arrayList.add(banner);
        }
        // Walks backwards so removing index i does not shift the entries still to be checked. A
        // format code that AdFormat.fromCode cannot map gives null, which the list never contains,
        // so such resources are kept.
        for (int i = compatAdResourceList.size() - 1; i >= 0; i--) {
            if (arrayList.contains(AdFormat.fromCode(compatAdResourceList.get(i).config.getAdFormat()))) {
                compatAdResourceList.remove(i);
            }
        }
        AdResource<?> adResource3 = compatAdResourceList.isEmpty() ? null : compatAdResourceList.get(0);
        AppLogger.debug("--> findFirstWeightAdResource()  adHolder=" + adHolder + "  firstWeightAdResource=" + adResource3);
        return adResource3;
    }

    /**
     * Starts loading one ad unit for the holder named by the config's location. It does nothing if
     * the unit has no place or an unknown format, is a banner, or the user is subscribed.
     */
    public final void loadAdvert2(AdCfgs adCfgs, InnerConfig innerConfig) {
        AdHolder fromCode = AdHolder.fromCode(adCfgs.getAdvLocation());
        AdFormat from = AdFormat.fromCode(innerConfig.getAdFormat());
        if (TextUtils.isEmpty(innerConfig.getAdvPlace()) || from == null) {
            Log.e("AdvertUtil", "--> loadAdvert() with invalid params  typeInfo=" + innerConfig + "  adType=" + from);
            return;
        }
        if (from == AdFormat.BAN) {
            Log.e("AdvertUtil", "--> loadAdvert() don't need to load Banner");
            return;
        }
        if (AppState.AppStateHolder.instance.subscribed) {
            Log.e("AdvertUtil", "--> loadAdvert() User has been subscribed !!!");
            return;
        }
        // Keys 1, 2 and 3 are the cache slots logged as ready, loading and succeeded.
        AdResource adResource = AdResourceCache.get(fromCode, 1);
        AdResource adResource2 = AdResourceCache.get(fromCode, 2);
        AdResource adResource3 = AdResourceCache.get(fromCode, 3);
        Log.e("AdvertUtil", "--> loadAdvert()  adHolder=" + fromCode + " adType=" + from + " readyRes=" + adResource + " loadingRes=" + adResource2 + " sucRes=" + adResource3);
        // An expired loaded resource is evicted first so that it does not block a new load.
        if (adResource3 != null && adResource3.isExpired()) {
            AdResourceCache.remove(fromCode, 3);
            adResource3 = null;
        }
        // A new load starts only when all three slots are empty. Format ordinals 0, 1 and 2 each
        // create a resource; any other format leaves it null and nothing loads.
        if (adResource == null && adResource2 == null && adResource3 == null) {
            int ordinal = from.ordinal();
            AdResource adResource4 = null;
            if (ordinal != 0) {
                if (ordinal != 1) {
                    if (ordinal == 2) {
                        adResource4 = new AdResource<>(adCfgs, innerConfig, this);
                    }
                } else {
                    adResource4 = new AdResource<>(adCfgs, innerConfig, this);
                }
            } else {
                adResource4 = new AdResource<>(adCfgs, innerConfig, this);
            }
            Log.e("AdvertUtil", "--> loadAdvert()  adResource=" + adResource4);
            if (adResource4 != null) {
                AdLogger.log("开始拉取<" + adCfgs.getAdvLocation() + ">广告 ## " + innerConfig);
                // The task is queued before the resource is added to the cache list below.
                executor.execute(new LoadAdTask(adResource4));
                // The class lock guards creating the holder's list and appending to it; the map
                // itself is concurrent, but the list is a plain ArrayList.
                synchronized (AdResourceCache.class) {
                    ConcurrentHashMap map = AdResourceCache.map;
                    List list = (List) map.get(fromCode);
                    if (list == null) {
                        list = new ArrayList();
                        map.put(fromCode, list);
                    }
                    list.add(adResource4);
                }
            }
        }
    }

    /**
     * Loads the highest-weight unit when currWeightInnerConfig is null, otherwise the next unit
     * with a lower weight than it. If there is no such unit it only logs an error. A missing
     * config or one with no units returns at once.
     */
    public final void loadAdWithFallback(AdHolder adHolder, final InnerConfig currWeightInnerConfig) {
        AdCfgs adCfgs = AdConfigManager.getAdCfgs(adHolder);
        if (adCfgs == null || adCfgs.isInnerConfigEmpty()) {
            return;
        }
        InnerConfig next = currWeightInnerConfig == null ? adCfgs.getFirstWeightInnerConfig() : adCfgs.getLessWeightInnerConfig(currWeightInnerConfig);
        if (next == null) {
            String str = currWeightInnerConfig == null
                    ? "<" + adCfgs.getAdvLocation()+ ">" + "广告位中不存在可拉取的广告单元"
                    : "<" + adCfgs.getAdvLocation()+ ">" + "广告位中不存在比广告单元 " + currWeightInnerConfig + " 权重更低的广告";
            AppLogger.error(str);
        } else {
            loadAdvert2(adCfgs, next);
        }
    }

    /**
     * Posts event code 4 with the closed resource to each listener on the main thread, building a
     * new AdvertEvent for each listener.
     */
    public final void onAdClosed(final AdResource<?> adResource) {
        mainHandler.post(new Runnable() {
            public void run() {
                ArrayList arrayList = listeners;
                for (int i = 0; i < arrayList.size(); i++) {
                    ((AdvertEventListener) arrayList.get(i)).onAdvertEvent(new AdvertEvent(adResource, 4));
                }
            }
        });
    }

    /**
     * Sends event code 1 with no resource to each listener once START and CONNECT are ready. It
     * runs after every successful load, so listeners may receive it more than once.
     */
    public final void notifyStartReady2() {
        boolean isReady = isStartAndConnectReady();
        Log.e("AdvertUtil", "--> notifyStartReady()  ready=" + isReady);
        if (isReady) {
            for (AdvertEventListener advertEventListener : listeners) {
                advertEventListener.onAdvertEvent(new AdvertEvent(null, 1));
            }
        }
    }

    /**
     * Failure handling after the log is left to FinishLoadTask, run on the main thread.
     */
    public final void onAdLoadFailed2(final AdResource adResource) {
        Log.e("AdvertUtil", "--> onAdLoadFailed()  adResource=" + adResource);
        AdLogger.log("拉取<" + adResource.cfgs.getAdvLocation() + ">广告失败 ## " + adResource.config);
        mainHandler.post(new FinishLoadTask(this, adResource));
    }

    /**
     * Each successful load re-checks START and CONNECT readiness on the main thread.
     */
    public final void onAdLoadSuccess2(final AdResource<?> adResource) {
        Log.e("AdvertUtil", "--> onAdLoadSuccess()  adResource=" + adResource);
        AdLogger.log("拉取<" + adResource.cfgs.getAdvLocation() + ">广告成功 ## " + adResource.config);
        mainHandler.post(new Runnable() {
            public final void run() {
                notifyStartReady2();
            }
        });
    }

    /**
     * Logs the display, then posts event code 3 with the resource to each listener on the main
     * thread.
     */
    public final void onAdShown(final AdResource<?> adResource) {
        AdLogger.log("展示<" + adResource.cfgs.getAdvLocation() + ">广告成功 ## " + adResource.config);
        mainHandler.post(new Runnable() {
            public void run() {
                for (AdvertEventListener advertEventListener : listeners) {
                    advertEventListener.onAdvertEvent(new AdvertEvent(adResource, 3));
                }
            }
        });
    }

    /**
     * Posts event code 2 with the resource to each listener on the main thread; the event carries
     * the resource and that code.
     */
    public final void onAdShowFailed(final AdResource<?> adResource, final int i, final String str) {
        AdLogger.log("展示<" + adResource.cfgs.getAdvLocation() + ">广告失败 ## " + adResource.config);
        mainHandler.post(new Runnable() {
            public final void run() {
                for (AdvertEventListener advertEventListener : listeners) {
                    advertEventListener.onAdvertEvent(new AdvertEvent(adResource, 2));
                }
            }
        });
    }

    /**
     * Starts the first-weight load for each config returned by AdConfigManager.getAllAdCfgs; it
     * returns without logging when there are none.
     */
    public final void loadAllAds() {
        List<AdCfgs> allAdCfgs = AdConfigManager.getAllAdCfgs();
        if (allAdCfgs == null || allAdCfgs.size() <= 0) {
            return;
        }
        AdLogger.log("##### 准备拉取所有广告 #####");
        for (final AdCfgs adCfgs : allAdCfgs) {
            // A false close switch means the location is skipped and logged as closed; a null type
            // info is skipped with no log.
            if (!adCfgs.getCloseSwitch()) {
                AdLogger.log("<" + adCfgs.getAdvLocation() + ">广告关闭");
            } else if (adCfgs.getTypeInfo() == null) {
            } else {
                InnerConfig firstWeightInnerConfig = adCfgs.getFirstWeightInnerConfig();
                if (firstWeightInnerConfig == null) {
                    AppLogger.debug(adCfgs.getAdvLocation() + "广告位存在不可拉取的广告单元");
                } else {
                    loadAdvert2(adCfgs, firstWeightInnerConfig);
                }
            }
        }
        AdLogger.log("#######################");
    }
}
