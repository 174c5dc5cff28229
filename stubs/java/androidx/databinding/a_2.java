// Stands in for the obfuscated module androidx.databinding.a_2 of the app's dependency-injection components.
package androidx.databinding;

public final class a_2 {
}
