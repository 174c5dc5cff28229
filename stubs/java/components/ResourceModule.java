// Stands in for the ResourceModule of the app's dependency-injection components (generated code).
package components;

public final class ResourceModule {
}
