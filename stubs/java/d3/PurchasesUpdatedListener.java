// Stands in for Play Billing's purchases listener: told the result and the purchases (tokens).
package d3;

import java.util.List;

public interface PurchasesUpdatedListener {
    void a(y result, List<String> purchases);
}
