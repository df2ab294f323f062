/*
 * A FunctionType whose invoke takes three untyped Object arguments and returns Object.
 */
package app.functions;

import lambda.FunctionType;

public interface TriFunction extends FunctionType {

    Object invoke(Object t1, Object t2, Object obj);

}
