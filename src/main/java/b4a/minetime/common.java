/*
 * Static helpers for a tile-based digging game: lookup tables, a water-flow step run in slices,
 * digging and marking of tiles, view scrolling and cell picking, toast messages and small file
 * reads and writes. Most methods reach the map, game, character and resource state through the
 * module references held by the single mostCurrent instance, and change that state in place.
 * _process_globals must run first to allocate the tables and wrappers; _inittables then fills the
 * distance and direction tables and initializes the toast, which _flowwater and the toast methods
 * rely on. _flowwater keeps its place in _progr_acqua, so repeated calls walk the water entries
 * slice by slice and wrap around.
 */
package b4a.minetime;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.randomaccessfile.CompressedStreams;
import anywheresoftware.it.giuseppe.salvi.notification.core.library.ToastMessageShowWrapper;

public class common {
/**
 * Single instance whose module references every static method goes through; the methods keep no
 * other per-instance state.
 */
private static common mostCurrent = new common();
/**
 * 259 by 259 after _process_globals; _inittables fills indices 0 to 256 on both axes.
 */
public static int[][] _distancetable = null;
/**
 * Number of water entries each _flowwater call handles, at least 1.
 */
public static int _quota_acqua = 0;
/**
 * Index of the next water entry _flowwater handles; _inittables starts it at 2 and a wrap sets it
 * to 1.
 */
public static int _progr_acqua = 0;
/**
 * X offsets of the eight neighbours; only indices 1 to 8 are set, matching the direction loop in
 * _flowwater.
 */
public static int[] _dirdx = null;
public static int[] _dirdy = null;
/**
 * Replaced by every _readfilebytes call, so it holds the buffer of the last file read.
 */
public static File.OutputStreamWrapper _outputstream = null;
public static StringBuilderWrapper _textbuffer = null;
public static CompressedStreams _archivestreams = null;
public static ToastMessageShowWrapper _toast = null;
/**
 * Text last shown by _showtoastonce, compared on each call to suppress an immediate repeat.
 */
public static String _lasttoasttext = "";
public Common __c = null;
public main mainModule = null;
public game gameModule = null;
public ordini ordiniModule = null;
public risorse resourcesModule = null;
public omino ominoModule = null;
public pulsanti buttonsModule = null;
public mappa mapModule = null;
public help helpModule = null;
public npc npcModule = null;
public path pathModule = null;
public inputoutput inputoutputModule = null;
public about aboutModule = null;
public dati datiModule = null;

public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");}
/**
 * The text is parsed as a double and truncated, so "2" and "2.9" both give mode 2; text that is
 * not a number makes parseDouble throw NumberFormatException. The game mode and the button layout
 * category always receive the same value.
 */
public static String  _setmode(anywheresoftware.b4a.BA ba,String _mode) throws Exception{
		mostCurrent.gameModule._mode = (int) (Double.parseDouble(_mode));
		mostCurrent.buttonsModule._show_layoutcategory(ba,(int) (Double.parseDouble(_mode)));
		return "";
	}
public static String  _stub(anywheresoftware.b4a.BA ba,int _idx,int _a) throws Exception{
		return "";
	}
public static int  _randomint(anywheresoftware.b4a.BA ba,int _limit) throws Exception{
		// random value from 0 (included) to limit (excluded)
		if ((_limit<=0)) { 
			if (true) return (int) (0);
		};
		if (true) return (int) (anywheresoftware.b4a.keywords.Common.Rnd((int) (0),_limit));
		return 0;
	}
/**
 * Turns every interior or exterior tile in the 3 by 3 block centred on the character's cell, that
 * cell included, into exterior type; other tile types are left as they are. Always returns 0.
 */
public static int  _cleararound(anywheresoftware.b4a.BA ba,int _idx) throws Exception{
int _cx = 0;
int _cy = 0;
int _x = 0;
int _sx = 0;
int _sy = 0;
_cx = mostCurrent.ominoModule.getRow(ba,_idx);
_cy = mostCurrent.ominoModule.getCol(ba,_idx);
_x = 0;
{
final int step3 = 1;
final int limit3 = (int) (_cx+1);
for (_sx = (int) (_cx-1) ; (step3 > 0 && _sx <= limit3) || (step3 < 0 && _sx >= limit3); _sx = ((int)(0 + _sx + step3)) ) {
{
final int step5 = 1;
final int limit5 = (int) (_cy+1);
for (_sy = (int) (_cy-1) ; (step5 > 0 && _sy <= limit5) || (step5 < 0 && _sy >= limit5); _sy = ((int)(0 + _sy + step5)) ) {
_x = mostCurrent.mapModule._gettipo(ba,_sx,_sy);
if ((_x==mostCurrent.mapModule._tipo_interno) || (_x==mostCurrent.mapModule._tipo_esterno)) { 
mostCurrent.mapModule._assegnatilexy(ba,mostCurrent.mapModule._tipo_esterno,_sx,_sy);
 };
 }
};
 }
};
return 0;
}
public static String  _flowwater(anywheresoftware.b4a.BA ba) throws Exception{
int _s = 0;
int _atotal = 0;
int _tt = 0;
int _tx = 0;
int _ty = 0;
int _sx = 0;
int _sy = 0;
int _nx = 0;
int _ny = 0;
int _h = 0;
int _newh = 0;
short _altoatile = 0;
int _ss = 0;
int _altwater = 0;
int _altowater = 0;
int _find = 0;
int _direz = 0;
int _dd = 0;
int _fluire = 0;
// each call processes a slice of the water entries and lets each one flow
// towards the neighbour with the largest drop of water level
_quota_acqua = (int) (mostCurrent.mapModule.waterCount/(double)20);
if (_quota_acqua<1) { 
_quota_acqua = (int) (1);};
{
final int step5 = 1;
// The bound is inclusive, so quota+1 entries are handled: from entry 5 with quota 2, entries 5, 6
// and 7 are processed.
final int limit5 = (int) (_progr_acqua+_quota_acqua);
for (_s = _progr_acqua ; (step5 > 0 && _s <= limit5) || (step5 < 0 && _s >= limit5); _s = ((int)(0 + _s + step5)) ) {
// Column 0 of an entry is its water amount, columns 1 and 2 its x and y; an amount of 0 marks an
// empty slot that is skipped.
if (mostCurrent.mapModule.waterEntries[_s][(int) (0)]>0) { 
_sx = mostCurrent.mapModule.waterEntries[_s][(int) (1)];
_sy = mostCurrent.mapModule.waterEntries[_s][(int) (2)];
_altoatile = mostCurrent.mapModule.waterEntries[_s][(int) (0)];
// _h is the water surface of the source: its amount plus the _getquota value of its cell.
_h = (int) (_altoatile+mostCurrent.mapModule._getquota(ba,_sx,_sy));
_find = 0;
_altowater = 0;
{
final int step14 = 1;
final int limit14 = (int) (8);
for (_direz = (int) (1) ; (step14 > 0 && _direz <= limit14) || (step14 < 0 && _direz >= limit14); _direz = ((int)(0 + _direz + step14)) ) {
_nx = (int) (_sx+_dirdx[_direz]);
_ny = (int) (_sy+_dirdy[_direz]);
// Bounds include mapSize itself, so valid coordinates run from 0 to mapSize.
if ((_nx>=0) && (_ny>=0) && (_nx<=mostCurrent.mapModule.mapSize) && (_ny<=mostCurrent.mapModule.mapSize)) { 
_ss = mostCurrent.mapModule._gettipo(ba,_nx,_ny);
// Only neighbours whose tile type is 3, 6, 7 or 30 can receive water.
if ((_ss==3) || (_ss==6) || (_ss==7) || (_ss==30)) { 
// _getacqua gives the index of the neighbour's water entry, 0 when it has none; its level is then
// just its _getquota value.
_altwater = mostCurrent.mapModule._getacqua(ba,_nx,_ny);
if (_altwater>0) { 
_newh = (int) (mostCurrent.mapModule.waterEntries[_altwater][(int) (0)]+mostCurrent.mapModule._getquota(ba,_nx,_ny));
 }else {
_newh = mostCurrent.mapModule._getquota(ba,_nx,_ny);
 };
_dd = (int) (_h-_newh);
// A source needs more than 1 unit to flow, and the drop must be positive and strictly larger than
// the best so far, so on a tie the lower-numbered direction wins.
if ((_altoatile>1) && (_dd>0) && (_dd>_altowater)) { 
_altowater = _dd;
_find = _direz;
_tt = _altwater;
_atotal = _newh;
_tx = _nx;
_ty = _ny;
 };
 };
 };
 }
};
if (_find>0) { 
// Uses the source amount, not its surface: amount 10 towards a level of 4 gives (10-1-4)/2 = 2.5,
// truncated to 2; amount 3 towards level 5 gives -1, raised to 1.
_fluire = (int) ((_altoatile-1-_atotal)/(double)2);
if (_fluire<1) { 
_fluire = (int) (1);};
// With no entry at the target, _addwater creates one; otherwise the amount is added in place,
// stored as a short.
if (_tt==0) { 
mostCurrent.mapModule._addwater(ba,_tx,_ty,_fluire);
 }else {
mostCurrent.mapModule.waterEntries[_tt][(int) (0)] = (short) (mostCurrent.mapModule.waterEntries[_tt][(int) (0)]+_fluire);
 };
mostCurrent.mapModule.waterEntries[_s][(int) (0)] = (short) (mostCurrent.mapModule.waterEntries[_s][(int) (0)]-_fluire);
// Once the source runs dry its cell's water link is cleared so the cell no longer points at this
// entry.
if (mostCurrent.mapModule.waterEntries[_s][(int) (0)]==0) { 
mostCurrent.mapModule._setacqua(ba,_sx,_sy,(int) (0));
 };
 };
 };
// a single unit of water may evaporate
if (mostCurrent.mapModule.waterEntries[_s][(int) (0)]==1 && _randomint(ba,(int) (100))<1) { 
mostCurrent.mapModule._setacqua(ba,_sx,_sy,(int) (0));
mostCurrent.mapModule.waterEntries[_s][(int) (0)] = (short) (0);
 };
 }
};
// _s is one past the last processed entry, so the next call resumes there. Past waterCount it wraps
// to entry 1.
_progr_acqua = _s;
if (_progr_acqua>mostCurrent.mapModule.waterCount) { 
_progr_acqua = (int) (1);};
return "";
}
public static String  _inittables(anywheresoftware.b4a.BA ba) throws Exception{
int _x = 0;
int _y = 0;
// Uses processBA when present so the toast is tied to the process rather than a single activity.
_toast.Initialize(ba.processBA!=null?ba.processBA:ba,"toast");
// distance lookup table, rounded up
{
final int step2 = 1;
final int limit2 = (int) (256);
for (_x = (int) (0) ; (step2 > 0 && _x <= limit2) || (step2 < 0 && _x >= limit2); _x = ((int)(0 + _x + step2)) ) {
{
final int step3 = 1;
final int limit3 = (int) (256);
for (_y = (int) (0) ; (step3 > 0 && _y <= limit3) || (step3 < 0 && _y >= limit3); _y = ((int)(0 + _y + step3)) ) {
// Integer truncation of the square root plus 1: (3,4) gives 5+1 = 6, (1,1) gives 1.41+1 = 2, (0,0)
// gives 1.
_distancetable[_x][_y] = (int) (anywheresoftware.b4a.keywords.Common.Sqrt(_x*_x+_y*_y)+1);
 }
};
 }
};
// offsets of the 8 neighbours, indexed 1 to 8
_dirdx[(int) (1)] = (int) (-1);
_dirdx[(int) (2)] = (int) (0);
_dirdx[(int) (3)] = (int) (1);
_dirdx[(int) (4)] = (int) (1);
_dirdx[(int) (5)] = (int) (1);
_dirdx[(int) (6)] = (int) (0);
_dirdx[(int) (7)] = (int) (-1);
_dirdx[(int) (8)] = (int) (-1);
_dirdy[(int) (1)] = (int) (-1);
_dirdy[(int) (2)] = (int) (-1);
_dirdy[(int) (3)] = (int) (-1);
_dirdy[(int) (4)] = (int) (0);
_dirdy[(int) (5)] = (int) (1);
_dirdy[(int) (6)] = (int) (1);
_dirdy[(int) (7)] = (int) (1);
_dirdy[(int) (8)] = (int) (0);
// The first _flowwater slice therefore starts at entry 2; later wraps restart at entry 1.
_progr_acqua = (int) (2);
return "";
}
public static String  _setcellposition(anywheresoftware.b4a.BA ba,int _x,int _y) throws Exception{
int _sx = 0;
int _sy = 0;
// Pixel to cell: x 130 with cell width 32 and scrollx 5 gives floor(4.06)+5 = 9.
_sx = (int) (anywheresoftware.b4a.keywords.Common.Floor(_x/(double)mostCurrent.gameModule._cellwidth)+mostCurrent.gameModule._scrollx);
_sy = (int) (anywheresoftware.b4a.keywords.Common.Floor(_y/(double)mostCurrent.gameModule._cellheight)+mostCurrent.gameModule._scrolly);
if ((_sx>-1) && (_sy>-1)) { 
// _infoticks is reset to 19 only when the cell changes. Negative cells are ignored.
if ((mostCurrent.gameModule._infox!=_sx) || (mostCurrent.gameModule._infoy!=_sy)) { 
mostCurrent.gameModule._infox = _sx;
mostCurrent.gameModule._infoy = _sy;
mostCurrent.gameModule._infoticks = (int) (19);
 };
 };
return "";
}
public static String  _showtoastinfo(anywheresoftware.b4a.BA ba,int _type,String _text) throws Exception{
// Gravity 17 is the Android centre gravity; this variant has a red background and duration 1500.
ToastMessageShowWrapper _msg = _toast.create(_text);
_toast.getGravity();
_msg = _msg.withGravity(17).withTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_toast.getAnimation();
_msg = _msg.withAnimation(android.R.style.Animation_Translucent);
_toast.getTextSize();
_msg = _msg.withTextSize(18);
_toast.getDuration();
_msg.withDuration(1500).withDither(anywheresoftware.b4a.keywords.Common.True).withCornerRadius(10).withDividerPadding(5).withTextPadding(1).withDividerHeight(1).withDividerColor("#FFFFFF00").withDividerToTitle(anywheresoftware.b4a.keywords.Common.True).withStroke((int) (3),anywheresoftware.b4a.keywords.Common.Colors.Black).withBackGroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0))).Show();
return "";
}
public static String  _showtoastsuccess(anywheresoftware.b4a.BA ba,int _type,String _text) throws Exception{
// Same styling as _showtoastinfo but with a green background, duration 2750 and no text padding.
ToastMessageShowWrapper _msg = _toast.create(_text);
_toast.getGravity();
_msg = _msg.withGravity(17).withTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_toast.getAnimation();
_msg = _msg.withAnimation(android.R.style.Animation_Translucent);
_toast.getTextSize();
_msg = _msg.withTextSize(18);
_toast.getDuration();
_msg.withDuration(2750).withDither(anywheresoftware.b4a.keywords.Common.True).withCornerRadius(10).withDividerPadding(5).withDividerHeight(1).withDividerColor("#FFFFFF00").withDividerToTitle(anywheresoftware.b4a.keywords.Common.True).withStroke((int) (3),anywheresoftware.b4a.keywords.Common.Colors.Black).withBackGroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (159),(int) (253),(int) (59))).Show();
return "";
}
public static String  _showtoastonce(anywheresoftware.b4a.BA ba,int _type,String _text) throws Exception{
// the same text is not shown twice in a row
if ((_text).equals(_lasttoasttext) == false) { 
_lasttoasttext = _text;
ToastMessageShowWrapper _msg = _toast.create(_text);
_toast.getGravity();
_msg = _msg.withGravity(17).withTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_toast.getAnimation();
_msg = _msg.withAnimation(android.R.style.Animation_Translucent);
_toast.getTextSize();
_msg = _msg.withTextSize(18);
_toast.getDuration();
// Styled like _showtoastinfo, with an RGB 255, 200, 0 background.
_msg.withDuration(1500).withDither(anywheresoftware.b4a.keywords.Common.True).withCornerRadius(10).withDividerPadding(5).withTextPadding(1).withDividerHeight(1).withDividerColor("#FFFFFF00").withDividerToTitle(anywheresoftware.b4a.keywords.Common.True).withStroke((int) (3),anywheresoftware.b4a.keywords.Common.Colors.Black).withBackGroundColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (200),(int) (0))).Show();
 };
