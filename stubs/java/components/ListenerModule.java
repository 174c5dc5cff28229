// Stands in for the ListenerModule type of the app's dependency-injection components (generated code).
package components;

public interface ListenerModule {
}
