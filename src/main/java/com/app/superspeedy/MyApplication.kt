/*
 * Sets up process-wide services when the app process starts. onCreate stores the singleton,
 * connects the billing client, records the first-open time, starts two repeating tasks and one
 * background startup task, and registers the activity lifecycle handler. It then initializes the
 * Facebook SDK and turns on its auto-init and auto-log settings, starts Adjust and the install
 * referrer connection, and fetches remote config on an IO thread. getAdvertisingId binds to the
 * Play services advertising service through the inner AdvertisingServiceConnection and blocks on
 * its queue until the binder arrives, so it must be called off the main thread.
 */
package com.app.superspeedy

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.RemoteException
import cert.BaseApplication
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.FacebookSdk
import com.facebook.UserSettingsManager
import com.facebook.appevents.AppEventsLogger
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import d3.c0_2
import d3.d_2
import d3.x_2
import d3.y
import app.startup.ActivityLifecycleHandler
import app.startup.ConfigObserver
import app.startup.InstallReferrerListener
import app.startup.ScheduledTask
import app.startup.StartupTask
import api.ApiClient
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.ads.AppState
import app.ads.BillingConnectionListener
import app.ads.BillingManager
import app.ads.ConfigStore
import app.ads.PurchasesListener
import t6.i_2
import java.util.Objects
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

class MyApplication : BaseApplication() {