return "";
}
public static String  _stub2(anywheresoftware.b4a.BA ba) throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Indices run 0 to 258, leaving room beyond the 0 to 256 range _inittables fills.
_distancetable = new int[(int) (259)][];
{
int d0 = _distancetable.length;
for (int i0 = 0; i0 < d0;i0++) {
_distancetable[i0] = new int[(int) (259)];
}
}
;
_quota_acqua = (int) (0);
_progr_acqua = (int) (0);
// Size 10 so that direction indices 1 to 8 fit.
_dirdx = new int[(int) (10)];
_dirdy = new int[(int) (10)];
_outputstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_textbuffer = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_archivestreams = new anywheresoftware.b4a.randomaccessfile.CompressedStreams();
_toast = new anywheresoftware.it.giuseppe.salvi.notification.core.library.ToastMessageShowWrapper();
_lasttoasttext = "";
return "";
}
public static byte[]  _readfilebytes(anywheresoftware.b4a.BA ba,String _dir,String _name) throws Exception{
// A fresh byte buffer, starting at 100 bytes and growing, receives the whole file and is returned
// as an array.
_outputstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_outputstream.InitializeToBytesArray((int) (100));
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dir,_name).getObject()),(java.io.OutputStream)(_outputstream.getObject()));
if (true) return _outputstream.ToBytesArray();
return null;
}
public static String  _readtextfile(anywheresoftware.b4a.BA ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _txt = null;
String _tline = "";
_txt = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
_tline = "";
// Reads Text.txt from the external storage root line by line until ReadLine returns null; the
// lines are discarded and the method always returns an empty string.
_txt.Initialize((java.io.InputStream)(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"Text.txt").getObject()));
_tline = _txt.ReadLine();
while (_tline!= null) {
_tline = _txt.ReadLine();
 }
