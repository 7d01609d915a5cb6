/*
 * Holds the whole game map as static grids indexed [x][y] and builds, queries and draws them.
 * _process_globals allocates every grid and table and must run first, and _initconstants sets the
 * type codes that generation and the queries compare against. _generatemap clears the grids and
 * has _generateheights split the map into interior rock and free land. It then carves caves, marks
 * rock edges, floods lakes and shores, and scatters overlay decorations and mineral clusters from
 * the dati table. Two layers are kept per cell, a base tile with its type and an overlay ("altro")
 * tile with its type, and other modules read and write them through the small get/set methods.
 * _disegnamappa renders one pixel per cell, and _disegnaminimappa scales a bitmap and overlays the
 * view frame and unit dots.
 */
package b4a.minetime;

import android.graphics.Rect;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class mappa
{
    private static mappa mostCurrent = new mappa();
    /**
     * Highest cell index used by every loop, which run from 0 to mapSize inclusive;
     * _process_globals sets it to 256.
     */
    public static short mapSize = (short)0;
    /**
     * mapSize + 3 rows and columns, so neighbour reads at index mapSize + 1 stay inside the
     * arrays.
     */
    public static short mapArraySize = (short)0;
    public static short[][] _mappa_tiles = null;
    /**
     * Base-layer type code per cell: 1 and 2 are lake and shore cells, 3 to 7 follow
     * _initconstants, and 41 marks a building.
     */
    public static byte[][] _mappa_tipo_tiles = null;
    public static short[][] _mappa_tiles_altro = null;
    public static byte[][] _mappa_tipo_tiles_altro = null;
    public static short[][] _mappa_omini = null;
    public static byte[][] _mappa_marca = null;
    /**
     * Visibility level per cell; _setvisibile only raises it, and drawing compares it with
     * game._visiblelevel.
     */
    public static byte[][] _mappa_visi = null;
    public static short[][] _mappa_ordini = null;
    /**
     * Holds a slot index into waterEntries, written by _addwater; 0 means no entry.
     */
    public static short[][] _mappa_acqua = null;
    public static short[][] _mappa_quota = null;
    public static short[][] _mappa_campi = null;
    public static short[][] _mappa_risorse = null;
    public static short[][] _mappa_edifici = null;
    public static short[][] _mappa_id_edifici = null;
    public static short maxCount = (short)0;
    /**
     * Counts overlay cells placed per mineral kind; 12 slots, so a kind index must stay at most
     * 11.
     */
    public static short[] stepCounters = null;
    /**
     * Colour per base type code; only entries 0 to 10 are filled, by _disegnamappa.
     */
    public static int[] palette = null;
    /**
     * Highest slot of waterEntries in use; slots start at 1.
     */
    public static int waterCount = 0;
    /**
     * Rows of [amount, x, y]; an amount of 0 marks a slot that _addwater may reuse.
     */
    public static short[][] waterEntries = null;
    /**
     * Scratch grid for _generateheights; it ends with every cell set to heightThreshold.
     */
    public static short[][] heightMap = null;
    /**
     * Number of tile variants per base type; _tiles_id[type] keeps the variants from index 1, and
     * index 0 is used when the count is 0.
     */
    public static short[] _tiles_max = null;
    public static short[][] _tiles_id = null;
    public static short[] _atiles_max = null;
    public static short[][] _atiles_id = null;
    /**
     * First a cell count, then the height level found to split rock from free land (see
     * _generateheights).
     */
    public static int heightThreshold = 0;
    public static CanvasWrapper.BitmapWrapper mapBitmap = null;
    /**
     * Move-cost tables indexed by tile id, read by _getmovecost; ids must stay below 500.
     */
    public static short[] _tile_pm = null;
    public static short[] _atile_pm = null;
    public static CanvasWrapper.RectWrapper viewRect = null;
    public static int ticks = 0;
    public static int _tipo_interno = 0;
    public static int _tipo_esterno = 0;
    public static int _tipo_scavo = 0;
    public static int _tipo_libero = 0;
    public static int _tipo_caverna = 0;
    public static int _tipo_pavimento = 0;
    public static int _tipo_muro = 0;
    public static int _tipo_insegna = 0;
    public static int _tipo_porta = 0;
    public static int _tile_letto = 0;
    public static int _tile_tavolo = 0;
    public static int _tile_cassa = 0;
    public static int _tile_bench = 0;
    public static int _tile_floor = 0;
    public static int _tile_fornace = 0;
    public static int _tile_fonderia = 0;
    public static int _tile_mason = 0;
    public static int _tile_cucina = 0;
    public static int _tile_porta = 0;
    public static int _campo_esausto = 0;
    public static int _tipo_atile_muro = 0;
    public static int _tipo_atile_porta = 0;
    public static int _tipo_atile_roccette = 0;
    /**
     * Rows of [flag, x, y] filled by _addtilea from index 1.
     */
    public static short[][] tileIdsA = null;
    public static int tileCountA = 0;
    public static short[][] tileIdsB = null;
    public static int entryCount = 0;
    /**
     * Per building index: column 1 is the width and column 2 the height used by _placebuilding.
     */
    public static short[][] buildingSizes = null;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.minetime.main _main = null;
    public b4a.minetime.game _game = null;
    public b4a.minetime.ordini _ordini = null;
    public b4a.minetime.risorse _risorse = null;
    public b4a.minetime.common _common = null;
    public b4a.minetime.omino _omino = null;
    public b4a.minetime.pulsanti _pulsanti = null;
    public b4a.minetime.help _help = null;
    public b4a.minetime.npc _npc = null;
    public b4a.minetime.path _path = null;
    public b4a.minetime.inputoutput _inputoutput = null;
    public b4a.minetime.about _about = null;
    public b4a.minetime.dati _dati = null;

/**
 * Static code module with no instance object, so this always throws.
 */
public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Appends at the next index, so row 0 is never written; with 100 rows a 100th call throws
 * ArrayIndexOutOfBoundsException.
 */
public static String  _addtilea(BA _ba,int _p1,int _p2) throws Exception{
tileCountA++;
tileIdsA[tileCountA][1] = (short) _p1;
tileIdsA[tileCountA][2] = (short) _p2;
tileIdsA[tileCountA][0] = 0;
return "";
}
/**
 * Appends [t1, t2] at the next index from 1; like _addtilea, it is bounded by the 100 rows.
 */
public static String  _poggia_tile(BA _ba,int _t1,int _t2) throws Exception{
entryCount++;
tileIdsB[entryCount][0] = (short) _t1;
tileIdsB[entryCount][1] = (short) _t2;
return "";
}
/**
 * Picks one colour per cell, where each later check overrides the earlier ones: the palette entry
 * of the base type, then grey for overlay 4, then palette[9] for overlay 2, then fixed colours for
 * overlays 20 to 26 in accelerated mode, and last the hidden colour for unseen cells. Types above
 * 10, such as 41 for buildings, read palette entries that are left at 0.
 */
public static String  _disegnatile(BA _ba,CanvasWrapper _c,int _i1,int _j1) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
float _t = _mappa_tipo_tiles[_i1][_j1];
float _a = _mappa_tipo_tiles_altro[_i1][_j1];
int _x = palette[(int) _t];
if (_a == 4) {
_x = Colors.RGB(110, 110, 110);
}
if (_a == 2) {
_x = palette[9];
// Outlines the square from (i-1, j-1) to (i, j) with a 1-pixel unfilled stroke, in addition to the
// point drawn below.
_r.Initialize(_i1 - 1, _j1 - 1, _i1, _j1);
_c.DrawRect(_r.getObject(), _x, false, 1.0F);
}
if (game._acceleratedmode > 0) {
if (_a == 20) {
_x = Colors.RGB(250, 225, 30);
}
if (_a == 21) {
_x = Colors.RGB(0, 0, 0);
}
if (_a == 22) {
_x = Colors.RGB(0, 0, 255);
}
if (_a == 23) {
_x = Colors.RGB(200, 170, 0);
}
if (_a == 24) {
_x = Colors.RGB(0, 250, 200);
}
if (_a == 25) {
_x = Colors.RGB(180, 180, 180);
}
if (_a == 26) {
_x = Colors.RGB(163, 190, 0);
}
}
// tiles not yet seen are drawn with the hidden colour
if (_mappa_visi[_i1][_j1] < game._visiblelevel) {
_x = palette[5];
}
_c.DrawPoint(_i1, _j1, _x);
return "";
}
/**
 * Uses the literal 5, the value _initconstants gives _tipo_interno, and goes through the random
 * variant choice of _assegnatilexy.
 */
