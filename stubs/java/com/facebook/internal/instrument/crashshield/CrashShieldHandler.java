// Stands in for the Facebook SDK's crash guard: handleThrowable marks a class whose code threw,
// isObjectCrashing says whether it did, so that its code is skipped from then on.
package com.facebook.internal.instrument.crashshield;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class CrashShieldHandler {
    private static final Set<Class<?>> crashed = Collections.synchronizedSet(new HashSet<>());

    public static boolean isObjectCrashing(Class<?> cls) {
        return crashed.contains(cls);
    }

    public static void handleThrowable(Throwable e, Class<?> cls) {
        crashed.add(cls);
        Log.w("FacebookSdk", cls.getName() + " failed", e);
    }
}
