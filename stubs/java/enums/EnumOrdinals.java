// Stands in for the library helper that gives an enum constant's ordinal.
package enums;

public final class EnumOrdinals {
  public static int ordinal(Enum<?> value) {
    return value.ordinal();
  }
}