public static String  _segna_interno(BA _ba,int _pp1,int _pp2) throws Exception{
_assegnatilexy(_ba, 5, _pp1, _pp2);
return "";
}
/**
 * Picks a random overlay variant id for type p1 from index 1 upward; unlike _assegnatilealtroxy it
 * has no separate path for a zero count.
 */
public static int  _leggiatile(BA _ba,int _p1) throws Exception{
short _max = _atiles_max[_p1];
int _n = common._randomint(_ba, _max) + 1;
short _id = _atiles_id[_p1][_n];
return _id;
}
public static String  _assegnatilealtroxy(BA _ba,int _tipo,int _nx,int _ny) throws Exception{
// Only logs; execution goes on, so an index past the array size throws on the write below.
if (_nx > mapSize || _ny > mapSize) {
Common.Log("AssegnaTileXY ERRORE - x:" + BA.NumberToString(_nx) + " y:" + BA.NumberToString(_ny) + " tipo:" + BA.NumberToString(_tipo));
}
short _max = _atiles_max[_tipo];
int _n;
// With no variants listed, entry 0 of the type row is used as the single tile id.
if (_max == 0) {
_n = 0;
} else {
_n = common._randomint(_ba, _max) + 1;
}
short _id = _atiles_id[_tipo][_n];
_mappa_tiles_altro[_nx][_ny] = _id;
_mappa_tipo_tiles_altro[_nx][_ny] = (byte) _tipo;
return "";
}
/**
 * Stores a given overlay tile id and type directly, without the variant lookup.
 */
public static String  _assegnatilealtroxy_tt(BA _ba,int _a0,int _tt,int _nx,int _ny) throws Exception{
_mappa_tiles_altro[_nx][_ny] = (short) _a0;
_mappa_tipo_tiles_altro[_nx][_ny] = (byte) _tt;
return "";
}
/**
 * Sets base type p1 at (p2, p3), and the tile id is the type's first variant plus a 4-bit mask.
 * Bit values are 1 for x+1, 2 for y+1, 4 for x-1 and 8 for y-1 when that neighbour is free (3) or
 * dug (7). For example, free cells at x+1 and y-1 give 9, so the tile is _tiles_id[p1][1] + 9.
 * Border cells get mask 0. It always returns 0.
 */
public static int  _leggitile(BA _ba,int _p1,int _p2,int _p3) throws Exception{
int _nt;
// bit mask of the free or dug neighbours selects the tile variant
if (_p2 < mapSize && _p3 < mapSize && _p2 > 0 && _p3 > 0) {
int _t1 = _gettipo(_ba, _p2 + 1, _p3);
int _t2 = _gettipo(_ba, _p2, _p3 + 1);
int _b1 = _gettipo(_ba, _p2 - 1, _p3);
int _b2 = _gettipo(_ba, _p2, _p3 - 1);
if (_t1 != _tipo_libero && _t1 != _tipo_scavo) {
_nt = 0;
} else {
_nt = 1;
}
if (_t2 == _tipo_libero || _t2 == _tipo_scavo) {
_nt += 2;
}
if (_b1 == _tipo_libero || _b1 == _tipo_scavo) {
_nt += 4;
}
if (_b2 == _tipo_libero || _b2 == _tipo_scavo) {
_nt += 8;
}
} else {
_nt = 0;
}
_mappa_tiles[_p2][_p3] = (short) (_nt + _tiles_id[_p1][1]);
_mappa_tipo_tiles[_p2][_p3] = (byte) _p1;
return 0;
}
/**
 * Base-layer counterpart of _assegnatilealtroxy: same bounds log, same variant choice, and it
 * always returns 0.
 */
public static int  _assegnatilexy(BA _ba,int _tipo,int _nx,int _ny) throws Exception{
if (_nx > mapSize || _ny > mapSize) {
Common.Log("AssegnaTileXY ERRORE - x:" + BA.NumberToString(_nx) + " y:" + BA.NumberToString(_ny) + " tipo:" + BA.NumberToString(_tipo));
}
short _max = _tiles_max[_tipo];
int _n;
if (_max == 0) {
_n = 0;
} else {
_n = common._randomint(_ba, _max) + 1;
}
short _id = _tiles_id[_tipo][_n];
_mappa_tiles[_nx][_ny] = _id;
_mappa_tipo_tiles[_nx][_ny] = (byte) _tipo;
return 0;
}
/**
 * Puts overlay tile `tile` with overlay type 10, then registers the building by kind. Kinds 1, 3,
 * 5, 6, 8 and 11 go to risorse, with 8 as the extra argument for kind 1 and 0 for the others, and
 * kind 2 is appended to tileIdsA. All kinds end with the building code and base type 41 on the
 * cell.
 */
