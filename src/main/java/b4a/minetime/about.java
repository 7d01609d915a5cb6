package b4a.minetime;

/**
 * A code module with no members of its own beyond getObject(); nothing in the game calls more.
 */
public class about {
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
}
