package b4a.minetime;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The resources on the map, the buildings that hold them and the tables that dati loads for them.
 */
public class risorse {
private static risorse mostCurrent = new risorse();
/**
 * Indexed by mineral overlay type: the resource type that a dug vein gives, and the percent
 * chance that it gives one.
 */
public static int[] _typedemand = null;
public static int[] _typestock = null;
/**
 * prod.dat rows from 1.
 */
public static short[][] _recipes = null;
public static int _recipecount = 0;
/**
 * animaz.dat rows from 1, columns 1..9.
 */
public static short[][] _typestats = null;
public static int _typestatscount = 0;
/**
 * The number of resource types; their names are main._texts(1..count).
 */
public static int _resourcetypecount = 0;
/**
 * Buildings from row 1; column 1 is the building type.
 */
public static short[][] _buildinginfo = null;
public static int _buildingcount = 0;
/**
 * Resources from row 1: 0 type, 1 x, 2 y, 3 amount, 4 state (0 free, 1 reserved, 2 carried, -1
 * gone), 5 the carrying unit, 6 the building that holds it.
 */
public static short[][] _resourcedata = null;
public static int _resourcecount = 0;
/**
 * The count of each resource type that _recalculatetypetotals leaves.
 */
public static int[] _typetotals = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Records a building placed on cell (x, y) as the next row of _buildinginfo and marks the cell with
 * that row, so that a tap on it finds the building.
 */
public static String  _registerbuilding(BA _ba,int _x,int _y,int _type,int _capacity,int _tile) throws Exception{
_buildingcount = _buildingcount+1;
_buildinginfo[_buildingcount][0] = 1;
_buildinginfo[_buildingcount][1] = (short) _type;
_buildinginfo[_buildingcount][2] = (short) _x;
_buildinginfo[_buildingcount][3] = (short) _y;
_buildinginfo[_buildingcount][4] = (short) _capacity;
_buildinginfo[_buildingcount][5] = (short) _tile;
mappa._mappa_id_edifici[_x][_y] = (short) _buildingcount;
return "";
}
/**
 * A new free resource lying on cell (x, y); returns its index. No column keeps _info.
 */
public static int  _createresource(BA _ba,int _type,int _x,int _y,int _amount,int _info) throws Exception{
_resourcecount = _resourcecount+1;
_resourcedata[_resourcecount][0] = (short) _type;
_resourcedata[_resourcecount][1] = (short) _x;
_resourcedata[_resourcecount][2] = (short) _y;
_resourcedata[_resourcecount][3] = (short) _amount;
mappa._setrisorsa(_ba, _x, _y, _resourcecount);
return _resourcecount;
}
/**
 * Sends the new resource on cell (x, y) to the nearest building that accepts its type (a chest,
 * columns 6..11) and holds fewer than its capacity: the resource is reserved for that building
 * (column 6) and a haul order of type 5 is queued with info = the resource and tile = the building.
 * With no such building the resource stays free where it lies.
 */
public static String  _assignresourcetobuilding(BA _ba,int _x,int _y,int _resource) throws Exception{
int _i = 0;
int _s = 0;
int _d = 0;
int _best = 0;
int _bestd = 0;
_bestd = 99999;
for (_i = 1; _i <= _buildingcount; _i++) {
for (_s = 6; _s <= 11; _s++) {
if (_buildinginfo[_i][_s] == _resourcedata[_resource][0] && _heldcount(_ba, _i) < _buildinginfo[_i][4]) {
_d = common._distancetable[Common.Abs(_buildinginfo[_i][2] - _x)][Common.Abs(_buildinginfo[_i][3] - _y)];
if (_d < _bestd) {
_best = _i;
_bestd = _d;
}
}
}
}
if (_best > 0) {
_resourcedata[_resource][4] = 1;
_resourcedata[_resource][6] = (short) _best;
ordini._add_ordineinfo2(_ba, _x, _y, 5, _resource, _best);
}
return "";
}
/**
 * The resources that building _building holds or awaits (column 6), gone ones left out.
 */
public static int  _heldcount(BA _ba,int _building) throws Exception{
int _i = 0;
int _n = 0;
for (_i = 1; _i <= _resourcecount; _i++) {
if (_resourcedata[_i][6] == _building && _resourcedata[_i][4] != -1) {
_n = _n+1;
}
}
return _n;
}
/**
 * A new resource that the unit on cell (x, y) carries (state 2, column 5 the unit); a carried
 * resource lies on no cell.
 */
public static String  _spawnandclaimresource(BA _ba,int _x,int _y,int _type) throws Exception{
int _r = 0;
_r = _createresource(_ba, _type, _x, _y, 1, 0);
_resourcedata[_r][4] = 2;
_resourcedata[_r][5] = (short) mappa._getomino(_ba, _x, _y);
mappa._setrisorsa(_ba, _x, _y, 0);
return "";
}
/**
 * Uses one of the resource's amount (a unit eats it, a job takes it); at 0 it is gone, from its cell
 * and from the totals.
 */
public static String  _useresource(BA _ba,int _resource) throws Exception{
int _x = 0;
int _y = 0;
_x = _resourcedata[_resource][1];
_y = _resourcedata[_resource][2];
_resourcedata[_resource][3] = (short) (_resourcedata[_resource][3]-1);
if (_resourcedata[_resource][3] < 1) {
_resourcedata[_resource][4] = -1;
if (mappa._getrisorsa(_ba, _x, _y) == _resource) {
mappa._setrisorsa(_ba, _x, _y, 0);
}
}
return "";
}
/**
 * _typetotals(t) becomes the summed amount of the resources of type t that are not gone.
 */
public static String  _recalculatetypetotals(BA _ba) throws Exception{
int _i = 0;
for (_i = 0; _i < _typetotals.length; _i++) {
_typetotals[_i] = 0;
}
for (_i = 1; _i <= _resourcecount; _i++) {
if (_resourcedata[_i][4] != -1) {
_typetotals[_resourcedata[_i][0]] = _typetotals[_resourcedata[_i][0]]+_resourcedata[_i][3];
}
}
return "";
}
/**
 * Adds resource type _type to those that the chest accepts (the first empty column of 6..11),
 * unless it accepts it already; type 0 (a tap past the icons) changes nothing.
 */
public static String  _addacceptedtype(BA _ba,int _building,int _type) throws Exception{
int _s = 0;
for (_s = 6; _s <= 11; _s++) {
if (_buildinginfo[_building][_s] == _type) {
return "";
}
if (_buildinginfo[_building][_s] == 0) {
_buildinginfo[_building][_s] = (short) _type;
return "";
}
}
return "";
}
public static String  _clearacceptedtypes(BA _ba,int _building) throws Exception{
int _s = 0;
for (_s = 6; _s <= 11; _s++) {
_buildinginfo[_building][_s] = 0;
}
return "";
}
/**
 * The nearest free resource of the type to (x, y), the lower index on a tie; 0 when there is none.
 */
public static int findResource(BA ba, int type, int x, int y) throws Exception {
int i = 0;
int d = 0;
int best = 0;
int bestDist = 99999;
for (i = 1; i <= _resourcecount; i++) {
if (_resourcedata[i][0] == type && _resourcedata[i][4] == 0) {
d = common._distancetable[Common.Abs(_resourcedata[i][1] - x)][Common.Abs(_resourcedata[i][2] - y)];
if (d < bestDist) {
best = i;
bestDist = d;
}
}
}
return best;
}
/**
 * Reserves the resource (state 1) for a unit: the food it will eat or an input of its job.
 */
public static String reserveResource(BA ba, int resourceIndex) throws Exception {
_resourcedata[resourceIndex][4] = 1;
return "";
}
/**
 * Frees the resource again if it is still reserved; a gone or carried one stays as it is.
 */
public static String releaseResource(BA ba, int resourceIndex) throws Exception {
if (_resourcedata[resourceIndex][4] == 1) {
_resourcedata[resourceIndex][4] = 0;
}
return "";
}
/**
 * Puts a new resource of the type on the nearest cell around (x, y), ring by ring, that holds no
 * unit and no resource and does not block a path.
 */
public static String placeResourceNearby(BA ba, int x, int y, int type) throws Exception {
int r = 0;
int i = 0;
int j = 0;
while (true) {
r = r+1;
for (i = x - r; i <= x + r; i++) {
for (j = y - r; j <= y + r; j++) {
if (mappa._mappa_omini[i][j] == 0 && mappa._mappa_risorse[i][j] == 0 && mappa._getmovecost(ba, i, j, 2) < 90) {
_createresource(ba, type, i, j, 1, 0);
return "";
}
}
}
}
}
public static String  _process_globals() throws Exception{
_typedemand = new int[(int) (60)];
_typestock = new int[(int) (60)];
_recipes = new short[(int) (60)][(int) (12)];
_recipecount = (int) (0);
_typestats = new short[(int) (40)][(int) (10)];
_typestatscount = (int) (0);
_resourcetypecount = (int) (24);
_buildinginfo = new short[(int) (200)][(int) (12)];
_buildingcount = (int) (0);
_resourcedata = new short[(int) (3000)][(int) (7)];
_resourcecount = (int) (0);
_typetotals = new int[(int) (60)];
return "";
}
}
