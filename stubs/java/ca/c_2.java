// Stands in for the OpenVPN library's connection status level (obfuscated ca.c_2).
package ca;

public enum c_2 {
    CONNECTED,
    NOT_CONNECTED
}
