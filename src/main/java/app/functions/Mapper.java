/*
 * Marker interface extending FunctionType; it declares no methods of its own.
 */
package app.functions;

import lambda.FunctionType;

public interface Mapper extends FunctionType {}
