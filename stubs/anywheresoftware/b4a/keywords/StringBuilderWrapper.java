// Stand-in for the B4A runtime, written for this project from the way the game code calls it.
// It is not the real B4A library: only the members the game uses, built on java.lang.StringBuilder.
package anywheresoftware.b4a.keywords;

/** B4A's StringBuilder object. */
public class StringBuilderWrapper {
    private StringBuilder sb;

    public void Initialize() {
        sb = new StringBuilder();
    }

    public StringBuilderWrapper Append(String text) {
        sb.append(text);
        return this;
    }

    public int getLength() {
        return sb.length();
    }

    public String ToString() {
        return sb.toString();
    }

    @Override
    public String toString() {
        return ToString();
    }
}