    companion object {
        @JvmField
        var isInBackground: Boolean = false
        @JvmField
        var isInitialized: Boolean = false
        @JvmField
        var instance: MyApplication? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): MyApplication? {
            return instance
        }
    }

    var startedActivityCount: Int = 0

    /**
     * Returns the id string from the service reply, or an empty string when the bind call returns
     * false. A missing Play Store package makes getPackageInfo throw NameNotFoundException before
     * any binding is attempted.
     */
    @Throws(PackageManager.NameNotFoundException::class, RemoteException::class, InterruptedException::class)
    fun getAdvertisingId(): String? {
        // Service connection callbacks arrive on the main thread, so blocking that thread on
        // take() below would wait forever.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            return "Cannot call in the main thread, You must call in the other thread"
        }
        val currentContext = getInstance()!!
        currentContext.packageManager.getPackageInfo("com.android.vending", 0)
        val adInfoConnection = AdvertisingServiceConnection()
        val advertisingIdIntent = Intent("com.google.android.gms.ads.identifier.service.START")
        advertisingIdIntent.setPackage("com.google.android.gms")

        if (currentContext.bindService(advertisingIdIntent, adInfoConnection, Context.BIND_AUTO_CREATE)) {
            try {
                // Each call creates a fresh connection, so this flag only guards against reusing
                // one.
                if (adInfoConnection.connected) {
                    throw IllegalStateException()
                }
                adInfoConnection.connected = true
                // Blocks until onServiceConnected puts the binder into the one-slot queue.
                val remoteBinder = adInfoConnection.binderQueue.take()
                val data = Parcel.obtain()
                val reply = Parcel.obtain()
                try {
                    // Reads the advertising id straight from the Play services binder
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
                    // Sends transaction code 1 with the interface token as the only payload.
                    // readException rethrows any remote failure before the string is read.
                    remoteBinder.transact(1, data, reply, 0)
                    reply.readException()
                    return reply.readString()
                } finally {
                    reply.recycle()
                    data.recycle()
                }
            } finally {
                // Unbinds on every path once the bind succeeded, including when the transaction
                // throws.
                getInstance()!!.unbindService(adInfoConnection)
            }
        }

        return ""
    }

    /**
     * The order matters: instance must be set first because later steps reach the app through it.
     */
    override fun onCreate() {
        super.onCreate()
        instance = this

        val billingManager = BillingManager.Holder.INSTANCE
        val currentClient = billingManager.billingClient
        // Returning from this block skips the "unavailable" fallback once the service is bound
        run billingSetup@{
            // Skips the whole billing setup when a client already exists and its h() returns true.
            if (!(currentClient != null && currentClient.h())) {
                val purchasesListener = PurchasesListener(billingManager)
                val builder = d_2(true, this, purchasesListener)
                billingManager.billingClient = builder
                val onConnectCallback = BillingConnectionListener(billingManager)

                // The first three branches only log and pick a result value; none of them tries to
                // bind.
                if (builder.h()) {
                    i_2.e("BillingClient", "Service connection is valid. No need to re-initialize.")
                    val billingResult = y.i
                } else if (builder.a == 1) {
                    i_2.f("BillingClient", "Client is already in the process of connecting to billing service.")
                    val billingResult = y.d
                } else if (builder.a == 3) {
                    i_2.f("BillingClient", "Client was already closed and can't be reused. Please create another instance.")
                    val billingResult = y.j
                } else {
                    // a is set to 1 before binding and reset to 0 at the bottom on every path that
                    // does not bind.
                    builder.a = 1
                    val broadcastManager = builder.d
                    Objects.requireNonNull(broadcastManager)
                    val intentFilter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                    intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
                    val pbbReceiver = (broadcastManager.q as c0_2)
                    val context = (broadcastManager.p as Context)
                    // The flag c keeps the purchase-update and alternative-billing receiver from
                    // being registered twice.
                    if (!pbbReceiver.c) {
                        (pbbReceiver.d.q as c0_2).let { context.registerReceiver(it, intentFilter) }
                        pbbReceiver.c = true
                    }

                    i_2.e("BillingClient", "Starting in-app billing setup.")
                    builder.g = x_2(builder, onConnectCallback)
                    val billingServiceIntent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                    billingServiceIntent.setPackage("com.android.vending")
                    // Only the first matching service is used, and only if it belongs to
                    // com.android.vending and has a class name.
                    val intentServices = builder.e.packageManager.queryIntentServices(billingServiceIntent, 0)
                    if (intentServices != null && intentServices.isNotEmpty()) {
                        val serviceInfo = intentServices[0].serviceInfo
                        if (serviceInfo != null) {
                            val pkgName = serviceInfo.packageName
                            val serviceName = serviceInfo.name
                            val str: String
                            if ("com.android.vending" == pkgName && serviceName != null) {
                                val component = ComponentName(pkgName, serviceName)
                                val proxyIntent = Intent(billingServiceIntent)
                                proxyIntent.component = component
                                proxyIntent.putExtra("playBillingLibraryVersion", builder.b)
                                // Flag value 1 is Context.BIND_AUTO_CREATE; the connection object
                                // x_2 was stored in g just before.
                                if (builder.e.bindService(proxyIntent, builder.g, 1)) {
                                    i_2.e("BillingClient", "Service was bonded successfully.")
                                    return@billingSetup
                                }
                                str = "Connection to Billing service is blocked."
                            } else {
                                str = "The device doesn't have valid Play Store."
                            }
                            i_2.f("BillingClient", str)
                        }
                    }
                    builder.a = 0
                    i_2.e("BillingClient", "Billing service unavailable on device.")
                    val billingResult = y.c
                }
                // Runs for every branch except a successful bind.
                onConnectCallback.a()
            }
        }

        // A stored value of 0 means the time is unset, so it is only written on first launch. For
        // example, the first launch finds 0 and stores the current time, while later launches read
        // that nonzero value and keep it.
        if (ConfigStore.getPrefs().getLong("open_time", 0L) == 0L) {
            val systemTimeNow = System.currentTimeMillis()
            ConfigStore.getPrefs().edit().putLong("open_time", systemTimeNow).apply()
        }

        val scheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        val deployTask = ScheduledTask(this, 1)
        val overDeploy = AppState.AppStateHolder.instance.getConfig().overDeploy
        val timeUnit = TimeUnit.MINUTES
        // Runs at once and then every overDeploy minutes. For example, with 15 it runs at 0, 15
        // and 30 minutes. A period of zero or less makes scheduleAtFixedRate throw
        // IllegalArgumentException.
        scheduledExecutorService.scheduleAtFixedRate(deployTask, 0L, overDeploy, timeUnit)

        // A second single-thread scheduler runs mode 0 of the same task every 30 minutes from
        // start.
        Executors.newSingleThreadScheduledExecutor()
            .scheduleAtFixedRate(ScheduledTask(this, 0), 0L, 30L, timeUnit)

        Executors.newSingleThreadExecutor()
            .execute(StartupTask(this))

        // Registered through instance, which was set to this at the top of onCreate.
        instance!!.registerActivityLifecycleCallbacks(ActivityLifecycleHandler(this))

        // The SDK is initialized while holding the FacebookSdk class lock.
        synchronized(FacebookSdk::class.java) {
            FacebookSdk.sdkInitialize(this)
        }

        // Both blocks set a flag and the current time on a setting object. Any Throwable goes to
        // CrashShieldHandler.handleThrowable so that onCreate continues.
        if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
            try {
                val userSetting = UserSettingsManager.autoInitEnabled
                userSetting.value = true
                userSetting.lastTS = System.currentTimeMillis()
                // An already initialized manager takes the new value straight into its cache.
                // Otherwise initialization is triggered instead.
                if (UserSettingsManager.isInitialized.get()) {
                    UserSettingsManager.INSTANCE.writeSettingToCache(userSetting)
                } else {
                    UserSettingsManager.INSTANCE.initializeIfNotInitialized()
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, UserSettingsManager::class.java)
            }
        }
        // Set after the auto-init block whether or not that block threw.
        FacebookSdk.isFullyInitialized = true

        if (!CrashShieldHandler.isObjectCrashing(UserSettingsManager::class.java)) {
            try {
                val userSetting = UserSettingsManager.autoLogAppEventsEnabled
                userSetting.value = true
                userSetting.lastTS = System.currentTimeMillis()
                if (UserSettingsManager.isInitialized.get()) {
                    UserSettingsManager.INSTANCE.writeSettingToCache(userSetting)
                } else {
                    UserSettingsManager.INSTANCE.initializeIfNotInitialized()
                }
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, UserSettingsManager::class.java)
            }
        }

        // activateApp receives the application context that the SDK stored during sdkInitialize.
        val application = FacebookSdk.getApplicationContext() as Application
        AppEventsLogger.activateApp(application, FacebookSdk.getApplicationId())

        val adjustConfig = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", "production")
        Adjust.onCreate(adjustConfig)

        val build = InstallReferrerClient.newBuilder(this)
       val install = build.build()
        // The listener receives the client so its callback can work with the same connection.
        install.startConnection(InstallReferrerListener(install))

        // Throws NullPointerException here, before ApiClient.instance is used, if getInstance()
        // returns null.
        Objects.requireNonNull(ApiClient.getInstance())
        // The request runs on the IO scheduler and ConfigObserver receives the result on the main
        // thread.
        ApiClient.instance.getService().fetch()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConfigObserver())
    }

    /**
     * Hands the binder from the main-thread callback to the thread waiting in getAdvertisingId.
     */
    inner class AdvertisingServiceConnection : ServiceConnection {

        val binderQueue: LinkedBlockingQueue<IBinder>
        var connected: Boolean = false

        init {
            connected = false
            // Capacity 1 matches the single binder expected per binding.
            binderQueue = LinkedBlockingQueue(1)
        }

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            try {
                // An interrupt while putting is swallowed, so the waiting thread keeps blocking on
                // take().
                binderQueue.put(iBinder)
            } catch (e: InterruptedException) {
            }
        }

        /**
         * A disconnect is not reported to the waiting thread.
         */
        override fun onServiceDisconnected(componentName: ComponentName) {
        }
    }
}
