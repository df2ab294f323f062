package se.belberex.feature.elrolin;

import k0.E_2;

enum EngineeringSection {
    UserData(E_2.d(4281037027L)),
    Auth(E_2.d(4294737028L)),
    Payment(E_2.d(4291000319L));

    /**
     * Set once per constant from E_2.d and returned unchanged by getColor.
     */
    private final long color;

    EngineeringSection(long color) {
        this.color = color;
    }

    public final long getColor() {
        return color;
    }
}
