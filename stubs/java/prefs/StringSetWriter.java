// Stand-in for a library's internal string-set writer: the fields that
// StartRoutingTask writes out.
package prefs;

import android.content.SharedPreferences;

import java.util.Set;

public final class StringSetWriter {
    public SharedPreferences prefs;
    public String key;
    public String separator;
    public Set<String> values;
}
