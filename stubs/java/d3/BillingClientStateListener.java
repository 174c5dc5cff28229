// Stands in for Play Billing's connection listener: a() is told that billing can't be used.
package d3;

public interface BillingClientStateListener {
    void a();
}
