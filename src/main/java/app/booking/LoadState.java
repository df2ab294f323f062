/*
 * Lists three load states: idle, loading and error.
 */
package app.booking;

public enum LoadState {

    IDLE,
    LOADING,
    ERROR,
}
