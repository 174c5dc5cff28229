// Stands in for the CoreModule type of the app's dependency-injection components (generated code).
package components;

public interface CoreModule {
}
