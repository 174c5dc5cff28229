// Stands in for the EventModule type of the app's dependency-injection components (generated code).
package components;

public interface EventModule {
}
