/*
 * Both methods hand back a PendingResult rather than a direct value.
 */
package app.model;

import async.PendingResult;

public interface Identifiable {

    PendingResult getId();

    PendingResult load(boolean required);

}
