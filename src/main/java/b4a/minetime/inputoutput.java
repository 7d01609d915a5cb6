package b4a.minetime;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * The save and load screen: game._piecef 2 saves the running game, 3 loads it.
 */
public class inputoutput extends Activity {
public static inputoutput mostCurrent = null;
public BA activityBA = null;

public static Object getObject() {
return inputoutput.class;
}
@Override
protected void onCreate(Bundle _savedinstancestate) {
super.onCreate(_savedinstancestate);
mostCurrent = this;
activityBA = new BA(this, main.processBA);
finish();
}
}
