// Stands in for the ToolsModule of the app's dependency-injection components (generated code).
package components;

public final class ToolsModule {
}
