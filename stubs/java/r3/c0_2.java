// Stands in for the Facebook SDK's user settings (obfuscated as r3.c0_2): plain, records nothing.
// a says whether the settings are set up; c and d are two settings (a flag and when it was set);
// i.e() sets them up and i.k(setting) takes a changed setting.
package r3;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class c0_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);
    public static final Setting c = new Setting();
    public static final Setting d = new Setting();
    public static final c0_2 i = new c0_2();

    public void e() {
        a.set(true);
    }

    public void k(Setting setting) {
        Log.d("FacebookSdk", "setting " + setting.a + " at " + setting.b);
    }

    public static final class Setting {
        public boolean a;
        public long b;
    }
}
