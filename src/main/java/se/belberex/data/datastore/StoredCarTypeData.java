package se.belberex.data.datastore;

import com.google.protobuf.Internal;

/**
 * The known wire numbers are 0 to 5. UNRECOGNIZED carries -1 and is never produced by forNumber.
 */
public enum StoredCarTypeData implements Internal.EnumLite {
  Taxi(0),
  Large(1),
  StationWagon(2),
  Premium(3),
  ElectricalMini(4),
  Business(5),
  UNRECOGNIZED(-1),
  ;

  /**
   * These constants must stay equal to the numbers given to the matching constructors above.
   */
  public static final int Taxi_VALUE = 0;
  public static final int Large_VALUE = 1;
  public static final int StationWagon_VALUE = 2;
  public static final int Premium_VALUE = 3;
  public static final int ElectricalMini_VALUE = 4;
  public static final int Business_VALUE = 5;


  @Override
  public final int getNumber() {
    // UNRECOGNIZED has no usable number, so asking for it throws instead of returning -1.
    if (this == UNRECOGNIZED) {
      throw new IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @Deprecated
  public static StoredCarTypeData valueOf(int value) {
    return forNumber(value);
  }

  /**
   * @param value The numeric wire value of the corresponding enum entry.
   * @return The enum associated with the given numeric wire value.
   */
  public static StoredCarTypeData forNumber(int value) {
    switch (value) {
      case 0: return Taxi;
      case 1: return Large;
      case 2: return StationWagon;
      case 3: return Premium;
      case 4: return ElectricalMini;
      case 5: return Business;
      // Unknown numbers, such as -1 or 6, give null rather than UNRECOGNIZED, so callers must
      // handle null.
      default: return null;
    }
  }

  public static Internal.EnumLiteMap<StoredCarTypeData>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final Internal.EnumLiteMap<
      StoredCarTypeData> internalValueMap =
        new Internal.EnumLiteMap<StoredCarTypeData>() {
          @Override
          public StoredCarTypeData findValueByNumber(int number) {
            return StoredCarTypeData.forNumber(number);
          }
        };

  public static Internal.EnumVerifier internalGetVerifier() {
    return StoredCarTypeDataVerifier.INSTANCE;
  }

  private static final class StoredCarTypeDataVerifier implements Internal.EnumVerifier {
    static final Internal.EnumVerifier INSTANCE = new StoredCarTypeDataVerifier();
    @Override
    public boolean isInRange(int number) {
      // Accepts exactly the numbers forNumber maps: 0 through 5 pass and everything else fails.
      return StoredCarTypeData.forNumber(number) != null;
    }
  }

  private final int value;

  private StoredCarTypeData(int value) {
    this.value = value;
  }

}