;
_txt.Close();
return "";
}
public static String  _clearmap(anywheresoftware.b4a.BA ba) throws Exception{
int _x = 0;
int _y = 0;
{
final int step1 = 1;
final int limit1 = mostCurrent.mapModule.mapSize;
// Both loops include mapSize, so (mapSize+1) squared cells get mark 0.
for (_x = (int) (0) ; (step1 > 0 && _x <= limit1) || (step1 < 0 && _x >= limit1); _x = ((int)(0 + _x + step1)) ) {
{
final int step2 = 1;
final int limit2 = mostCurrent.mapModule.mapSize;
for (_y = (int) (0) ; (step2 > 0 && _y <= limit2) || (step2 < 0 && _y >= limit2); _y = ((int)(0 + _y + step2)) ) {
mostCurrent.mapModule._setmarca(ba,_x,_y,(int) (0));
 }
};
 }
};
return "";
}
public static String  _stub3(anywheresoftware.b4a.BA ba,int _a,int _b,int _c) throws Exception{
return "";
}
public static int  _exploretile(anywheresoftware.b4a.BA ba,int _idx) throws Exception{
int _cx = 0;
int _cy = 0;
int _t = 0;
int _alt = 0;
int _x = 0;
int _y = 0;
int _tt = 0;
int _resid = 0;
int _restype = 0;
int _p = 0;
int _dug = 0;
int _result = 0;
// Returns 1 when the cell was dug, or held a wall or door overlay, and 0 otherwise.
_result = (int) (1);
_cx = (int) (mostCurrent.ominoModule.getRow(ba,_idx));
_cy = (int) (mostCurrent.ominoModule.getCol(ba,_idx));
_t = mostCurrent.mapModule._gettipo(ba,_cx,_cy);
_alt = mostCurrent.mapModule._gettipoaltro(ba,_cx,_cy);
// Only interior or exterior tiles are dug; the dig also moves the minimap cell and asks the game
// module to redraw it.
if ((_t==mostCurrent.mapModule._tipo_interno) || (_t==mostCurrent.mapModule._tipo_esterno)) { 
mostCurrent.mapModule._leggitile(ba,mostCurrent.mapModule._tipo_scavo,_cx,_cy);
mostCurrent.gameModule._minimapcellx = _cx;
mostCurrent.gameModule._minimapcelly = _cy;
// AggiornaMinimappa is looked up by name at run time, so renaming it in the game module breaks
// this call without a compile error.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(mostCurrent.gameModule.getObject()),"AggiornaMinimappa");
// reveal the surrounding tiles
{
final int step9 = 1;
final int limit9 = (int) (_cx+1);
for (_x = (int) (_cx-1) ; (step9 > 0 && _x <= limit9) || (step9 < 0 && _x >= limit9); _x = ((int)(0 + _x + step9)) ) {
{
final int step10 = 1;
final int limit10 = (int) (_cy+1);
for (_y = (int) (_cy-1) ; (step10 > 0 && _y <= limit10) || (step10 < 0 && _y >= limit10); _y = ((int)(0 + _y + step10)) ) {
_tt = mostCurrent.mapModule._gettipo(ba,_x,_y);
// _alt stays the dug tile's own overlay, which the wall and door tests below read.
_alt = mostCurrent.mapModule._gettipoaltro(ba,_cx,_cy);
// Revealed neighbours become exterior tiles and are marked visible in _mappa_visi.
if ((_tt==mostCurrent.mapModule._tipo_interno) || (_tt==mostCurrent.mapModule._tipo_esterno)) { 
mostCurrent.mapModule._assegnatilexy(ba,mostCurrent.mapModule._tipo_esterno,_x,_y);
mostCurrent.mapModule._mappa_visi[_x][_y] = (int) (1);
if (mostCurrent.mapModule._getacqua(ba,_x,_y)>0) { 
// Revealed water is registered with an amount of 100 through the same _addwater that flowwater uses
// for its flow.
mostCurrent.mapModule._addwater(ba,_x,_y,(int) (100));
 };
 };
 }
};
 }
};
// The dug type is written again after the reveal loop, before the overlay is read for a hidden
// resource.
mostCurrent.mapModule._leggitile(ba,mostCurrent.mapModule._tipo_scavo,_cx,_cy);
_resid = mostCurrent.mapModule._gettipoaltro(ba,_cx,_cy);
// values from 20 up identify a resource hidden in the tile
if (_resid>=20) { 
mostCurrent.mapModule._cleartilealtro(ba,_cx,_cy);
// Resource type and chance come from tables indexed by the overlay value: a _typestock of 40 means
// _randomint(100) values 0 to 39 succeed, 40 in 100.
_restype = mostCurrent.resourcesModule._typedemand[_resid];
if (_randomint(ba,(int) (100))<mostCurrent.resourcesModule._typestock[_resid]) { 
// The new resource is placed on the tile and then handed to a building at the same cell.
_p = mostCurrent.resourcesModule._createresource(ba,_restype,_cx,_cy,(int) (1),(int) (6));
mostCurrent.mapModule._setrisorsa(ba,_cx,_cy,_p);
mostCurrent.resourcesModule._assignresourcetobuilding(ba,_cx,_cy,_p);
 };
 }else {
// Without a hidden resource, 70 in 100 digs set overlay 3 on the cell and queue an order with
// arguments 4 and 9.
if (_randomint(ba,(int) (100))<70) { 
mostCurrent.mapModule._assegnatilealtroxy(ba,(int) (3),_cx,_cy);
mostCurrent.ordiniModule._add_ordine(ba,_cx,_cy,(int) (4),(int) (9));
 };
 };
_dug = (int) (1);
 }else {
_dug = (int) (0);
 };
// A wall overlay frees the tile, clears the overlay and counts as dug even if the tile type was
// not diggable.
if (_alt==mostCurrent.mapModule._tipo_atile_muro) { 
mostCurrent.mapModule._leggitile(ba,mostCurrent.mapModule._tipo_libero,_cx,_cy);
mostCurrent.mapModule._assegnatilealtroxy(ba,(int) (0),_cx,_cy);
_dug = (int) (1);
 };
// A door overlay frees the tile and leaves the result at 1; in every other case the result is
// whether anything was dug.
if (_alt==mostCurrent.mapModule._tipo_atile_porta) { 
mostCurrent.mapModule._leggitile(ba,mostCurrent.mapModule._tipo_libero,_cx,_cy);
mostCurrent.mapModule._assegnatilealtroxy(ba,(int) (0),_cx,_cy);
 }else {
_result = _dug;
 };
return _result;
}
public static String  _scrollview(anywheresoftware.b4a.BA ba,int _dx,int _dy) throws Exception{
if (_dx<0) { 
// Drag in whole cells against the drag direction: dx -70 with cell width 32 adds floor(70/32) = 2
// to scrollx, while dx +70 subtracts 2.
mostCurrent.gameModule._scrollx = (int) (mostCurrent.gameModule._scrollx+anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_dx)/mostCurrent.gameModule._cellwidth));
 }else {
mostCurrent.gameModule._scrollx = (int) (mostCurrent.gameModule._scrollx-anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_dx)/mostCurrent.gameModule._cellwidth));
 };
