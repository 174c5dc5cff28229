package util;

public final class StringUtil {
	/**
	 * Tells inline PEM text from a file path: inline text holds a PEM BEGIN marker.
	 */
	public static boolean isInlineText(String str) {
		return str.contains("-----BEGIN");
	}
}
