/*
 * Loads the game's data tables from text files in the app's assets into shared arrays: its own
 * mineral table, plus arrays held by the mappa, risorse and ordini modules, which it reaches
 * through the mostCurrent instance. _process_globals must run before _loadtables, because it
 * allocates the 20-by-8 mineralTable that the minerali.dat pass writes into. _loadtables reads
 * seven files in a fixed order. For each line it cuts off a trailing apostrophe comment, splits
 * the rest on commas, and parses each field as a double before truncating it to a short. Counted
 * tables increment their counter before writing, so row 0 stays unused and data starts at index 1.
 */
package b4a.minetime;

import anywheresoftware.b4a.keywords.Common;

public class dati {
	/**
	 * Single instance whose module fields are dereferenced for every write into the other modules'
	 * tables.
	 */
	private static dati mostCurrent = new dati();
    /**
     * Code modules have no object form, so every call to this method throws a RuntimeException.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

	/**
	 * Rows are filled from index 1 by the minerali.dat pass; columns 0 to 5 hold parsed fields and
	 * columns 6 and 7 stay 0. The value in column 0 is used as an index into the typeDemand and
	 * typeStock arrays of risorse.
	 */
	public static short[][] _mineraltable = null;
	/**
	 * Number of non-empty lines read from minerali.dat, so valid mineralTable rows run from 1 to
	 * this value.
	 */
	public static int _minerals = 0;
	public Common __c = null;
	public main _main = null;
	public game _game = null;
	public ordini _ordini = null;
	public risorse _risorse = null;
	public common _common = null;
	public omino _omino = null;
	public pulsanti _pulsanti = null;
	public mappa _mappa = null;
	public help _help = null;
	public npc _npc = null;
	public path _path = null;
	public inputoutput _inputoutput = null;
	public about _about = null;
	/**
	 * Needs _process_globals to have run first, since mineralTable is null until then. Any
	 * malformed field makes Double.parseDouble throw NumberFormatException, and a line with too
	 * few comma-separated fields throws ArrayIndexOutOfBoundsException; either one aborts the
	 * whole load.
	 */
	public static String  _loadtables(anywheresoftware.b4a.BA __ba) throws Exception{
anywheresoftware.b4a.objects.streams.File.TextReaderWrapper _tr = null;
String _row = "";
int _lastpos = 0;
String[] _vals = null;
int _i = 0;
int _abt = 0;
 //BA.debugLine="Sub LoadTables";
 //BA.debugLine="Dim vals(20) As String";
_vals = new String[(int) (20)];
// Gives every slot a non-null value, though the first split replaces the whole array anyway.
java.util.Arrays.fill(_vals,"");
 //BA.debugLine="Dim tr As TextReader";
_tr = new anywheresoftware.b4a.objects.streams.File.TextReaderWrapper();
 //BA.debugLine="tr.Initialize(File.OpenInput(File.DirAssets,\"tile";
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tiles.dat").getObject());
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 //BA.debugLine="Do While row<>Null";
while (_row!= null) {
 //BA.debugLine="If Row.Length > 5 Then";
if (_row.length()>5) { 
 //BA.debugLine="LastPos = Row.IndexOf(\"'\")";
_lastpos = _row.indexOf("'");
 //BA.debugLine="If LastPos > 0 Then Row = Row.SubString2(0,LastP";
if (_lastpos>0) { 
// Only an apostrophe after position 0 triggers the cut, and trim runs only in that case. For
// example, "12,3,40 'grass" becomes "12,3,40" and splits into 12, 3 and 40. In this tiles pass,
// lines of five characters or fewer are skipped entirely.
_row = _row.substring((int) (0),_lastpos).trim();};
 //BA.debugLine="vals=Regex.Split(\",\",Row)";
_vals = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_row);
 //BA.debugLine="i=vals(0)";
_i = (int) (Double.parseDouble(_vals[(int) (0)]));
 //BA.debugLine="abt=vals(1)";
_abt = (int) (Double.parseDouble(_vals[(int) (1)]));
 //BA.debugLine="tiles_max(abt)=tiles_max(abt)+1";
mostCurrent._mappa._tiles_max[_abt] = (short) (mostCurrent._mappa._tiles_max[_abt]+1);
 //BA.debugLine="tiles_id(abt, tiles_max(abt))=i";
mostCurrent._mappa._tiles_id[_abt][mostCurrent._mappa._tiles_max[_abt]] = (short) (_i);
 //BA.debugLine="tile_pm(i)=vals(2)";
mostCurrent._mappa._tile_pm[_i] = (short) (Double.parseDouble(_vals[(int) (2)]));
 };
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 }
// tiles_max is not reset before this loop, so each call adds to the counts it already holds. Two
// rows with group 3 land in tiles_id[3][1] and tiles_id[3][2] and leave tiles_max[3] at 2, while
// tile_pm is indexed by the tile id itself.
;
 //BA.debugLine="tr.Close";
_tr.Close();
 //BA.debugLine="tr.Initialize(File.OpenInput(File.DirAssets,\"atil";
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"atiles.dat").getObject());
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 //BA.debugLine="Do While row<>Null";
while (_row!= null) {
 //BA.debugLine="If Row.Length>0 Then";
if (_row.length()>0) { 
 //BA.debugLine="LastPos = Row.IndexOf(\"'\")";
_lastpos = _row.indexOf("'");
 //BA.debugLine="If LastPos > 0 Then Row = Row.SubString2(0,LastP";
if (_lastpos>0) { 
// Same layout as the tiles pass, but here any non-empty line is processed, not only those longer
// than five characters. atiles_max is likewise not reset first.
_row = _row.substring((int) (0),_lastpos).trim();};
 //BA.debugLine="vals=Regex.Split(\",\",Row)";
_vals = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_row);
 //BA.debugLine="i=vals(0)";
_i = (int) (Double.parseDouble(_vals[(int) (0)]));
 //BA.debugLine="abt=vals(1)";
_abt = (int) (Double.parseDouble(_vals[(int) (1)]));
 //BA.debugLine="atiles_max(abt)=atiles_max(abt)+1";
mostCurrent._mappa._atiles_max[_abt] = (short) (mostCurrent._mappa._atiles_max[_abt]+1);
 //BA.debugLine="atiles_id(abt, atiles_max(abt))=i";
mostCurrent._mappa._atiles_id[_abt][mostCurrent._mappa._atiles_max[_abt]] = (short) (_i);
 //BA.debugLine="atile_pm(i)=vals(2)";
mostCurrent._mappa._atile_pm[_i] = (short) (Double.parseDouble(_vals[(int) (2)]));
 };
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 }
// Releases atiles.dat before the same reader is re-initialized on the next file.
_tr.Close();
// The mineral pass resets its own row counter i to 0, so rows are numbered from 1.
;
 //BA.debugLine="tr.Initialize(File.OpenInput(File.DirAssets,\"mine";
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"minerali.dat").getObject());
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 //BA.debugLine="i=0";
_i = (int) (0);
 //BA.debugLine="Do While row<>Null";
