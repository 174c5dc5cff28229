package pem;

/**
 * An entry that PemWriter writes.
 */
public interface PemEntry {
}
