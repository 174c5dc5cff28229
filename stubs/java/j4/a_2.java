// Stands in for the Facebook SDK's crash guard (obfuscated as j4.a_2): a(e, cls) marks a class
// whose code threw, b(cls) says whether it did, so that its code is skipped from then on.
package j4;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class a_2 {
    private static final Set<Class<?>> crashed = Collections.synchronizedSet(new HashSet<>());

    public static boolean b(Class<?> cls) {
        return crashed.contains(cls);
    }

    public static void a(Throwable e, Class<?> cls) {
        crashed.add(cls);
        Log.w("FacebookSdk", cls.getName() + " failed", e);
    }
}