while (_row!= null) {
 //BA.debugLine="If Row.Length > 0 Then";
if (_row.length()>0) { 
 //BA.debugLine="LastPos = Row.IndexOf(\"'\")";
_lastpos = _row.indexOf("'");
 //BA.debugLine="If LastPos > 0 Then Row = Row.SubString2(0,LastP";
if (_lastpos>0) { 
// Each row stores six fields. Column 0 is then used as the key for two other tables: typeStock
// takes column 4 and typeDemand takes column 5. For example, "7,1,2,3,50,20" sets typeStock[7]=50
// and typeDemand[7]=20. With 20 rows allocated, rows 1 to 19 can be filled.
_row = _row.substring((int) (0),_lastpos).trim();};
 //BA.debugLine="vals=Regex.Split(\",\",Row)";
_vals = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_row);
 //BA.debugLine="i=i+1";
_i = (int) (_i+1);
 //BA.debugLine="mineralTable(i, 0)=vals(0)";
_mineraltable[_i][(int) (0)] = (short) (Double.parseDouble(_vals[(int) (0)]));
 //BA.debugLine="mineralTable(i, 1)=vals(1)";
_mineraltable[_i][(int) (1)] = (short) (Double.parseDouble(_vals[(int) (1)]));
 //BA.debugLine="mineralTable(i, 2)=vals(2)";
_mineraltable[_i][(int) (2)] = (short) (Double.parseDouble(_vals[(int) (2)]));
 //BA.debugLine="mineralTable(i, 3)=vals(3)";
_mineraltable[_i][(int) (3)] = (short) (Double.parseDouble(_vals[(int) (3)]));
 //BA.debugLine="mineralTable(i, 4)=vals(4)";
_mineraltable[_i][(int) (4)] = (short) (Double.parseDouble(_vals[(int) (4)]));
 //BA.debugLine="mineralTable(i, 5)=vals(5)";
_mineraltable[_i][(int) (5)] = (short) (Double.parseDouble(_vals[(int) (5)]));
 //BA.debugLine="typeDemand(mineralTable(i, 0))=mineralTable(i, 5";
mostCurrent._risorse._typedemand[_mineraltable[_i][(int) (0)]] = _mineraltable[_i][(int) (5)];
 //BA.debugLine="typeStock(mineralTable(i, 0))=mineralTable(i, 4)";
mostCurrent._risorse._typestock[_mineraltable[_i][(int) (0)]] = _mineraltable[_i][(int) (4)];
 };
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 }
// i now equals the number of non-empty mineral lines and becomes the mineral count.
;
 //BA.debugLine="tr.Close";
