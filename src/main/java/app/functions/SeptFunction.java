/*
 * A FunctionType whose invoke takes seven untyped Object arguments and returns Object.
 */
package app.functions;

import lambda.FunctionType;

public interface SeptFunction extends FunctionType {

    Object invoke(Object t1, Object t2, Object t3, Object t4, Object t5, Object t6, Object t7);

}
