package b4a.minetime;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * The start Activity: it sets up every module's process globals, loads the texts and starts game.
 */
public class main extends Activity {
public static main mostCurrent = null;
public static BA processBA = null;
/**
 * Line n of texts.txt: 1..risorse._resourcetypecount are the resource names, the other indexes
 * the captions and help lines.
 */
public static String[] _texts = null;
/**
 * 1 asks the game to end (button 41).
 */
public static int _exitrequested = 0;

public static Object getObject() {
return main.class;
}
@Override
protected void onCreate(Bundle _savedinstancestate) {
super.onCreate(_savedinstancestate);
mostCurrent = this;
try {
_activity_create(processBA == null);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
protected void onResume() {
super.onResume();
// the game asked to end (button 41), so the program ends with it; a new start then sets up every
// module again, as the first start does
if (_exitrequested==1) { 
processBA = null;
finish();
 };
}
public static String  _activity_create(boolean _firsttime) throws Exception{
if (_firsttime) { 
processBA = new BA(mostCurrent, null);
_process_globals();
common._process_globals();
dati._process_globals();
mappa._process_globals();
omino._process_globals();
path._process_globals();
pulsanti._process_globals();
help._process_globals();
ordini._process_globals();
risorse._process_globals();
game._process_globals();
_loadtexts(processBA);
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,game.getObject());
return "";
}
public static String  _loadtexts(BA _ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
java.util.ArrayList<String> _lines = new java.util.ArrayList<String>();
String _row = "";
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"texts.txt").getObject());
_row = _tr.ReadLine();
while (_row!= null) {
_lines.add(_row);
_row = _tr.ReadLine();
 }
;
_tr.Close();
_texts = _lines.toArray(new String[0]);
return "";
}
public static String  _process_globals() throws Exception{
_texts = new String[0];
_exitrequested = (int) (0);
return "";
}
}
