// Stands in for the ParentComponent type of the app's dependency-injection components (generated code).
package components;

public interface ParentComponent {
}
