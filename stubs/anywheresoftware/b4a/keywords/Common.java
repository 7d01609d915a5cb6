// Stand-in for the B4A runtime, written for this project from the way the game code calls it.
// It is not the real B4A library: only the members the game uses, built on the plain Android API.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Random;

/** The B4A keywords, all static. */
public class Common {
    public static final boolean True = true;

    public static anywheresoftware.b4a.keywords.constants.Colors Colors =
            new anywheresoftware.b4a.keywords.constants.Colors();
    public static anywheresoftware.b4a.objects.streams.File File =
            new anywheresoftware.b4a.objects.streams.File();
    public static anywheresoftware.b4a.keywords.Regex Regex = new anywheresoftware.b4a.keywords.Regex();

    private static final Random random = new Random();

    /** A random integer from min (included) to max (excluded). */
    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static double Sqrt(double value) {
        return Math.sqrt(value);
    }

    public static double Floor(double value) {
        return Math.floor(value);
    }

    public static int Abs(int value) {
        return Math.abs(value);
    }

    public static double Abs(double value) {
        return Math.abs(value);
    }

    public static void Log(String message) {
        android.util.Log.i("B4A", message);
    }

    /** Converts dips to pixels with the application's display density (1 without a context). */
    public static int DipToCurrent(int dip) {
        float density = 1f;
        if (BA.applicationContext != null) {
            density = BA.applicationContext.getResources().getDisplayMetrics().density;
        }
        return (int) (dip * density);
    }

    /** percent of the display width, in pixels. */
    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * metrics(ba).widthPixels);
    }

    /** percent of the display height, in pixels. */
    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * metrics(ba).heightPixels);
    }

    private static DisplayMetrics metrics(BA ba) {
        Context context = ba != null && ba.context != null ? ba.context : BA.applicationContext;
        return context.getResources().getDisplayMetrics();
    }

    /**
     * Calls the sub named sub of component (a module class, or an object whose class is used) by
     * reflection: the public static method "_" + lower-case name with no parameters. A missing sub
     * is ignored and gives "".
     */
    public static Object CallSubNew(BA ba, Object component, String sub) {
        Class<?> cls = component instanceof Class ? (Class<?>) component : component.getClass();
        Method method;
        try {
            method = cls.getMethod("_" + sub.toLowerCase());
        } catch (NoSuchMethodException e) {
            return "";
        }
        if (!Modifier.isStatic(method.getModifiers())) {
            return "";
        }
        try {
            method.setAccessible(true);
            return method.invoke(null);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Starts an activity given as a Class or as a module name ("InputOutput" means the class
     * package-name + ".inputoutput").
     */
    public static void StartActivity(BA ba, Object activity) {
        Context context = ba.context;
        Intent intent = new Intent();
        if (activity instanceof Class) {
            intent.setClass(context, (Class<?>) activity);
        } else if (activity instanceof String) {
            String name = context.getPackageName() + "." + ((String) activity).toLowerCase();
            intent.setComponent(new ComponentName(context.getPackageName(), name));
        } else {
            intent.setClass(context, activity.getClass());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.Initialize(dir, fileName);
        return bitmap;
    }
}
