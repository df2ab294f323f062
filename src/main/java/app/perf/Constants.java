/*
 * Fixed debug flag, log tag and version string for the performance code.
 */
package app.perf;

public abstract class Constants {
    public static final Boolean debugEnabled = Boolean.FALSE;
    public static final String logTag = "FIREPERF";
    public static final String versionName = "21.0.1";
}
