/*
 * A FunctionType whose invoke takes five untyped Object arguments and returns Object.
 */
package app.functions;

import lambda.FunctionType;

public interface QuintFunction extends FunctionType {

    Object invoke(Object t1, Object t2, Object t3, Object t4, Object t5);

}