_tr.Close();
 //BA.debugLine="minerals=i";
_minerals = _i;
 //BA.debugLine="tr.Initialize(File.OpenInput(File.DirAssets,\"edif";
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"edif.dat").getObject());
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 //BA.debugLine="i=0";
_i = (int) (0);
 //BA.debugLine="Do While row<>Null";
while (_row!= null) {
 //BA.debugLine="If Row.Length > 0 Then";
if (_row.length()>0) { 
 //BA.debugLine="LastPos = Row.IndexOf(\"'\")";
_lastpos = _row.indexOf("'");
 //BA.debugLine="If LastPos > 0 Then Row = Row.SubString2(0,LastP";
if (_lastpos>0) { 
// Building sizes use the same 1-based row numbering, with four fields per line.
_row = _row.substring((int) (0),_lastpos).trim();};
 //BA.debugLine="vals=Regex.Split(\",\",Row)";
_vals = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_row);
 //BA.debugLine="i=i+1";
_i = (int) (_i+1);
 //BA.debugLine="hmap(i, 0) = vals(0)";
mostCurrent._mappa.buildingSizes[_i][(int) (0)] = (short) (Double.parseDouble(_vals[(int) (0)]));
 //BA.debugLine="hmap(i, 1) = vals(1)";
mostCurrent._mappa.buildingSizes[_i][(int) (1)] = (short) (Double.parseDouble(_vals[(int) (1)]));
 //BA.debugLine="hmap(i, 2) = vals(2)";
mostCurrent._mappa.buildingSizes[_i][(int) (2)] = (short) (Double.parseDouble(_vals[(int) (2)]));
 //BA.debugLine="hmap(i, 3) = vals(3)";
mostCurrent._mappa.buildingSizes[_i][(int) (3)] = (short) (Double.parseDouble(_vals[(int) (3)]));
 };
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 }
// Closes edif.dat; i is not stored anywhere after this pass.
_tr.Close();
// recipeCount is reset to 0 here, so after the loop it holds the number of non-empty lines in
// prod.dat.
;
 //BA.debugLine="tr.Initialize(File.OpenInput(File.DirAssets,\"prod";
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"prod.dat").getObject());
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 //BA.debugLine="recipeCount=0";
mostCurrent._risorse._recipecount = (int) (0);
 //BA.debugLine="Do While row<>Null";
