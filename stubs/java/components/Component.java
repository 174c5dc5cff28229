// Stands in for the component interface of the app's dependency-injection components (generated code).
package components;

public interface Component {
}