public static String  _assegnaedificioxy(BA _ba,int _x,int _y,int _edificio,int _tile) throws Exception{
_assegnatilealtroxy_tt(_ba, _tile, 10, _x, _y);
if (_edificio == 1) {
risorse._registerbuilding(_ba, _x, _y, _edificio, 8, _tile);
}
if (_edificio == 2) {
_addtilea(_ba, _x, _y);
}
if (_edificio == 3) {
risorse._registerbuilding(_ba, _x, _y, _edificio, 0, _tile);
}
if (_edificio == 5) {
risorse._registerbuilding(_ba, _x, _y, _edificio, 0, _tile);
}
if (_edificio == 6) {
risorse._registerbuilding(_ba, _x, _y, _edificio, 0, _tile);
}
if (_edificio == 8) {
risorse._registerbuilding(_ba, _x, _y, _edificio, 0, _tile);
}
if (_edificio == 11) {
risorse._registerbuilding(_ba, _x, _y, _edificio, 0, _tile);
}
_mappa_edifici[_x][_y] = (short) _edificio;
_mappa_tipo_tiles[_x][_y] = 41;
return "";
}
public static String  _generatemap(BA _ba) throws Exception{
// Resets all layers; only the quota grid gets random values instead of zeros.
for (int _i = 0; _i <= mapSize; _i++) {
for (int _j = 0; _j <= mapSize; _j++) {
_mappa_tiles[_i][_j] = 0;
_mappa_tipo_tiles[_i][_j] = 0;
_mappa_tiles_altro[_i][_j] = 0;
_mappa_tipo_tiles_altro[_i][_j] = 0;
_mappa_omini[_i][_j] = 0;
_mappa_marca[_i][_j] = 0;
_mappa_visi[_i][_j] = 0;
_mappa_ordini[_i][_j] = 0;
_mappa_acqua[_i][_j] = 0;
_mappa_quota[_i][_j] = (short) common._randomint(_ba, 2);
_mappa_campi[_i][_j] = 0;
_mappa_risorse[_i][_j] = 0;
_mappa_edifici[_i][_j] = 0;
_mappa_id_edifici[_i][_j] = 0;
}
}
// Every cell now has base type 3 (free) or 5 (interior), which the later passes test for.
_generateheights(_ba);
// caves carved along random walks
int _p = common._randomint(_ba, 10) + 5;
for (int _c = 1; _c <= _p; _c++) {
int _i = common._randomint(_ba, mapSize);
int _j = common._randomint(_ba, mapSize);
int _ix = common._randomint(_ba, 3) - 1;
int _jy = common._randomint(_ba, 3) - 1;
// A zero direction is replaced by 1 so neither axis starts still; the random turns further down do
// not do this, so an axis can stop later.
if (_ix == 0) {
_ix = 1;
}
if (_jy == 0) {
_jy = 1;
}
int _n = common._randomint(_ba, 26) + 6;
for (int _k = 1; _k <= _n; _k++) {
// The walk ends when it leaves the band 18 cells inside each edge; setting _k past _n exits the
// loop.
if (_i > 18 && _j > 18 && _i < mapSize - 18 && _j < mapSize - 18) {
_carvecave(_ba, _i, _j);
_i += common._randomint(_ba, 5) * _ix;
_j += common._randomint(_ba, 5) * _jy;
} else {
_k = _n + 1;
}
// Values below 10 re-pick the x direction and values above 90 the y direction; the rest keep the
// course.
int _d = common._randomint(_ba, 100);
if (_d < 10) {
_ix = common._randomint(_ba, 3) - 1;
} else if (_d > 90) {
_jy = common._randomint(_ba, 3) - 1;
}
}
}
// interior tiles touching free or cave tiles become outer tiles
for (int _i = 1; _i <= mapSize; _i++) {
for (int _j = 1; _j <= mapSize; _j++) {
byte _t = _mappa_tipo_tiles[_i][_j];
if (_t == _tipo_interno) {
for (int _ii = _i - 1; _ii <= _i + 1; _ii++) {
for (int _jj = _j - 1; _jj <= _j + 1; _jj++) {
// The neighbour window reaches index mapSize + 1, which exists because the arrays have mapSize + 3
// slots.
byte _k = _mappa_tipo_tiles[_ii][_jj];
if (_k == _tipo_libero || _k == _tipo_caverna) {
// Type 4 is _tipo_esterno, and the tile variant comes from the free or dug neighbour mask.
_leggitile(_ba, 4, _i, _j);
// Only rock touching free land starts visible; rock next to caves stays hidden.
if (_k == _tipo_libero) {
_mappa_visi[_i][_j] = 2;
}
// Both loop variables jump past their bounds, so the first matching neighbour ends the 3x3 scan.
_ii = 999;
_jj = 999;
}
}
}
} else if (_t == _tipo_libero) {
// Free land is visible from the start.
_mappa_visi[_i][_j] = 2;
}
}
}
// lakes
_p = common._randomint(_ba, 12) + 8;
for (int _c = 0; _c <= _p; _c++) {
int _i = common._randomint(_ba, mapSize);
int _j = common._randomint(_ba, mapSize);
// A lake only starts on a cell of type above 2, and each step floods the free cells of the 3x3
// block around it with type 1.
if (_mappa_tipo_tiles[_i][_j] > 2) {
int _n = common._randomint(_ba, 30) + 15;
for (int _k = 0; _k <= _n; _k++) {
for (int _di = -1; _di <= 1; _di++) {
for (int _dj = -1; _dj <= 1; _dj++) {
int _ip = _i + _di;
int _jp = _j + _dj;
if (_ip > 0 && _jp > 0 && _ip < mapSize && _jp < mapSize && _mappa_tipo_tiles[_ip][_jp] == 3) {
_assegnatilexy(_ba, 1, _ip, _jp);
}
}
}
_i += common._randomint(_ba, 3) - 1;
_j += common._randomint(_ba, 3) - 1;
}
}
}
// water tiles next to free land get a shore tile
for (int _i = 1; _i <= mapSize; _i++) {
for (int _j = 1; _j <= mapSize; _j++) {
// Mask bits are 1 for y-1, 2 for x+1, 4 for y+1 and 8 for x-1 when that neighbour is free (3). For
// example, free land at y-1 and x+1 gives 3, so the tile is 123. Only a mask of 15 keeps type 1,
// and a mask of 0 also becomes type 2.
if (_mappa_tipo_tiles[_i][_j] == 1) {
int _rv = 0;
if (_mappa_tipo_tiles[_i][_j - 1] == 3) {
_rv = 1;
}
if (_mappa_tipo_tiles[_i + 1][_j] == 3) {
_rv += 2;
}
if (_mappa_tipo_tiles[_i][_j + 1] == 3) {
_rv += 4;
}
if (_mappa_tipo_tiles[_i - 1][_j] == 3) {
_rv += 8;
}
if (_rv < 15) {
_mappa_tiles[_i][_j] = (short) (_rv + 120);
_mappa_tipo_tiles[_i][_j] = 2;
}
}
}
}
// About mapSize / 2 walks; each step places overlay 2 on free cells of a 4x4 block with 10 in 100
// odds, and then moves by 0 or 2 cells on each axis.
_p = (int) (mapSize * 0.5);
for (int _c = 0; _c <= _p; _c++) {
int _i = common._randomint(_ba, mapSize);
int _j = common._randomint(_ba, mapSize);
if (_mappa_tipo_tiles[_i][_j] > 2) {
int _n = common._randomint(_ba, 20) + 10;
for (int _k = 0; _k <= _n; _k++) {
for (int _di = -1; _di <= 2; _di++) {
for (int _dj = -1; _dj <= 2; _dj++) {
int _ip = _i + _di;
int _jp = _j + _dj;
if (_ip >= 0 && _jp >= 0 && _ip <= mapSize && _jp <= mapSize && _mappa_tipo_tiles[_ip][_jp] == 3) {
if (common._randomint(_ba, 100) < 10) {
_assegnatilealtroxy(_ba, 2, _ip, _jp);
}
}
}
}
_i += (common._randomint(_ba, 3) - 1) * 2;
_j += (common._randomint(_ba, 3) - 1) * 2;
}
}
}
// Single overlay-2 cells on free land; mapSize * 2 + 1 tries.
_p = mapSize * 2;
for (int _c = 0; _c <= _p; _c++) {
int _i = common._randomint(_ba, mapSize);
int _j = common._randomint(_ba, mapSize);
if (_mappa_tipo_tiles[_i][_j] == 3) {
_assegnatilealtroxy(_ba, 2, _i, _j);
}
}
// Walks that place overlay 4 (draws below 10) or 3 (draws 10 to 19) on free cells of a 3x3 block,
// moving by 0 or 3 cells on each axis.
_p = (int) (mapSize / 2.0);
for (int _c = 0; _c <= _p; _c++) {
int _i = common._randomint(_ba, mapSize);
int _j = common._randomint(_ba, mapSize);
byte _start = _mappa_tipo_tiles[_i][_j];
int _n = common._randomint(_ba, 10);
for (int _d = 0; _d <= _n; _d++) {
for (int _ii = _i - 1; _ii <= _i + 1; _ii++) {
for (int _jj = _j - 1; _jj <= _j + 1; _jj++) {
if (_ii >= 0 && _jj >= 0 && _ii <= mapSize && _jj <= mapSize && _mappa_tipo_tiles[_ii][_jj] == 3) {
int _m = common._randomint(_ba, 100);
if (_m < 10) {
_assegnatilealtroxy(_ba, 4, _ii, _jj);
} else if (_m < 20) {
_assegnatilealtroxy(_ba, 3, _ii, _jj);
}
}
}
}
_i += (common._randomint(_ba, 3) - 1) * 3;
_j += (common._randomint(_ba, 3) - 1) * 3;
}
}
// Single overlay-3 cells on free land; mapSize * 4 + 1 tries.
_p = mapSize * 4;
for (int _c = 0; _c <= _p; _c++) {
int _i = common._randomint(_ba, mapSize);
int _j = common._randomint(_ba, mapSize);
if (_mappa_tipo_tiles[_i][_j] == 3) {
_assegnatilealtroxy(_ba, 3, _i, _j);
}
}
// clusters described by dati: type, count, density and size
double _base = mapSize * mapSize / 500.0;
// For mapSize 256, the base is 65536 / 500 = 131.07, so the cluster count is 131 plus a random
// value below 131.
_p = (int) (_base + common._randomint(_ba, (int) (mapSize * mapSize / 500.0)));
for (int _c = 1; _c <= _p; _c++) {
// Table columns: 0 is the overlay type, 1 the walk length, which is also the per-step odds in 100,
// 2 the density, which is halved, and 3 the size, which is divided by 8. For example, density 40
// and size 24 give 20-in-100 odds and a spread of 3.
int _kind = common._randomint(_ba, dati._minerals) + 1;
short _tipo = dati._mineraltable[_kind][0];
short _count = dati._mineraltable[_kind][1];
int _density = (int) (dati._mineraltable[_kind][2] / 2.0);
int _size = (int) (dati._mineraltable[_kind][3] / 8.0);
int _i = common._randomint(_ba, mapSize);
int _j = common._randomint(_ba, mapSize);
int _ix = common._randomint(_ba, 3) - 1;
int _jy = common._randomint(_ba, 3) - 1;
if (_ix == 0) {
_ix = 1;
}
if (_jy == 0) {
_jy = 1;
}
for (int _k = 1; _k <= _count; _k++) {
if (common._randomint(_ba, 100) < _count) {
// The walk stops once it comes within 8 cells of an edge; this keeps the spread of the block
// inside the arrays.
if (_i > 8 && _j > 8 && _i < mapSize - 8 && _j < mapSize - 8) {
int _ri = common._randomint(_ba, 2) + 1;
int _rj = common._randomint(_ba, 2) + 1;
int _ilimit = common._randomint(_ba, _size) + (_i + _ri);
for (int _ip = _i - _ri - common._randomint(_ba, _size); _ip <= _ilimit; _ip++) {
int _jlimit = common._randomint(_ba, _size) + (_j + _rj);
for (int _jp = _j - _rj - common._randomint(_ba, _size); _jp <= _jlimit; _jp++) {
byte _t = _mappa_tipo_tiles[_ip][_jp];
// Minerals only go on rock cells of type 4 or 5, never on free land or caves.
if (_t == 4 || _t == 5) {
if (common._randomint(_ba, 100) < _density) {
_assegnatilealtroxy(_ba, _tipo, _ip, _jp);
stepCounters[_kind] = (short) (stepCounters[_kind] + 1);
}
}
}
}
_i += common._randomint(_ba, 3) * _ix;
_j += common._randomint(_ba, 3) * _jy;
} else {
_k = _count + 1;
}
int _d = common._randomint(_ba, 100);
if (_d < 10) {
_ix = common._randomint(_ba, 3) - 1;
} else if (_d > 90) {
_jy = common._randomint(_ba, 3) - 1;
}
}
}
}
if (game._acceleratedmode == 1) {
int _max = dati._minerals;
for (int _c = 1; _c <= _max; _c++) {
}
return "";
}
return "";
}
/**
 * Retries until the height split is usable, with at most 21 passes: the pass on which _tries
 * exceeds 20 sets _done and still runs to the end. Each pass rewrites the base type of every cell,
 * so the last pass decides the map.
 */
