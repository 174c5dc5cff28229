// Stands in for the RuntimeModule of the app's dependency-injection components (generated code).
package components;

public final class RuntimeModule {
}
