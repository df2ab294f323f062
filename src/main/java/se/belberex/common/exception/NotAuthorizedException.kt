/*
 * Singleton 401 API error whose message reads "HTTP 401 - User is not authorized."
 */
package se.belberex.common.exception

object NotAuthorizedException : ApiException(401, "User is not authorized.")
