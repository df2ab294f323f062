/*
 * A single interface extending Function0, Function1 and Function2, twenty T6 interfaces and
 * kotlin.reflect.c_2, so one implementation can be passed wherever any of those types is expected.
 * Invokers holds static helpers that take the implementation as self, together with a fixed number
 * of arguments, and return whatever self's call returns for them. These helpers are the only code
 * that routes invocations of each covered arity into call.
 */
package app.util2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface DynamicFunction extends Function0, Function1, T6.a_2, T6.b_2, T6.c_2, T6.d_2, T6.e_2, T6.f_2, T6.g_2, T6.h_2, T6.i_2, T6.j_2, Function2, T6.k_2, T6.l_2, T6.m_2, T6.n_2, T6.o_2, T6.p_2, T6.q_2, T6.r_2, T6.s_2, T6.t_2, kotlin.reflect.c_2 {
    // Each arity forwards its arguments to call().
    abstract class Invokers {
        /**
         * self must be non-null; a null self throws NullPointerException when call is reached.
         */
        public static Object invokeWith0(DynamicFunction self) {
            return self.call();
        }

        /**
         * The argument is passed unchanged and the result of call is returned as is, with no cast
         * or check.
         */
        public static Object invokeWith1(DynamicFunction self, Object arg1) {
            return self.call(arg1);
        }

        public static Object invokeWith2(DynamicFunction self, Object arg1, Object arg2) {
            return self.call(arg1, arg2);
        }

        public static Object invokeWith3(DynamicFunction self, Object arg1, Object arg2, Object arg3) {
            return self.call(arg1, arg2, arg3);
        }

        public static Object invokeWith4(DynamicFunction self, Object arg1, Object arg2, Object arg3, Object arg4) {
            return self.call(arg1, arg2, arg3, arg4);
        }

        public static Object invokeWith5(DynamicFunction self, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
            return self.call(arg1, arg2, arg3, arg4, arg5);
        }

        /**
         * Arguments are passed by position, so arg1 through arg7 reach call in exactly this order.
         */
        public static Object invokeWith7(DynamicFunction self, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7) {
            return self.call(arg1, arg2, arg3, arg4, arg5, arg6, arg7);
        }

        public static Object invokeWith9(DynamicFunction self, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9) {
            return self.call(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
        }

        /**
         * With fourteen arguments, call receives arg1 through arg14 in order, so an implementation
         * must read them in the same order.
         */
        public static Object invokeWith14(DynamicFunction self, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14) {
            return self.call(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14);
        }

        public static Object invokeWith15(DynamicFunction self, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, Object arg14, Object arg15) {
            return self.call(arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14, arg15);
        }
    }
}