public static String  _generateheights(BA _ba) throws Exception{
int[] _stats = new int[256];
int _done = 0;
int _levels = 0;
int _tries = 0;
while (_done == 0) {
_tries++;
if (_tries > 20) {
_done = 1;
}
for (int _i = 0; _i <= mapSize; _i++) {
for (int _j = 0; _j <= mapSize; _j++) {
heightMap[_i][_j] = 0;
_mappa_visi[_i][_j] = 0;
}
}
for (int _x = 0; _x <= 64; _x++) {
_stats[_x] = 0;
}
// _z is the current cell edge length, starting with the whole map as one cell.
float _z = (float) ((double) mapSize / 1);
int _h = (int) (mapSize / 2.0);
// Noise range; for mapSize 256 it starts at no less than 256, and the corners are offset down by
// range / 8.
int _range = (_h + common._randomint(_ba, _h)) * 2;
heightMap[0][0] = (short) (common._randomint(_ba, _range) - _range / 8.0);
heightMap[mapSize][0] = (short) (common._randomint(_ba, _range) - _range / 8.0);
heightMap[0][mapSize] = (short) (common._randomint(_ba, _range) - _range / 8.0);
heightMap[mapSize][mapSize] = (short) (common._randomint(_ba, _range) - _range / 8.0);
// The number of levels is the power of two of mapSize, so halving reaches a cell size of 1; other
// sizes keep 0 levels and only the corners get heights.
if (mapSize == 512) {
_levels = 9;
}
if (mapSize == 256) {
_levels = 8;
}
if (mapSize == 128) {
_levels = 7;
}
if (mapSize == 64) {
_levels = 6;
}
if (mapSize == 32) {
_levels = 5;
}
// midpoint displacement: each level halves the cell size and shrinks the noise
int _cells = 1;
int _half = (int) (_range / 2.0);
int _level = 1;
while (_level <= _levels) {
float _e = (float) (_z / 2.0);
for (int _cy = 1; _cy <= _cells; _cy++) {
int _y1 = (int) ((_cy - 1) * _z);
int _y2 = (int) (_cy * _z);
int _ym = (int) (_y1 + _e);
for (int _cx = 1; _cx <= _cells; _cx++) {
int _x1 = (int) ((_cx - 1) * _z);
int _x2 = (int) (_cx * _z);
int _xm = (int) (_x1 + _e);
short _a = heightMap[_x1][_y1];
short _b = heightMap[_x2][_y1];
short _c = heightMap[_x2][_y2];
short _d = heightMap[_x1][_y2];
// The centre is the mean of the four corners plus noise, and each edge midpoint is the mean of its
// two corners and the new centre plus noise. Neighbouring cells share edges, so the later cell's
// write wins.
int _centre = (int) ((_a + _b + _c + _d) / 4.0 + common._randomint(_ba, _range) - _half);
heightMap[_xm][_ym] = (short) _centre;
int _top = (int) ((_a + _b + _centre) / 3.0 + common._randomint(_ba, _range) - _half);
int _right = (int) ((_b + _c + _centre) / 3.0 + common._randomint(_ba, _range) - _half);
int _bottom = (int) ((_c + _d + _centre) / 3.0 + common._randomint(_ba, _range) - _half);
int _left = (int) ((_a + _d + _centre) / 3.0 + common._randomint(_ba, _range) - _half);
heightMap[_xm][_y1] = (short) _top;
heightMap[_x2][_ym] = (short) _right;
heightMap[_xm][_y2] = (short) _bottom;
heightMap[_x1][_ym] = (short) _left;
}
}
// The noise shrinks each level; for example, 400 becomes 235 and then 138.
_range = (int) ((double) _range / 1.7F);
_level++;
_cells *= 2;
_half = (int) (_range / 2.0);
_z = _e;
}
short _max = 0;
for (int _i = 0; _i <= mapSize; _i++) {
for (int _j = 0; _j <= mapSize; _j++) {
// Negative heights are clamped to 0 while the maximum is found for scaling.
if (heightMap[_i][_j] < 0) {
heightMap[_i][_j] = 0;
}
if (heightMap[_i][_j] > _max) {
_max = heightMap[_i][_j];
}
}
}
// Rescales heights to 0..64 so _stats can count them. If every height is 0, the scale is infinite,
// and 0 times infinity gives NaN, which casts to 0.
float _scale = (float) (64.0 / _max);
for (int _i = 0; _i <= mapSize; _i++) {
for (int _j = 0; _j <= mapSize; _j++) {
heightMap[_i][_j] = (short) (int) (heightMap[_i][_j] * _scale);
_stats[heightMap[_i][_j]] = _stats[heightMap[_i][_j]] + 1;
}
}
// threshold is the lowest height that covers 30% of the map
int _total = 0;
// For 256 this first holds 19660 cells, 30% of 256 squared. It is then replaced by the first
// height whose running count passes that number. A height of 3 or less keeps _done at 0 and forces
// another pass.
heightThreshold = (int) (mapSize * mapSize * 0.3);
for (int _x = 0; _x <= 64; _x++) {
_total += _stats[_x];
if (_total > heightThreshold) {
heightThreshold = _x;
if (_x > 3) {
_done = 1;
}
_x = 999;
}
}
for (int _i = 0; _i <= mapSize; _i++) {
for (int _j = 0; _j <= mapSize; _j++) {
// Cells above the threshold become interior rock through _segna_interno, and the others become
// free land of type 3.
if (heightMap[_i][_j] > heightThreshold) {
_segna_interno(_ba, _i, _j);
} else {
_assegnatilexy(_ba, 3, _i, _j);
}
heightMap[_i][_j] = (short) heightThreshold;
}
}
}
return "";
}
public static String  _segna_centro(BA _ba,int _i,int _j) throws Exception{
int _ri = common._randomint(_ba, 4) + 1;
int _rj = common._randomint(_ba, 4) + 1;
for (int _x = _i - _ri; _x <= _i + _ri; _x++) {
for (int _y = _j - _rj; _y <= _j + _rj; _y++) {
}
}
return "";
}
/**
 * Runs _generatemap and always returns "".
 */
