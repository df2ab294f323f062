/*
 * Maps each Extra to its label resource and builds one label for a list: a single extra shows its
 * own label, and several show a count-formatted string.
 */
package util2

import android.content.Context
import resources.ExtraStringResources
import se.belberex.entity.Extra

internal fun Extra.extraLabelRes(): Int = when (this) {
    Extra.BabySeat -> ExtraStringResources.babySeat
    Extra.BabySeat2 -> ExtraStringResources.babySeat2
    Extra.ChildSeat1 -> ExtraStringResources.childSeat1
    Extra.ChildSeat2 -> ExtraStringResources.childSeat2
    Extra.Animal -> ExtraStringResources.animal
    Extra.StationWagon -> ExtraStringResources.stationWagon
    Extra.Large5 -> ExtraStringResources.large5
    Extra.Large6 -> ExtraStringResources.large6
    Extra.Large7 -> ExtraStringResources.large7
    Extra.Baggage -> ExtraStringResources.baggage
    Extra.NoBaggage -> ExtraStringResources.noBaggage
}

internal fun List<Extra>.extrasLabel(context: Context, multipleExtraStringRes: Int): String? {
    // ChildSeat2 counts twice, so [ChildSeat2] alone gives 2 and the count string, [Animal,
    // Baggage] gives 2, and an empty list gives null.
    val extraSize = if (contains(Extra.ChildSeat2)) size + 1 else size

    return when {
        extraSize == 1 -> context.getString(first().extraLabelRes())
        extraSize > 1 -> context.getString(multipleExtraStringRes, extraSize)
        else -> null
    }
}
