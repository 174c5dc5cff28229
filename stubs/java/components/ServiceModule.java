// Stands in for the ServiceModule type of the app's dependency-injection components (generated code).
package components;

public interface ServiceModule {
}
