// Stands in for the Facebook SDK's setup (obfuscated as r3.h_2): plain, records nothing. k keeps
// the application context that b gives back; c gives the app id, which nothing sets here.
package r3;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class h_2 {
    /** The logging behaviours switched on: none. */
    public static final Set<String> a = new HashSet<>();
    public static boolean o_2;
    private static Context context;
    private static String applicationId;

    public static synchronized void k(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context b() {
        return context;
    }

    public static String c() {
        return applicationId;
    }
}
