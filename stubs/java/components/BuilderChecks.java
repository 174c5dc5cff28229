// Stands in for the builder precondition check of the dependency-injection library.
package components;

public final class BuilderChecks {
    /**
     * Throws IllegalStateException when a required module was not set on a builder.
     */
    public static <T> void checkRequirement(T requirement, Class<T> type) {
        if (requirement == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
