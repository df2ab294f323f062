/*
 * A FunctionType whose apply takes four untyped Object arguments and returns Object.
 */
package app.functions;

import lambda.FunctionType;

public interface QuadFunction extends FunctionType {

    Object apply(Object t1, Object t2, Object t3, Object t4);

}