while (_row!= null) {
 //BA.debugLine="If Row.Length > 0 Then";
if (_row.length()>0) { 
 //BA.debugLine="recipeCount=recipeCount+1";
mostCurrent._risorse._recipecount = (int) (mostCurrent._risorse._recipecount+1);
 //BA.debugLine="LastPos = Row.IndexOf(\"'\")";
_lastpos = _row.indexOf("'");
 //BA.debugLine="If LastPos > 0 Then Row = Row.SubString2(0,LastP";
if (_lastpos>0) { 
// Fields are not stored in file order. Column 0 takes field 8, columns 1 to 5 take fields 0 to 4,
// column 9 repeats field 3 (already in column 4), and column 10 takes field 10; columns 6 to 8 are
// not written here. A line therefore needs at least eleven fields.
_row = _row.substring((int) (0),_lastpos).trim();};
 //BA.debugLine="vals=Regex.Split(\",\",Row)";
_vals = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_row);
 //BA.debugLine="recipes(recipeCount, 0) = vals(8)";
mostCurrent._risorse._recipes[mostCurrent._risorse._recipecount][(int) (0)] = (short) (Double.parseDouble(_vals[(int) (8)]));
 //BA.debugLine="recipes(recipeCount, 1) = vals(0)";
mostCurrent._risorse._recipes[mostCurrent._risorse._recipecount][(int) (1)] = (short) (Double.parseDouble(_vals[(int) (0)]));
 //BA.debugLine="recipes(recipeCount, 2) = vals(1)";
mostCurrent._risorse._recipes[mostCurrent._risorse._recipecount][(int) (2)] = (short) (Double.parseDouble(_vals[(int) (1)]));
 //BA.debugLine="recipes(recipeCount, 3) = vals(2)";
mostCurrent._risorse._recipes[mostCurrent._risorse._recipecount][(int) (3)] = (short) (Double.parseDouble(_vals[(int) (2)]));
 //BA.debugLine="recipes(recipeCount, 4) = vals(3)";
mostCurrent._risorse._recipes[mostCurrent._risorse._recipecount][(int) (4)] = (short) (Double.parseDouble(_vals[(int) (3)]));
 //BA.debugLine="recipes(recipeCount, 5) = vals(4)";
mostCurrent._risorse._recipes[mostCurrent._risorse._recipecount][(int) (5)] = (short) (Double.parseDouble(_vals[(int) (4)]));
 //BA.debugLine="recipes(recipeCount, 9) = vals(3)";
mostCurrent._risorse._recipes[mostCurrent._risorse._recipecount][(int) (9)] = (short) (Double.parseDouble(_vals[(int) (3)]));
 //BA.debugLine="recipes(recipeCount, 10) = vals(10)";
mostCurrent._risorse._recipes[mostCurrent._risorse._recipecount][(int) (10)] = (short) (Double.parseDouble(_vals[(int) (10)]));
 };
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 }
// Closes prod.dat before the reader moves on to the order grid.
_tr.Close();
// activeOrder serves as the row counter for jobGrid, so after the loop it equals the number of
// non-empty lines in coltiv.dat.
;
 //BA.debugLine="tr.Initialize(File.OpenInput(File.DirAssets,\"colt";
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"coltiv.dat").getObject());
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 //BA.debugLine="activeOrder=0";
mostCurrent._ordini._activeorder = (int) (0);
 //BA.debugLine="Do While row<>Null";
while (_row!= null) {
 //BA.debugLine="If Row.Length > 0 Then";
if (_row.length()>0) { 
 //BA.debugLine="activeOrder=activeOrder+1";
mostCurrent._ordini._activeorder = (int) (mostCurrent._ordini._activeorder+1);
 //BA.debugLine="LastPos = Row.IndexOf(\"'\")";
_lastpos = _row.indexOf("'");
 //BA.debugLine="If LastPos > 0 Then Row = Row.SubString2(0,LastP";
if (_lastpos>0) { 
// Columns 0 to 7 map directly to fields 0 to 7, so each line needs at least eight fields.
_row = _row.substring((int) (0),_lastpos).trim();};
 //BA.debugLine="vals=Regex.Split(\",\",Row)";
_vals = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_row);
 //BA.debugLine="jobGrid(activeOrder, 0) = vals(0)";
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (0)] = (short) (Double.parseDouble(_vals[(int) (0)]));
 //BA.debugLine="jobGrid(activeOrder, 1) = vals(1)";
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (1)] = (short) (Double.parseDouble(_vals[(int) (1)]));
 //BA.debugLine="jobGrid(activeOrder, 2) = vals(2)";
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (2)] = (short) (Double.parseDouble(_vals[(int) (2)]));
 //BA.debugLine="jobGrid(activeOrder, 3) = vals(3)";
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (3)] = (short) (Double.parseDouble(_vals[(int) (3)]));
 //BA.debugLine="jobGrid(activeOrder, 4) = vals(4)";
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (4)] = (short) (Double.parseDouble(_vals[(int) (4)]));
 //BA.debugLine="jobGrid(activeOrder, 5) = vals(5)";
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (5)] = (short) (Double.parseDouble(_vals[(int) (5)]));
 //BA.debugLine="jobGrid(activeOrder, 6) = vals(6)";
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (6)] = (short) (Double.parseDouble(_vals[(int) (6)]));
 //BA.debugLine="If game.acceleratedMode=1 Then jobGrid(activeOrde";
