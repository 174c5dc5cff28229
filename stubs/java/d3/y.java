// Stands in for Play Billing's result of a call (obfuscated as d3.y): a response code and a
// debug message, with the results that the client's setup names.
package d3;

public final class y {
    /** The billing service is unavailable on the device. */
    public static final y c = new y(3, "Billing service unavailable on device.");
    /** The client is still connecting. */
    public static final y d = new y(5, "Client is already in the process of connecting to billing service.");
    /** The service connection is valid. */
    public static final y i = new y(0, "");
    /** The client was closed. */
    public static final y j = new y(-1, "Client was already closed and can't be reused.");

    public final int a;
    public final String b;

    public y(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
