/*
 * Builds one set of four car types at class load; the getter returns that same instance on every
 * call, iterating in the listed order.
 */
package app.booking;

import java.util.Set;

import kotlin.collections.SetsKt;

import se.belberex.entity.CarType;

public abstract class TaxiCarTypes {
    private static final Set taxiCarTypes = SetsKt.setOf(new CarType[]{CarType.Taxi, CarType.StationWagon, CarType.Large, CarType.Business});

    public static final Set getTaxiCarTypes() {
        return taxiCarTypes;
    }
}
