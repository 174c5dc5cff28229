/*
 * Shares one stateless Base64Engine through a static field, so callers need no instance.
 */
package encoding;

public final class Base64Support {
	public static final Base64Engine encoder = new Base64Engine();
}
