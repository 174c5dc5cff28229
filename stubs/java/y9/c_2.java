// Stands in for the ping library's result (obfuscated y9.c_2).
package y9;

public final class c_2 {
    /** Whether the host answered. */
    public boolean g;
    /** The time of the fastest answer in ms; 0 when none came. */
    public long timeMillis;
}
