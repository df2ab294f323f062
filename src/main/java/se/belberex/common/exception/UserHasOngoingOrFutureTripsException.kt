/*
 * DeleteUserException carrying a fixed message about ongoing or future trips.
 */
package se.belberex.common.exception

class UserHasOngoingOrFutureTripsException : DeleteUserException(message = "User cannot be deleted because they have ongoing or future trips")
