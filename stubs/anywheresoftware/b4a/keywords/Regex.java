// Stand-in for the B4A runtime, written for this project from the way the game code calls it.
// It is not the real B4A library: only the members the game uses, built on java.util.regex.
package anywheresoftware.b4a.keywords;

/** The Regex keyword object, reached as Common.Regex. */
public class Regex {
    /** Splits text around matches of pattern, keeping trailing empty strings; "" gives no items. */
    public String[] Split(String pattern, String text) {
        if (text == null || text.isEmpty()) {
            return new String[0];
        }
        return text.split(pattern, -1);
    }
}
