package app.booking;

public abstract class ResourceIds {
    /**
     * This is mutable and not final, so any assignment elsewhere changes what every reader sees.
     */
    public static int resourceId = 2131755013;
}
