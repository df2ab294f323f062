/*
 * Looks up an enum constant by class and exact name through Enum.valueOf, which throws
 * IllegalArgumentException when no constant matches.
 */
package app.util2;

abstract class EnumUtils {
    public static Object valueOf(Class clazz, String name) {
        return Enum.valueOf(clazz, name);
    }
}
