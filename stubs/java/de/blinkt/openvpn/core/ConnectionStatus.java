// Stands in for the OpenVPN library's connection status level.
package de.blinkt.openvpn.core;

public enum ConnectionStatus {
    CONNECTED,
    NOT_CONNECTED
}