if (mostCurrent._game._acceleratedmode==1) { 
// When game.acceleratedMode is 1, column 6 is overwritten with 2 right after being parsed. That
// mode must therefore be set before this method runs for the override to take effect.
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (6)] = (short) (2);};
 //BA.debugLine="jobGrid(activeOrder, 7) = vals(7)";
mostCurrent._ordini._jobgrid[mostCurrent._ordini._activeorder][(int) (7)] = (short) (Double.parseDouble(_vals[(int) (7)]));
 };
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 }
// Closes coltiv.dat before the animation stats pass.
_tr.Close();
// typeStatsCount is reset to 0, and each non-empty line of animaz.dat adds one stats row.
;
 //BA.debugLine="tr.Initialize(File.OpenInput(File.DirAssets,\"anim";
_tr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"animaz.dat").getObject());
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 //BA.debugLine="typeStatsCount=0";
mostCurrent._risorse._typestatscount = (int) (0);
 //BA.debugLine="Do While row<>Null";
while (_row!= null) {
 //BA.debugLine="If Row.Length > 0 Then";
if (_row.length()>0) { 
 //BA.debugLine="typeStatsCount=typeStatsCount+1";
mostCurrent._risorse._typestatscount = (int) (mostCurrent._risorse._typestatscount+1);
 //BA.debugLine="LastPos = Row.IndexOf(\"'\")";
_lastpos = _row.indexOf("'");
 //BA.debugLine="If LastPos > 0 Then Row = Row.SubString2(0,LastP";
if (_lastpos>0) { 
// Columns 1 to 9 take fields 0 to 8, shifted by one; column 0 of typeStats is not written here.
_row = _row.substring((int) (0),_lastpos).trim();};
 //BA.debugLine="vals=Regex.Split(\",\",Row)";
_vals = anywheresoftware.b4a.keywords.Common.Regex.Split(",",_row);
 //BA.debugLine="typeStats(typeStatsCount, 1) = vals(0)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (1)] = (short) (Double.parseDouble(_vals[(int) (0)]));
 //BA.debugLine="typeStats(typeStatsCount, 2) = vals(1)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (2)] = (short) (Double.parseDouble(_vals[(int) (1)]));
 //BA.debugLine="typeStats(typeStatsCount, 3) = vals(2)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (3)] = (short) (Double.parseDouble(_vals[(int) (2)]));
 //BA.debugLine="typeStats(typeStatsCount, 4) = vals(3)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (4)] = (short) (Double.parseDouble(_vals[(int) (3)]));
 //BA.debugLine="typeStats(typeStatsCount, 5) = vals(4)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (5)] = (short) (Double.parseDouble(_vals[(int) (4)]));
 //BA.debugLine="typeStats(typeStatsCount, 6) = vals(5)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (6)] = (short) (Double.parseDouble(_vals[(int) (5)]));
 //BA.debugLine="typeStats(typeStatsCount, 7) = vals(6)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (7)] = (short) (Double.parseDouble(_vals[(int) (6)]));
 //BA.debugLine="typeStats(typeStatsCount, 8) = vals(7)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (8)] = (short) (Double.parseDouble(_vals[(int) (7)]));
 //BA.debugLine="typeStats(typeStatsCount, 9) = vals(8)";
mostCurrent._risorse._typestats[mostCurrent._risorse._typestatscount][(int) (9)] = (short) (Double.parseDouble(_vals[(int) (8)]));
 };
 //BA.debugLine="Row = tr.ReadLine";
_row = _tr.ReadLine();
 }
// The reader is closed only after the last loop ends; any exception thrown earlier leaves the
// current file open.
;
 //BA.debugLine="tr.Close";
_tr.Close();
 //BA.debugLine="Return \"\"";
return "";
}
/**
 * Allocates the mineral table and resets the mineral count. It must run before _loadtables, whose
 * mineral pass writes into these rows.
 */
public static String  _process_globals() throws Exception{
 //BA.debugLine="Sub Process_Globals";
 //BA.debugLine="Dim mineralTable(20, 8) As Short, minerals As Int";
_mineraltable = new short[(int) (20)][];
{
// Allocates each of the 20 rows as its own 8-element short array, whose entries start at 0.
int d0 = _mineraltable.length;
for (int i0 = 0;i0 < d0;i0++) {
_mineraltable[i0] = new short[(int) (8)];
}
}
;
// Cleared here and set only at the end of the mineral pass in _loadtables.
_minerals = (int) (0);
 //BA.debugLine="End Sub";
return "";
}
}
