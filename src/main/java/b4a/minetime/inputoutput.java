package b4a.minetime;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The save and load screen: game._inputoutputmode 2 saves the running game, 3 loads it. The save
 * file is text: a line of counts, view and mode, then one line of comma-separated numbers per array
 * row, then one per order.
 */
public class inputoutput extends Activity {
public static inputoutput mostCurrent = null;
public BA activityBA = null;
public static String _filename = "minetime.sav";
/**
 * The lines of the file being loaded, and the next one to read.
 */
public static String[] _lines = null;
public static int _linepos = 0;

public static Object getObject() {
return inputoutput.class;
}
@Override
protected void onCreate(Bundle _savedinstancestate) {
super.onCreate(_savedinstancestate);
mostCurrent = this;
activityBA = new BA(this, main.processBA);
try {
_activity_create(true);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
public static String  _activity_create(boolean _firsttime) throws Exception{
BA _ba = mostCurrent.activityBA;
if (game._inputoutputmode==2) { 
_savegame(_ba);
 }else if(game._inputoutputmode==3) { 
_loadgame(_ba);
 };
mostCurrent.finish();
return "";
}
/**
 * The arrays that the file holds after its first line, in file order; _stepcount goes as a
 * one-row array.
 */
public static Object[][] _grids(BA _ba) throws Exception{
return new Object[][] {mappa._mappa_tiles,mappa._mappa_tipo_tiles,mappa._mappa_tiles_altro,mappa._mappa_tipo_tiles_altro,mappa._mappa_omini,mappa._mappa_marca,mappa._mappa_visi,mappa._mappa_ordini,mappa._mappa_acqua,mappa._mappa_quota,mappa._mappa_campi,mappa._mappa_risorse,mappa._mappa_edifici,mappa._mappa_id_edifici,
new short[][] {path._stepcount},mappa.waterEntries,omino.unitStats,omino.slots,omino._omini_exp,omino._omini_expliv,path._routex,path._routey,risorse._resourcedata,risorse._buildinginfo};
}
/**
 * The last row saved of each of _grids: all of a map grid, else the rows up to the count in use.
 */
public static int[] _lastrows(BA _ba) throws Exception{
int _m = mappa.mapArraySize-1;
return new int[] {_m,_m,_m,_m,_m,_m,_m,_m,_m,_m,_m,_m,_m,_m,
0,mappa.waterCount,omino.unitCount,omino.unitCount,omino.unitCount,omino.unitCount,omino.unitCount,omino.unitCount,risorse._resourcecount,risorse._buildingcount};
}
public static String  _savegame(BA _ba) throws Exception{
Object[][] _g = null;
int[] _last = null;
int _i = 0;
ordini._ordine _o = null;
_g = _grids(_ba);
_last = _lastrows(_ba);
common._textbuffer.Initialize();
_writeline(_ba,new int[] {omino.unitCount,omino._omino_selezionato,omino._omino_follow,omino.lastStartingUnit,omino.baseX,omino.baseY,mappa.waterCount,ordini._ordercount,risorse._resourcecount,risorse._buildingcount,game._scrollx,game._scrolly,game._mode,game._selectedx,game._selectedy});
for (_i = 0; _i < _g.length; _i++) {
_writerows(_ba,_g[_i],_last[_i]);
}
for (_i = 0; _i <= ordini._ordercount; _i++) {
_o = ordini.orders[_i];
_writeline(_ba,new int[] {_o.tipo,_o.x,_o.y,_o.info,_o.tile,_o.amount,_o.unit,_o.stato,_o.wait});
}
common._writetext(_ba,Common.File.OpenOutput(Common.File.getDirInternal(),_filename,false),common._textbuffer.ToString());
common._showtoastsuccess(_ba,(int) (0),"Game saved!");
return "";
}
/**
 * Appends rows 0.._last of a short[][] or byte[][] to common._textbuffer, a line each.
 */
public static String  _writerows(BA _ba,Object[] _grid,int _last) throws Exception{
int _r = 0;
for (_r = 0; _r <= _last; _r++) {
_writeline(_ba,_grid[_r]);
}
return "";
}
/**
 * Appends the numbers of an int[], short[] or byte[] to common._textbuffer as one line.
 */
public static String  _writeline(BA _ba,Object _row) throws Exception{
int _c = 0;
for (_c = 0; _c < java.lang.reflect.Array.getLength(_row); _c++) {
if (_c>0) { 
common._textbuffer.Append(",");};
common._textbuffer.Append(BA.NumberToString(java.lang.reflect.Array.getInt(_row,_c)));
}
common._textbuffer.Append("\n");
return "";
}
/**
 * Reads the save back into the same arrays; with no save it only says so.
 */
public static String  _loadgame(BA _ba) throws Exception{
String[] _v = null;
Object[][] _g = null;
int[] _last = null;
int _i = 0;
int _mode = 0;
ordini._ordine _o = null;
if (Common.File.Exists(Common.File.getDirInternal(),_filename)==false) { 
common._showtoastinfo(_ba,(int) (0),"No saved game!");
return "";
 };
_lines = Common.Regex.Split("\n",new String(common._readfilebytes(_ba,Common.File.getDirInternal(),_filename),"UTF8"));
_linepos = 0;
_v = _nextline(_ba);
omino.unitCount = (int) (Double.parseDouble(_v[0]));
omino._omino_selezionato = (int) (Double.parseDouble(_v[1]));
omino._omino_follow = (int) (Double.parseDouble(_v[2]));
omino.lastStartingUnit = (int) (Double.parseDouble(_v[3]));
omino.baseX = (short) (Double.parseDouble(_v[4]));
omino.baseY = (short) (Double.parseDouble(_v[5]));
mappa.waterCount = (int) (Double.parseDouble(_v[6]));
ordini._ordercount = (int) (Double.parseDouble(_v[7]));
risorse._resourcecount = (int) (Double.parseDouble(_v[8]));
risorse._buildingcount = (int) (Double.parseDouble(_v[9]));
game._scrollx = (int) (Double.parseDouble(_v[10]));
game._scrolly = (int) (Double.parseDouble(_v[11]));
_mode = (int) (Double.parseDouble(_v[12]));
game._selectedx = (int) (Double.parseDouble(_v[13]));
game._selectedy = (int) (Double.parseDouble(_v[14]));
_g = _grids(_ba);
_last = _lastrows(_ba);
for (_i = 0; _i < _g.length; _i++) {
_readrows(_ba,_g[_i],_last[_i]);
}
for (_i = 0; _i <= ordini._ordercount; _i++) {
_v = _nextline(_ba);
_o = ordini.orders[_i];
_o.tipo = (int) (Double.parseDouble(_v[0]));
_o.x = (int) (Double.parseDouble(_v[1]));
_o.y = (int) (Double.parseDouble(_v[2]));
_o.info = (int) (Double.parseDouble(_v[3]));
_o.tile = (int) (Double.parseDouble(_v[4]));
_o.amount = (int) (Double.parseDouble(_v[5]));
_o.unit = (int) (Double.parseDouble(_v[6]));
_o.stato = (int) (Double.parseDouble(_v[7]));
_o.wait = (int) (Double.parseDouble(_v[8]));
}
// the slots above the saved ones are free, whatever was queued after the save
for (_i = ordini._ordercount+1; _i < ordini.orders.length; _i++) {
ordini.orders[_i].stato = (int) (-1);
}
risorse._recalculatetypetotals(_ba);
common._setmode(_ba,BA.NumberToString(_mode));
game._drawscreen();
return "";
}
public static String[]  _nextline(BA _ba) throws Exception{
_linepos = (int) (_linepos+1);
return Common.Regex.Split(",",_lines[_linepos-1]);
}
/**
 * Reads rows 0.._last of a short[][] or byte[][] from the next lines, in place.
 */
public static String  _readrows(BA _ba,Object[] _grid,int _last) throws Exception{
String[] _v = null;
int _r = 0;
int _c = 0;
for (_r = 0; _r <= _last; _r++) {
_v = _nextline(_ba);
for (_c = 0; _c < _v.length; _c++) {
if (_grid[_r] instanceof byte[]) { 
((byte[]) _grid[_r])[_c] = (byte) (Double.parseDouble(_v[_c]));
 }else {
((short[]) _grid[_r])[_c] = (short) (Double.parseDouble(_v[_c]));
 };
}
}
return "";
}
}
