// Stand-in for the B4A runtime, written for this project from the way the game code calls it.
// It is not the real B4A library: only the members the game uses, built on the plain Android API.
package anywheresoftware.b4a;

import android.content.Context;

/** The per-module handle that B4A passes to every sub: a context plus the process-wide BA. */
public class BA {
    /** The application context, set by the first (and every later) BA built with a context. */
    public static Context applicationContext;

    public final Context context;
    /** The process-wide BA; null when this BA is itself the process-wide one. */
    public BA processBA;

    public BA(Context context, BA processBA) {
        this.context = context;
        this.processBA = processBA;
        if (context != null) {
            Context app = context.getApplicationContext();
            applicationContext = app != null ? app : context;
        }
    }

    /** B4A prints integral numbers without a decimal part: 5.0 gives "5", 2.5 gives "2.5". */
    public static String NumberToString(double value) {
        if (!Double.isInfinite(value) && value == Math.floor(value) && Math.abs(value) < 9.0E18) {
            return Long.toString((long) value);
        }
        return Double.toString(value);
    }

    public static String NumberToString(float value) {
        if (!Float.isInfinite(value) && value == Math.floor(value) && Math.abs(value) < 9.0E18f) {
            return Long.toString((long) value);
        }
        return Float.toString(value);
    }

    public static String NumberToString(int value) {
        return Integer.toString(value);
    }

    public static String NumberToString(long value) {
        return Long.toString(value);
    }

    /**
     * Backs B4A's Select Case: the index of the first value equal to test, or -1. Numbers are
     * compared by value, so a Short 3 matches an Integer 3.
     */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (same(test, values[i])) {
                return i;
            }
        }
        return -1;
    }

    private static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            Number x = (Number) a;
            Number y = (Number) b;
            if (integral(x) && integral(y)) {
                return x.longValue() == y.longValue();
            }
            return x.doubleValue() == y.doubleValue();
        }
        return a == null ? b == null : a.equals(b);
    }

    private static boolean integral(Number n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }
}