public static String  _generamap(BA _ba) throws Exception{
_generatemap(_ba);
return "";
}
/**
 * Fills palette entries 0 to 10 here, so _disegnatile calls made before this one see zero colours.
 * It then clears the canvas to red, draws one point per cell from 0 to mapSize, and outlines the
 * map with an unfilled dark grey rectangle.
 */
public static String  _disegnamappa(BA _ba,CanvasWrapper _c) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
palette[0] = Colors.RGB(200, 200, 0);
palette[1] = Colors.RGB(0, 0, 200);
palette[2] = Colors.RGB(0, 0, 200);
palette[3] = Colors.RGB(50, 200, 0);
palette[4] = Colors.RGB(0, 0, 0);
palette[5] = Colors.RGB(80, 80, 80);
palette[6] = Colors.RGB(150, 70, 0);
palette[7] = Colors.RGB(150, 150, 150);
palette[8] = Colors.RGB(200, 0, 0);
palette[9] = Colors.RGB(0, 80, 0);
palette[10] = Colors.RGB(0, 0, 0);
_c.DrawColor(Colors.Red);
for (int _i1 = 0; _i1 <= mapSize; _i1++) {
for (int _j1 = 0; _j1 <= mapSize; _j1++) {
_disegnatile(_ba, _c, _i1, _j1);
}
}
_r.Initialize(0, 0, mapSize, mapSize);
Rect _bounds = _r.getObject();
_c.DrawRect(_bounds, Colors.DarkGray, false, 1.0F);
return "";
}
/**
 * Clears a randomly sized rectangle around (i, j), whose row ends are re-drawn for each x. Each
 * cell that is not free land becomes a cave with its overlay cleared, and then gets rocks (overlay
 * 3) on draws below 20 or overlay 4 on draws above 80. The visibility reset hides the new cave.
 */
