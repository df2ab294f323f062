/*
 * Groups the taxi offers, price and payment rules, trip rules and provider details, with two
 * preset factories: defaultServices gives a complete single-offer setup, and emptyServices gives
 * one that offers nothing.
 */
package booking.status

import se.belberex.entity.CarType

data class AvailableServices(
    val taxiServices: List<CarAvailability>,
    val serviceToken: String?,
    val priceAndPaymentRules: PriceAndPaymentRules,
    val tripRules: TripRoute,
    val providerData: ProviderData)
{
    /**
     * Both presets set serviceToken to null and tripRules to TripRoute(0).
     */
    companion object Factory {
        /**
         * Builds one Taxi offer as requested with no vehicle options, and one Fixed price type
         * that accepts CreditCard, TSABAccount and TravelClearingAccount with vouchers off;
         * because that is the only entry, hasSingleFixedPrice returns true for this preset.
         */
        fun defaultServices(): AvailableServices {
            return AvailableServices(
                taxiServices = listOf(
                    CarAvailability.TimedCarAvailability.AsRequested(CarType.Taxi, vehicleOptions = emptySet())
                ),
                serviceToken = null,
                priceAndPaymentRules = PriceAndPaymentRules(
                    priceTypesWithPaymentMethods = listOf(
                        PriceAndPaymentRules.PriceTypeWithPaymentMethods(
                            priceType = PriceType.Fixed,
                            paymentMethods = listOf(
                                PriceAndPaymentRules.PriceTypeWithPaymentMethods.PaymentMethod2.CreditCard,
                                PriceAndPaymentRules.PriceTypeWithPaymentMethods.PaymentMethod2.TSABAccount,
                                PriceAndPaymentRules.PriceTypeWithPaymentMethods.PaymentMethod2.TravelClearingAccount),
                            voucherEnabled = false)
                    )
                ),
                tripRules = TripRoute(0),
                providerData = ProviderData(
                    id = "TSAB",
                    name = "Demo Cabs",
                    email = "info@democabs.example",
                    phoneNumber = "+4680000000",
                    displayPhoneNumber = "08-000000"))
        }

        /**
         * Both lists are empty, so hasFixedPriceType, hasSingleFixedPrice, hasSingleMeterPrice and
         * hasTaxiOffers all return false for this preset.
         */
        fun emptyServices(): AvailableServices {
            return AvailableServices(
                taxiServices = listOf(),
                serviceToken = null,
                priceAndPaymentRules = PriceAndPaymentRules(
                    priceTypesWithPaymentMethods = listOf()
                ),
                tripRules = TripRoute(0),
                providerData = ProviderData(
                    id = "",
                    name = "",
                    email = "",
                    phoneNumber = "",
                    displayPhoneNumber = ""))
        }
    }
}
