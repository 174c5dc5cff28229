// Stands in for the RouterHolder type of the app's dependency-injection components (generated code).
package components;

public interface RouterHolder {
}