public static String  _carvecave(BA _ba,int _i,int _j) throws Exception{
int _ri = common._randomint(_ba, 2) + 1;
int _rj = common._randomint(_ba, 2) + 1;
int _ilimit = common._randomint(_ba, 2) + (_i + _ri);
for (int _x = _i - _ri - common._randomint(_ba, 2); _x <= _ilimit; _x++) {
int _jlimit = common._randomint(_ba, 2) + (_j + _rj);
for (int _y = _j - _rj - common._randomint(_ba, 2); _y <= _jlimit; _y++) {
if (_gettipo(_ba, _x, _y) != 3) {
_assegnatilexy(_ba, _tipo_caverna, _x, _y);
_cleartilealtro(_ba, _x, _y);
int _m = common._randomint(_ba, 100);
if (_m < 20) {
_assegnatilealtroxy(_ba, 3, _x, _y);
} else if (_m > 80) {
_assegnatilealtroxy(_ba, 4, _x, _y);
}
_mappa_visi[_x][_y] = 0;
}
}
}
return "";
}
/**
 * Scales the 256x256 source region of mapBitmap into a square of game._minimapsize, centred
 * horizontally (clamped at 0) and 5 pixels from the top. viewRect is reused, so after the call it
 * holds the red view frame.
 */
public static String  _disegnaminimappa(BA _ba,CanvasWrapper _c) throws Exception{
CanvasWrapper.RectWrapper _src = new CanvasWrapper.RectWrapper();
int _size = game._minimapsize;
int _left = (int) ((game._screenwidth - _size) / 2.0);
if (_left < 0) {
_left = 0;
}
_src.Initialize(0, 0, 255, 255);
viewRect.Initialize(_left, 5, _left + _size, 5 + _size);
_c.DrawBitmap(mapBitmap.getObject(), _src.getObject(), viewRect.getObject());
// For example, size 128 gives 0.5, so scrollx 100 puts the frame's left edge at left + 49.
float _scale = (float) (_size / 256.0);
// frame of the visible area
int _x1 = (int) (_left + game._scrollx * _scale - 1.0F);
int _y1 = (int) (5 + game._scrolly * _scale - 1.0F);
int _x2 = (int) (_left + (game._scrollx + game._viewwidth) * _scale + 2.0F);
int _y2 = (int) (5 + (game._scrolly + game._viewheight) * _scale + 2.0F);
viewRect.Initialize(_x1, _y1, _x2, _y2);
_c.DrawRect(viewRect.getObject(), Colors.Red, false, 2.0F);
int _count = omino.unitCount;
for (int _k = 1; _k <= _count; _k++) {
int _x = (int) (omino.getRow(_ba, _k) * _scale + _left);
int _y = (int) (omino.getCol(_ba, _k) * _scale + 5);
// Units of side 2 are white dots and all others are red.
if (omino.getSide(_ba, _k) == 2) {
_c.DrawCircle(_x, _y, 2.0F, Colors.White, true, 1.0F);
} else {
_c.DrawCircle(_x, _y, 2.0F, Colors.Red, true, 1.0F);
}
}
return "";
}
/**
 * Maps the building type to a UI mode: type 1 stores the index and opens mode 80, and types 3, 5,
 * 6, 8 and 11 set _openingtap and open modes 100 to 140. Other types change nothing.
 */
