package app.booking;

import java.util.Set;

import kotlin.collections.V_2;

import se.belberex.entity.CarType;

public abstract class TaxiCarTypes {
    /**
     * Built once. Every call returns this same raw Set instance.
     */
    private static final Set taxiCarTypes = V_2.j(new CarType[]{CarType.Taxi, CarType.StationWagon, CarType.Large, CarType.Business});

    public static final Set getTaxiCarTypes() {
        return taxiCarTypes;
    }
}
