/*
 * Fetches an untyped list for a given ride request.
 */
package source;

import java.util.List;

import request.RideRequest;

public interface RideSource {
    List fetch(RideRequest request);
}