public static String  _selectbuilding(BA _ba,int _i) throws Exception{
int _type = _getbuildingtype(_ba, _i);
if (_type == 1) {
pulsanti._selectedbuilding = _i;
common._setmode(_ba, BA.NumberToString(80));
}
if (_type == 3) {
pulsanti._openingtap = 1;
common._setmode(_ba, BA.NumberToString(100));
}
if (_type == 5) {
pulsanti._openingtap = 1;
common._setmode(_ba, BA.NumberToString(110));
}
if (_type == 6) {
pulsanti._openingtap = 1;
common._setmode(_ba, BA.NumberToString(120));
}
if (_type == 8) {
pulsanti._openingtap = 1;
common._setmode(_ba, BA.NumberToString(130));
}
if (_type == 11) {
pulsanti._openingtap = 1;
common._setmode(_ba, BA.NumberToString(140));
}
return "";
}
public static int  _gettipoaltro(BA _ba,int _x,int _y) throws Exception{
return _mappa_tipo_tiles_altro[_x][_y];
}
/**
 * A door overlay tile blocks movers of kind below 2 with cost 101. Otherwise the cost is the sum
 * of the overlay tile cost and the base tile cost from the two tables.
 */
public static int  _getmovecost(BA _ba,int _x,int _y,int _kind) throws Exception{
short _altro = _mappa_tiles_altro[_x][_y];
int _cost;
if (_altro == _tile_porta && _kind < 2) {
_cost = 101;
} else {
short _tile = _mappa_tiles[_x][_y];
short _pm = _tile_pm[_tile];
_cost = _atile_pm[_altro] + _pm;
}
return _cost;
}
public static int  _getcampo(BA _ba,int _x,int _y) throws Exception{
return _mappa_campi[_x][_y];
}
public static int  _getidedificio(BA _ba,int _x,int _y) throws Exception{
return _mappa_id_edifici[_x][_y];
}
public static int  _getacqua(BA _ba,int _x,int _y) throws Exception{
return _mappa_acqua[_x][_y];
}
public static int  _getmarca(BA _ba,int _x,int _y) throws Exception{
return _mappa_marca[_x][_y];
}
public static int  _getomino(BA _ba,int _x,int _y) throws Exception{
return _mappa_omini[_x][_y];
}
public static int  _getordine(BA _ba,int _x,int _y) throws Exception{
return _mappa_ordini[_x][_y];
}
public static int  _getquota(BA _ba,int _x,int _y) throws Exception{
return _mappa_quota[_x][_y];
}
public static int  _getrisorsa(BA _ba,int _x,int _y) throws Exception{
return _mappa_risorse[_x][_y];
}
public static int  _gettile(BA _ba,int _x,int _y) throws Exception{
return _mappa_tiles[_x][_y];
}
/**
 * Reads column 1 of the building row in risorse._buildinginfo.
 */
public static int  _getbuildingtype(BA _ba,int _i) throws Exception{
return risorse._buildinginfo[_i][1];
}
public static int  _gettipo(BA _ba,int _x,int _y) throws Exception{
return _mappa_tipo_tiles[_x][_y];
}
/**
 * These codes must match the literals used during generation, such as 3 for free land in
 * _generatemap and 5 in _segna_interno. Until this runs, every code is 0.
 */
public static String  _initconstants(BA _ba) throws Exception{
_tipo_interno = 5;
_tipo_esterno = 4;
_tipo_scavo = 7;
_tipo_libero = 3;
_tipo_caverna = 6;
// This also empties the water entry list, since waterCount counts its used slots.
waterCount = 0;
_tipo_pavimento = 40;
_tipo_muro = 60;
_tipo_insegna = 65;
_tipo_porta = 50;
_tile_letto = 63;
_tile_tavolo = 241;
_tile_cassa = 62;
_tile_bench = 64;
_tile_floor = 61;
_tile_fonderia = 65;
_tile_fornace = 66;
_campo_esausto = 89;
_tile_mason = 70;
_tile_cucina = 71;
_tile_porta = 72;
_tipo_atile_muro = 42;
_tipo_atile_porta = 50;
_tipo_atile_roccette = 3;
return "";
}
public static String  _setacqua(BA _ba,int _x,int _y,int _value) throws Exception{
_mappa_acqua[_x][_y] = (short) _value;
return "";
}
/**
 * Scans slots 1..waterCount for an amount of 0, and setting _k to _count makes that first empty
 * slot the last one checked. For example, with three slots and slot 2 at 0, slot 2 is reused.
 * Otherwise a new slot is appended, and the cell stores the slot number. Adding an amount of 0
 * leaves a slot that the next call reuses.
 */
public static String  _addwater(BA _ba,int _x,int _y,int _amount) throws Exception{
int _count = waterCount;
int _slot = 0;
// reuse the first empty entry, else append a new one
for (int _k = 1; _k <= _count; _k++) {
if (waterEntries[_k][0] == 0) {
_slot = _k;
_k = _count;
}
}
if (_slot == 0) {
waterCount++;
_slot = waterCount;
}
waterEntries[_slot][0] = (short) _amount;
waterEntries[_slot][1] = (short) _x;
waterEntries[_slot][2] = (short) _y;
_setacqua(_ba, _x, _y, _slot);
return "";
}
public static String  _updatevisibility(BA _ba,int _i) throws Exception{
int _ox = omino.getRow(_ba, _i);
int _oy = omino.getCol(_ba, _i);
// Floor(3) + 1 = 4, so cells at a table distance below 4 get full visibility and the rest of the
// 13x13 square gets level 1.
int _radius = (int) (Common.Floor(6 / 2.0) + 1.0);
for (int _x = _ox - 6; _x <= _ox + 6; _x++) {
for (int _y = _oy - 6; _y <= _oy + 6; _y++) {
// Border cells at 0 and mapSize are skipped, and only cave, outer rock and dug cells are revealed.
if (_x > 0 && _y > 0 && _x < mapSize && _y < mapSize) {
int _t = _gettipo(_ba, _x, _y);
if (_t == _tipo_caverna || _t == _tipo_esterno || _t == _tipo_scavo) {
if (common._distancetable[Common.Abs(_ox - _x)][Common.Abs(_oy - _y)] < _radius) {
_setvisibile(_ba, _x, _y, 2);
} else {
_setvisibile(_ba, _x, _y, 1);
}
}
}
}
}
return "";
}
/**
 * Allocates every grid at mapSize + 3 (259 for 256), and the tile tables one slot larger. It
 * resets all type codes to 0 and the counters of the append lists, so _initconstants must follow
 * before generation.
 */
