// Stands in for the ItemProvider type of the app's dependency-injection components (generated code).
package components;

public interface ItemProvider {
}
