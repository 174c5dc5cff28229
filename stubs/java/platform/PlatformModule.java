// Stands in for the platform module of the app's dependency-injection components (generated code).
package platform;

public final class PlatformModule {
}
