/*
 * A mutable holder for three int coordinates with plain getters and setters. It does no validation
 * or range checks, and any value may be set at any time.
 */
package runtime;

final class PackedCoords {
    private int x;
    private int y;
    private int z;

    public PackedCoords(int i, int i2, int i3) {
        this.x = i;
        this.y = i2;
        this.z = i3;
    }

    public final int getZ() {
        return this.z;
    }

    public final int getY() {
        return this.y;
    }

    public final int getX() {
        return this.x;
    }

    public final void setZ(int i) {
        this.z = i;
    }

    public final void setY(int i) {
        this.y = i;
    }

    public final void setX(int i) {
        this.x = i;
    }
}
