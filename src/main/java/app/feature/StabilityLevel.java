/*
 * Three stability levels; declaration order fixes their ordinal values.
 */
package app.feature;

public enum StabilityLevel {
   STABLE,
   FIR_UNSTABLE,
   IR_UNSTABLE;

}
