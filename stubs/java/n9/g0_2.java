// Stand-in for a library's internal string-set writer (obfuscated as n9.g0_2): the fields that
// StartRoutingTask writes out.
package n9;

import android.content.SharedPreferences;

import java.util.Set;

public final class g0_2 {
    public SharedPreferences a;
    public String b;
    public String c;
    public Set<String> d;
}
