/*
 * Enum of three sections, each holding a Compose color built from a long literal and kept as the
 * long that ColorKt.Color returns.
 */
package se.belberex.feature.elrolin;

import androidx.compose.ui.graphics.ColorKt;

enum EngineeringSection {
    UserData(ColorKt.Color(4281037027L)),
    Auth(ColorKt.Color(4294737028L)),
    Payment(ColorKt.Color(4291000319L));

    private final long color;

    EngineeringSection(long color) {
        this.color = color;
    }

    public final long getColor() {
        return color;
    }
}
