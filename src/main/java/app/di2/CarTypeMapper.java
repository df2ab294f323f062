/*
 * Maps a car type to an integer code: Large gives 7, Business gives 3, and null or any other type
 * gives 4.
 */
package app.di2;

import se.belberex.entity.CarType;

/**
 * Maps [se.belberex.entity.CarType] to its numeric code.
 */
public abstract class CarTypeMapper {

    public static final int toCarTypeCode(CarType $this$toCarTypeCode) {
        // Null is handled first, since a switch on a null enum throws.
        if ($this$toCarTypeCode == null) {
            return 4;
        }
        switch ($this$toCarTypeCode) {
            case Large:
                return 7;
            case Business:
                return 3;
            default:
                return 4;
        }
    }
}