if (_dy<0) { 
mostCurrent.gameModule._scrolly = (int) (mostCurrent.gameModule._scrolly+anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_dy)/mostCurrent.gameModule._cellheight));
 }else {
mostCurrent.gameModule._scrolly = (int) (mostCurrent.gameModule._scrolly-anywheresoftware.b4a.keywords.Common.Floor(anywheresoftware.b4a.keywords.Common.Abs(_dy)/mostCurrent.gameModule._cellheight));
 };
// keep the view inside the map
if (mostCurrent.gameModule._scrollx<1) { 
mostCurrent.gameModule._scrollx = (int) (1);};
// The upper clamp runs after the lower one, so when the view is wider than mapSize minus 1 it wins
// and scroll can end below 1.
if (mostCurrent.gameModule._scrollx+mostCurrent.gameModule._viewwidth>mostCurrent.mapModule.mapSize) { 
mostCurrent.gameModule._scrollx = (int) (mostCurrent.mapModule.mapSize-mostCurrent.gameModule._viewwidth);};
if (mostCurrent.gameModule._scrolly<1) { 
mostCurrent.gameModule._scrolly = (int) (1);};
if (mostCurrent.gameModule._scrolly+mostCurrent.gameModule._viewheight>mostCurrent.mapModule.mapSize) { 
mostCurrent.gameModule._scrolly = (int) (mostCurrent.mapModule.mapSize-mostCurrent.gameModule._viewheight);};
return "";
}
public static int  _sign(anywheresoftware.b4a.BA ba,double _x) throws Exception{
// Returns -1, 0 or 1; NaN fails both tests and gives -1.
if (true) return (int) (((_x==0) ? (0) : ((_x>0) ? (1) : (-1) )));
return 0;
}
public static int  _marktile(anywheresoftware.b4a.BA ba,int _idx) throws Exception{
int _x = 0;
int _y = 0;
_x = (int) (mostCurrent.ominoModule.getRow(ba,_idx));
_y = (int) (mostCurrent.ominoModule.getCol(ba,_idx));
// Clears the overlay at the character's cell, then spawns and claims a resource there with
// argument 3; always returns 0.
mostCurrent.mapModule._cleartilealtro(ba,_x,_y);
mostCurrent.resourcesModule._spawnandclaimresource(ba,_x,_y,(int) (3));
return 0;
}
public static String  _writetext(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out,String _text) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextWriterWrapper _txt = null;
_txt = new anywheresoftware.b4a.objects.streams.File.TextWriterWrapper();
// The writer wraps the caller's stream, writes the text once and is closed before returning.
_txt.Initialize((java.io.OutputStream)(_out.getObject()));
_txt.Write(_text);
_txt.Close();
return "";
}
/**
 * Redraws the game screen, so that the orders just queued show.
 */
public static String  _refresh(anywheresoftware.b4a.BA ba) throws Exception{
// DrawScreen is found by name at run time, so a renamed sub in the game module breaks this call
// without a compile error.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(mostCurrent.gameModule.getObject()),"DrawScreen");
return "";
}
/**
 * Forgets the last once-only toast, so that _showtoastonce shows that text again.
 */
public static String  _clearmessages(anywheresoftware.b4a.BA ba) throws Exception{
_lasttoasttext = "";
return "";
}
}