public static String  _process_globals() throws Exception{
mapSize = 256;
mapArraySize = (short) (mapSize + 3);
_mappa_tiles = new short[mapArraySize][mapArraySize];
_mappa_tipo_tiles = new byte[mapArraySize][mapArraySize];
_mappa_tiles_altro = new short[mapArraySize][mapArraySize];
_mappa_tipo_tiles_altro = new byte[mapArraySize][mapArraySize];
_mappa_omini = new short[mapArraySize][mapArraySize];
_mappa_marca = new byte[mapArraySize][mapArraySize];
_mappa_visi = new byte[mapArraySize][mapArraySize];
_mappa_ordini = new short[mapArraySize][mapArraySize];
_mappa_acqua = new short[mapArraySize][mapArraySize];
_mappa_quota = new short[mapArraySize][mapArraySize];
_mappa_campi = new short[mapArraySize][mapArraySize];
_mappa_risorse = new short[mapArraySize][mapArraySize];
_mappa_edifici = new short[mapArraySize][mapArraySize];
_mappa_id_edifici = new short[mapArraySize][mapArraySize];
maxCount = 5000;
stepCounters = new short[12];
palette = new int[55];
waterCount = 0;
waterEntries = new short[maxCount][3];
heightMap = new short[mapArraySize][mapArraySize];
_tiles_max = new short[mapArraySize + 1];
_tiles_id = new short[mapArraySize + 1][mapArraySize + 1];
_atiles_max = new short[mapArraySize + 1];
_atiles_id = new short[mapArraySize + 1][mapArraySize + 1];
heightThreshold = 0;
mapBitmap = new CanvasWrapper.BitmapWrapper();
_tile_pm = new short[500];
_atile_pm = new short[500];
viewRect = new CanvasWrapper.RectWrapper();
ticks = 0;
_tipo_interno = 0;
_tipo_esterno = 0;
_tipo_scavo = 0;
_tipo_libero = 0;
_tipo_caverna = 0;
_tipo_pavimento = 0;
_tipo_muro = 0;
_tipo_insegna = 0;
_tipo_porta = 0;
_tile_letto = 0;
_tile_tavolo = 0;
_tile_cassa = 0;
_tile_bench = 0;
_tile_floor = 0;
_tile_fornace = 0;
_tile_fonderia = 0;
_tile_mason = 0;
_tile_cucina = 0;
_tile_porta = 0;
_campo_esausto = 0;
_tipo_atile_muro = 0;
_tipo_atile_porta = 0;
_tipo_atile_roccette = 0;
tileIdsA = new short[100][5];
tileCountA = 0;
tileIdsB = new short[100][5];
entryCount = 0;
buildingSizes = new short[20][10];
return "";
}
/**
 * The footprint runs from the selected cell over buildingSizes width by height; for example, size
 * 5x4 at (10, 20) covers x 10..14 and y 20..23. Any cell that is not free or dug, or that has an
 * overlay, blocks the whole placement.
 */
public static String  _placebuilding(BA _ba,int _i) throws Exception{
int _x0 = game._selectedx;
int _y0 = game._selectedy;
int _x1 = buildingSizes[_i][1] + _x0 - 1;
int _y1 = buildingSizes[_i][2] + _y0 - 1;
int _blocked = 0;
for (int _x = _x0; _x <= _x1; _x++) {
for (int _y = _y0; _y <= _y1; _y++) {
int _t = _gettipo(_ba, _x, _y);
if (_t != _tipo_libero && _t != _tipo_scavo) {
_blocked = 1;
}
if (_gettipoaltro(_ba, _x, _y) > 0) {
_blocked = 1;
}
}
}
if (_blocked != 1) {
// floor inside, walls around and a door on the bottom side
for (int _x = _x0 + 1; _x <= _x1 - 1; _x++) {
for (int _y = _y0 + 1; _y <= _y1 - 1; _y++) {
ordini._add_ordineinfo2(_ba, _x, _y, 10, _i, _tipo_pavimento);
}
}
for (int _y = _y0; _y <= _y1; _y++) {
ordini._add_ordineinfo2(_ba, _x0, _y, 10, _i, _tipo_muro);
ordini._add_ordineinfo2(_ba, _x1, _y, 10, _i, _tipo_muro);
}
for (int _x = _x0 + 1; _x <= _x1 - 1; _x++) {
ordini._add_ordineinfo2(_ba, _x, _y0, 10, _i, _tipo_muro);
}
for (int _x = _x0 + 2; _x <= _x1 - 1; _x++) {
ordini._add_ordineinfo2(_ba, _x, _y1, 10, _i, _tipo_muro);
}
ordini._add_ordineinfo2(_ba, _x0 + 1, _y1, 10, _i, _tipo_porta);
common._refresh(_ba);
return "";
}
// Reached only when some footprint cell was blocked; no order is queued.
common._showtoastinfo(_ba, 0, "Terrain not clean!");
return "";
}
public static String  _setcampo(BA _ba,int _x,int _y,int _value) throws Exception{
_mappa_campi[_x][_y] = (short) _value;
return "";
}
public static String  _setmarca(BA _ba,int _x,int _y,int _value) throws Exception{
_mappa_marca[_x][_y] = (byte) _value;
return "";
}
public static String  _setordine(BA _ba,int _x,int _y,int _value) throws Exception{
_mappa_ordini[_x][_y] = (short) _value;
return "";
}
public static String  _setrisorsa(BA _ba,int _x,int _y,int _value) throws Exception{
_mappa_risorse[_x][_y] = (short) _value;
return "";
}
public static String  _settile(BA _ba,int _tile,int _x,int _y) throws Exception{
_mappa_tiles[_x][_y] = (short) _tile;
return "";
}
/**
 * Only raises the level, so a lower value never hides a seen cell. A negative coordinate is
 * logged, but the array read that follows still runs and throws.
 */
public static String  _setvisibile(BA _ba,int _x,int _y,int _value) throws Exception{
if (_x < 0 || _y < 0) {
Common.Log("SetVisibile(), errore con  x:" + BA.NumberToString(_x) + " y:" + BA.NumberToString(_y));
}
if (_value > _mappa_visi[_x][_y]) {
_mappa_visi[_x][_y] = (byte) _value;
}
return "";
}
/**
 * Sets both overlay id and type to 0, the state that _placebuilding requires for a buildable cell.
 */
public static String  _cleartilealtro(BA _ba,int _x,int _y) throws Exception{
_mappa_tiles_altro[_x][_y] = 0;
_mappa_tipo_tiles_altro[_x][_y] = 0;
return "";
}
}
