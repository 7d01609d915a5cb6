package b4a.minetime;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The orders: the list that the units take their jobs from, the creators that the buttons and rules
 * call, and the executors that omino.executeOrder runs.
 */
public class ordini {
private static ordini mostCurrent = new ordini();
/**
 * An order: its type and target cell.
 */
public static class _ordine {
public int tipo;
public int x;
public int y;
/**
 * The building or table row that the order refers to, and the tile it places.
 */
public int info;
public int tile;
/**
 * The amount still to make, and the unit that the order is given to (0 for anyone).
 */
public int amount;
public int unit;
/**
 * 0 free, 1 taken by a unit, -1 done (the slot is reused).
 */
public int stato;
/**
 * How many more looks for a job a given-back order waits before a unit may take it again.
 */
public int wait;
}
public static _ordine[] orders = null;
/**
 * The highest order slot in use.
 */
public static int _ordercount = 0;
/**
 * The number of coltiv.dat jobs in _jobgrid, rows from 1.
 */
public static int _activeorder = 0;
public static short[][] _jobgrid = null;

public static Object getObject() {
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Puts an order in the first free slot and marks its cell; returns the slot, 0 when the list is
 * full. For the orders that no table times (moves, digging, rubble, rest, eat), _info is the work
 * ticks.
 */
public static int  _add_ordine(BA _ba,int _x,int _y,int _tipo,int _info) throws Exception{
int _i = 0;
for (_i = 1; _i < orders.length; _i++) {
if (orders[_i].stato==-1) { 
orders[_i].tipo = _tipo;
orders[_i].x = _x;
orders[_i].y = _y;
orders[_i].info = _info;
orders[_i].tile = 0;
orders[_i].amount = 0;
orders[_i].unit = 0;
orders[_i].stato = 0;
orders[_i].wait = 0;
if (_i>_ordercount) { 
_ordercount = _i;};
if (_x>0) { 
mappa._setordine(_ba,_x,_y,_i);};
return _i;
 };
 }
return 0;
}
/**
 * Gives a new order to unit _unit alone, which first gives back the order it had. When
 * omino.assignOrder refuses it (types 1 and 2 without a marker) the order is freed again.
 */
public static String  _add_ordinediretto(BA _ba,int _unit,int _x,int _y,int _tipo) throws Exception{
int _o = 0;
if (omino.getOrder(_ba,_unit)>0) { 
_givebackorder(_ba,omino.getOrder(_ba,_unit),_unit);};
_o = _add_ordine(_ba,_x,_y,_tipo,0);
orders[_o].unit = _unit;
markOrderTaken(_ba,_o);
omino.assignOrder(_ba,_unit,_o);
if (omino.getOrder(_ba,_unit)!=_o) { 
_freeorder(_ba,_o);};
return "";
}
public static String  _add_ordineinfo2(BA _ba,int _x,int _y,int _tipo,int _info,int _tile) throws Exception{
int _o = 0;
_o = _add_ordine(_ba,_x,_y,_tipo,_info);
orders[_o].tile = _tile;
return "";
}
/**
 * A workshop order (types 30-34) at building _building: _amount times the recipe that
 * _queueorder2 picked into pulsanti._pickedrecipe, when it is of the group of the workshop screen
 * that the amount button is on.
 */
public static String  _add_ordinelaboratorio(BA _ba,int _tipo,int _building,int _amount) throws Exception{
int _o = 0;
if (pulsanti._pickedrecipe>0 && risorse._recipes[pulsanti._pickedrecipe][0]==game._recipegroup(_ba,game._mode)) { 
_o = _add_ordine(_ba,risorse._buildinginfo[_building][2],risorse._buildinginfo[_building][3],_tipo,pulsanti._pickedrecipe);
orders[_o].amount = _amount;
 };
return "";
}
/**
 * The coltiv.dat job of button _mode (150 + its row) on the marked area.
 */
public static String  _addminingorders(BA _ba,int _mode) throws Exception{
_queuearea(_ba,_jobgrid[_mode-150][0],_mode-150,0);
return "";
}
/**
 * Digs the marked rock cells (type 3).
 */
public static String  _queuefloororders(BA _ba) throws Exception{
_queuearea(_ba,3,20,0);
return "";
}
/**
 * Lays floor (type 14) on the marked bare ground.
 */
public static String  _queuefloororders2(BA _ba) throws Exception{
_queuearea(_ba,14,4,mappa._tipo_pavimento);
return "";
}
/**
 * Clears the bushes, small rocks and boulders of the marked cells (type 4, as rubble).
 */
public static String  _queuealtorders(BA _ba) throws Exception{
_queuearea(_ba,4,9,0);
return "";
}
/**
 * Queues an order of type _tipo on every marked cell without an order that the type fits: rock to
 * dig (3), an overlay to clear (4), the overlay of a coltiv.dat job (6), bare free or dug ground
 * to plant (7, not a planted field) or to floor (14), a planted field to harvest (8).
 */
public static String  _queuearea(BA _ba,int _tipo,int _info,int _tile) throws Exception{
int _x = 0;
int _y = 0;
int _t = 0;
int _a = 0;
boolean _ok = false;
for (_x = 1; _x < mappa.mapSize; _x++) {
for (_y = 1; _y < mappa.mapSize; _y++) {
if (mappa._getmarca(_ba,_x,_y)>0 && mappa._getordine(_ba,_x,_y)==0) { 
_t = mappa._gettipo(_ba,_x,_y);
_a = mappa._gettipoaltro(_ba,_x,_y);
_ok = (_t==mappa._tipo_libero || _t==mappa._tipo_scavo) && _a==0;
if (_tipo==3) { 
_ok = _t==mappa._tipo_interno || _t==mappa._tipo_esterno;};
if (_tipo==4) { 
_ok = _a>1 && _a<5;};
if (_tipo==6) { 
_ok = _a==_jobgrid[_info][3];};
if (_tipo==7) { 
_ok = _ok && mappa._getcampo(_ba,_x,_y)!=1;};
if (_tipo==8) { 
_ok = mappa._getcampo(_ba,_x,_y)==1;};
if (_ok) { 
_add_ordineinfo2(_ba,_x,_y,_tipo,_info,_tile);};
 };
 }
 }
return "";
}
/**
 * Any unit goes to the marker (type 2, whose target omino.assignOrder takes from the marker).
 */
public static String  _queuemove(BA _ba,int _x,int _y) throws Exception{
if (_x>-1) { 
_add_ordine(_ba,_x,_y,2,0);};
return "";
}
/**
 * A statue, paving, pillar or door (types 17, 19, 20, 22) at the marker.
 */
public static String  _queueorder(BA _ba,int _tipo) throws Exception{
if (game._selectedx>-1) { 
_add_ordine(_ba,game._selectedx,game._selectedy,_tipo,0);};
return "";
}
/**
 * Picks into pulsanti._pickedrecipe the recipe of group _n (prod.dat field 8) on the tapped row of
 * the recipe screen (game._recipeatrow); the map tap that opened the screen (pulsanti._openingtap,
 * set by mappa._selectbuilding) picks nothing and clears the flag.
 */
public static String  _queueorder2(BA _ba,int _x,int _y,int _n) throws Exception{
int _r = 0;
if (pulsanti._openingtap==1) { 
pulsanti._openingtap = 0;
return "";};
_r = game._recipeatrow(_ba,_y,_n);
if (_r>0) { 
pulsanti._pickedrecipe = _r;};
return "";
}
/**
 * Lists the edif.dat buildings in a dialog; the one chosen is laid out at the marker by
 * mappa._placebuilding.
 */
public static String  _showplacementdialog(final BA _ba,int _x,int _y) throws Exception{
java.util.ArrayList<String> _names = new java.util.ArrayList<String>();
int _i = 1;
if (_x<0) { 
common._showtoastinfo(_ba,0,"No destination selected!");
return "";
 };
while (mappa.buildingSizes[_i][1]>0) {
_names.add(main._texts[mappa.buildingSizes[_i][0]]);
_i++;
 }
new AlertDialog.Builder(game.mostCurrent).setItems(_names.toArray(new String[0]),new DialogInterface.OnClickListener() {
public void onClick(DialogInterface _dialog,int _which) {
try {
mappa._placebuilding(_ba,_which+1);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}).show();
return "";
}
/**
 * Logs the orders in use and the order of each unit.
 */
public static String  _dumplists(BA _ba) throws Exception{
int _i = 0;
for (_i = 1; _i <= _ordercount; _i++) {
if (orders[_i].stato>-1) { 
Common.Log("Ordine " + BA.NumberToString(_i) + " tipo " + BA.NumberToString(orders[_i].tipo) + " x " + BA.NumberToString(orders[_i].x) + " y " + BA.NumberToString(orders[_i].y) + " stato " + BA.NumberToString(orders[_i].stato) + " omino " + BA.NumberToString(orders[_i].unit));};
 }
for (_i = 1; _i <= omino.unitCount; _i++) {
Common.Log("Omino " + BA.NumberToString(_i) + " ordine " + BA.NumberToString(omino.getOrder(_ba,_i)));
 }
return "";
}
/**
 * Gives order _order back when unit _unit cannot go on (path._moveunit meets a blocked cell, no
 * route, no resources): a queued job is free again for any unit after 200 looks for a job, so that
 * the other free jobs go first; an order of one unit is dropped. The resources reserved for it are
 * released and the unit is reset.
 */
public static String  _givebackorder(BA _ba,int _order,int _unit) throws Exception{
if (orders[_order].unit==0 && orders[_order].tipo<60) { 
orders[_order].stato = 0;
orders[_order].wait = 200;
 }else {
_freeorder(_ba,_order);
 };
_clearslots(_ba,_unit,0);
omino.resetUnit(_ba,_unit);
return "";
}
/**
 * The order slot is free for reuse and off its cell.
 */
public static String  _freeorder(BA _ba,int _o) throws Exception{
orders[_o].stato = -1;
if (orders[_o].x>0 && mappa._getordine(_ba,orders[_o].x,orders[_o].y)==_o) { 
mappa._setordine(_ba,orders[_o].x,orders[_o].y,0);};
return "";
}
/**
 * Ends the unit's order: its slot is freed, work (_work 1) makes the unit tired and more
 * experienced in its kind, and the unit is free for a new job.
 */
public static String  _endorder(BA _ba,int _unit,int _work) throws Exception{
_freeorder(_ba,omino.getOrder(_ba,_unit));
if (_work==1) { 
omino.addTiredness(_ba,_unit,10);
omino.addExperience(_ba,_unit,omino.getKind(_ba,_unit),1);
 };
omino.resetUnit(_ba,_unit);
return "";
}
/**
 * The nearest free queued order that the unit's kind may do, 0 when none. Only the player's units
 * (side 2) take jobs, a move to the marker (type 2) waits for a marker, and each look counts down
 * the wait of the given-back orders.
 */
public static int findNearestJobOrder(BA ba, int unitIndex) throws Exception {
int _best = 0;
int _bestd = 99999;
int _o = 0;
int _k = 0;
int _d = 0;
if (omino.getSide(ba,unitIndex)!=2) { 
return 0;};
for (_o = 1; _o <= _ordercount; _o++) {
if (orders[_o].wait>0) { 
orders[_o].wait = orders[_o].wait-1;
 }else if (orders[_o].stato==0 && orders[_o].unit==0 && (orders[_o].tipo!=2 || game._selectedx>-1)) { 
_k = _orderkind(ba,_o);
if (_k==0 || _k==omino.getKind(ba,unitIndex)) { 
_d = common._distancetable[Common.Abs(orders[_o].x-omino.getRow(ba,unitIndex))][Common.Abs(orders[_o].y-omino.getCol(ba,unitIndex))];
if (_d<_bestd) { 
_bestd = _d;
_best = _o;
 };
 };
 };
 }
return _best;
}
/**
 * The unit kind that may take an order, 0 for any: the miner digs (3), the farmer builds the
 * kitchen and cooks there (21, 34), the carpenter builds the furniture and works the bench, the
 * mason does the building and stone work and works the mason's table (33), the smith works the
 * foundry and the furnace (31, 32); coltiv.dat column 7 gives the kind of its jobs.
 */
public static int  _orderkind(BA _ba,int _o) throws Exception{
int _t = orders[_o].tipo;
if (_t==3) { 
return 1;};
if (_t==21 || _t==34) { 
return 2;};
if ((_t>10 && _t<17) || _t==18 || _t==30) { 
return 3;};
if (_t==10 || _t==17 || _t==19 || _t==20 || _t==22 || _t==33) { 
return 4;};
if (_t==31 || _t==32) { 
return 5;};
if (_t>5 && _t<9) { 
return _jobgrid[orders[_o].info][7];};
return 0;
}
public static String markOrderTaken(BA ba, int orderIndex) throws Exception {
orders[orderIndex].stato = 1;
return "";
}
/**
 * Walks the unit to its target (columns 10 and 11) along a path._findroute route, steps into the
 * target when the route ends beside it (rock is reached from beside), then works there _ticks
 * ticks (a unit on its target starts at once); returns 1 on the tick the work ends. Column 6
 * holds the phase: 0 route, 1 walking, 2 working. A target that no route reaches gives the order
 * back. A unit moved off its way (pushed aside by path._moveunit, the Reset button) finds a new
 * route from where it stands: while walking, when the next cell of its route (or the target, at
 * its end) is not beside it; when its work ends off the target, back to the target first.
 */
public static int  _gowork(BA _ba,int _unit,int _ticks) throws Exception{
int _phase = omino.getPhase(_ba,_unit);
int _s = path._stepcount[_unit];
boolean _on = omino.getRow(_ba,_unit)==omino.getTargetX(_ba,_unit) && omino.getCol(_ba,_unit)==omino.getTargetY(_ba,_unit);
if (_phase==1 && (Common.Abs((_s<0 ? omino.getTargetX(_ba,_unit) : path._routex[_unit][_s])-omino.getRow(_ba,_unit))>1 || Common.Abs((_s<0 ? omino.getTargetY(_ba,_unit) : path._routey[_unit][_s])-omino.getCol(_ba,_unit))>1)) { 
_phase = 0;};
if (_phase==0 && _on==false) { 
if (path._findroute(_ba,_unit,omino.getRow(_ba,_unit),omino.getCol(_ba,_unit),omino.getTargetX(_ba,_unit),omino.getTargetY(_ba,_unit))==0) { 
_givebackorder(_ba,omino.getOrder(_ba,_unit),_unit);
return 0;
 };
omino.setPhase(_ba,_unit,1);
 }else if(_phase<2) { 
if (_phase==0 || path._moveunit(_ba,_unit,0)==1) { 
omino.moveStep(_ba,_unit,omino.getTargetX(_ba,_unit)-omino.getRow(_ba,_unit),omino.getTargetY(_ba,_unit)-omino.getCol(_ba,_unit));
omino.setPhase(_ba,_unit,2);
omino.setTimer(_ba,_unit,_ticks);
 };
 }else if(omino.decrementTimer(_ba,_unit)<1) { 
if (_on) { 
return 1;};
omino.setPhase(_ba,_unit,0);
 };
return 0;
}
/**
 * As _gowork, once _count resources of _type and _count2 of _type2 near the target are reserved
 * into the unit's slots; they are used up when the work ends. Missing ones give the order back.
 */
public static int  _gomake(BA _ba,int _unit,int _type,int _count,int _type2,int _count2,int _ticks) throws Exception{
if (omino.getPhase(_ba,_unit)==0 && _reserve(_ba,_unit,_type,_count)+_reserve(_ba,_unit,_type2,_count2)<2) { 
_givebackorder(_ba,omino.getOrder(_ba,_unit),_unit);
return 0;
 };
if (_gowork(_ba,_unit,_ticks)==1) { 
_clearslots(_ba,_unit,1);
return 1;
 };
return 0;
}
/**
 * Reserves _count free resources of _type, the nearest to the unit's target, into its free slots;
 * 1 when all were found.
 */
public static int  _reserve(BA _ba,int _unit,int _type,int _count) throws Exception{
int _n = 0;
int _r = 0;
int _k = 0;
for (_n = 1; _n <= _count; _n++) {
_r = risorse.findResource(_ba,_type,omino.getTargetX(_ba,_unit),omino.getTargetY(_ba,_unit));
if (_r==0) { 
return 0;};
risorse.reserveResource(_ba,_r);
while (omino.getSlot(_ba,_unit,_k)>0) {
_k++;
 }
omino.setSlot(_ba,_unit,_k,_r);
 }
return 1;
}
/**
 * Empties the unit's slots: the resources in them are used up (_use 1) or released.
 */
public static String  _clearslots(BA _ba,int _unit,int _use) throws Exception{
int _k = 0;
int _r = 0;
for (_k = 0; _k <= 9; _k++) {
_r = omino.getSlot(_ba,_unit,_k);
if (_r>0) { 
if (_use==1) { 
risorse._useresource(_ba,_r);
 }else {
risorse.releaseResource(_ba,_r);
 };
omino.setSlot(_ba,_unit,_k,0);
 };
 }
return "";
}
/**
 * Types 1 and 5: the unit walks to the target and the order ends there. A haul (type 5 from
 * risorse._assignresourcetobuilding: info the resource, tile the building) picks the resource up
 * there, carries it to the building and leaves it there in store.
 */
public static String runMoveOrder(BA ba, int unitIndex, int mode) throws Exception {
int _o = omino.getOrder(ba,unitIndex);
int _r = orders[_o].info;
int _b = orders[_o].tile;
if (orders[_o].tipo!=5) { 
if (_gowork(ba,unitIndex,orders[_o].info)==1) { 
_endorder(ba,unitIndex,0);};
return "";
 };
if (_gowork(ba,unitIndex,0)==1) { 
if (risorse._resourcedata[_r][4]!=2) { 
risorse._resourcedata[_r][4] = (short) (2);
risorse._resourcedata[_r][5] = (short) (unitIndex);
mappa._setrisorsa(ba,orders[_o].x,orders[_o].y,0);
mappa._setordine(ba,orders[_o].x,orders[_o].y,0);
orders[_o].x = risorse._buildinginfo[_b][2];
orders[_o].y = risorse._buildinginfo[_b][3];
omino.setTargetX(ba,unitIndex,orders[_o].x);
omino.setTargetY(ba,unitIndex,orders[_o].y);
omino.setPhase(ba,unitIndex,0);
 }else {
risorse._resourcedata[_r][1] = (short) (orders[_o].x);
risorse._resourcedata[_r][2] = (short) (orders[_o].y);
risorse._resourcedata[_r][4] = (short) (0);
_endorder(ba,unitIndex,1);
 };
 };
return "";
}
/**
 * Types 2 (to the marker) and 3 (dig): the unit walks to the target and steps into it; a dig digs
 * the rock out there (common._exploretile).
 */
public static String runOrderType2(BA ba, int unitIndex, int mode) throws Exception {
int _o = omino.getOrder(ba,unitIndex);
if (_gowork(ba,unitIndex,orders[_o].info)==1) { 
if (orders[_o].tipo==3) { 
common._exploretile(ba,unitIndex);};
_endorder(ba,unitIndex,orders[_o].tipo==3 ? 1 : 0);
 };
return "";
}
/**
 * Type 4: the rubble or overlay of the target is cleared, which gives the unit a stone
 * (common._marktile); it leaves the stone there, for a chest that accepts stone.
 */
public static String runOrderType4(BA ba, int unitIndex, int mode) throws Exception {
int _r = 0;
if (_gowork(ba,unitIndex,orders[omino.getOrder(ba,unitIndex)].info)==1) { 
common._marktile(ba,unitIndex);
_r = risorse._resourcecount;
risorse._resourcedata[_r][4] = (short) (0);
mappa._setrisorsa(ba,omino.getRow(ba,unitIndex),omino.getCol(ba,unitIndex),_r);
risorse._assignresourcetobuilding(ba,omino.getRow(ba,unitIndex),omino.getCol(ba,unitIndex),_r);
_endorder(ba,unitIndex,1);
 };
return "";
}
/**
 * Types 6 to 8, the coltiv.dat jobs (their row in info): after the job's ticks on the cell, its
 * overlay is cleared (6), it becomes a planted field (7) or the field is harvested (8), and the
 * job's resource is left there.
 */
public static String runOrderType6(BA ba, int unitIndex, int mode) throws Exception {
int _o = omino.getOrder(ba,unitIndex);
int _j = orders[_o].info;
int _x = orders[_o].x;
int _y = orders[_o].y;
int _p = 0;
if (_gowork(ba,unitIndex,_jobgrid[_j][6])==1) { 
if (orders[_o].tipo==6) { 
mappa._cleartilealtro(ba,_x,_y);};
if (orders[_o].tipo==7) { 
mappa._setcampo(ba,_x,_y,1);};
if (orders[_o].tipo==8) { 
mappa._setcampo(ba,_x,_y,mappa._campo_esausto);};
if (_jobgrid[_j][4]>0) { 
_p = risorse._createresource(ba,_jobgrid[_j][4],_x,_y,_jobgrid[_j][5],0);
risorse._assignresourcetobuilding(ba,_x,_y,_p);
 };
_endorder(ba,unitIndex,1);
 };
return "";
}
public static String runOrderType7(BA ba, int unitIndex, int mode) throws Exception {
runOrderType6(ba,unitIndex,mode);
return "";
}
public static String runOrderType8(BA ba, int unitIndex, int mode) throws Exception {
runOrderType6(ba,unitIndex,mode);
return "";
}
/**
 * Type 10: a cell of the building that mappa._placebuilding laid out (info the edif.dat row, whose
 * column 3 is the work ticks) becomes floor, wall or a door (tile _tipo_porta) on floor.
 */
public static String runOrderType10(BA ba, int unitIndex, int mode) throws Exception {
int _o = omino.getOrder(ba,unitIndex);
if (_gowork(ba,unitIndex,mappa.buildingSizes[orders[_o].info][3])==1) { 
if (orders[_o].tile==mappa._tipo_muro) { 
mappa._leggitile(ba,mappa._tipo_muro,orders[_o].x,orders[_o].y);
 }else {
mappa._leggitile(ba,mappa._tipo_pavimento,orders[_o].x,orders[_o].y);
 };
if (orders[_o].tile==mappa._tipo_porta) { 
mappa._assegnatilealtroxy(ba,mappa._tipo_atile_porta,orders[_o].x,orders[_o].y);};
_endorder(ba,unitIndex,1);
 };
return "";
}
/**
 * Types 11-16, 18 and 21: one resource of resourceType becomes the furniture of the order
 * (mappa._assegnaedificioxy with its building kind and tile) or, for type 14, floor.
 */
public static String runWorkOrder(BA ba, int unitIndex, int skill, int resourceType) throws Exception {
int _o = omino.getOrder(ba,unitIndex);
if (_gomake(ba,unitIndex,resourceType,1,0,0,20)==1) { 
if (orders[_o].tile==mappa._tipo_pavimento) { 
mappa._leggitile(ba,mappa._tipo_pavimento,orders[_o].x,orders[_o].y);
 }else {
mappa._assegnaedificioxy(ba,orders[_o].x,orders[_o].y,orders[_o].info,orders[_o].tile);
 };
_endorder(ba,unitIndex,1);
 };
return "";
}
/**
 * Types 17, 19, 20 and 22: amount resources of resourceType become the overlay tile (type
 * overlayType) of the target.
 */
public static String runProductionOrder(BA ba, int unitIndex, int resourceType, int overlayType, int tile, int amount) throws Exception {
int _o = omino.getOrder(ba,unitIndex);
if (_gomake(ba,unitIndex,resourceType,amount,0,0,20)==1) { 
mappa._assegnatilealtroxy_tt(ba,tile,overlayType,orders[_o].x,orders[_o].y);
_endorder(ba,unitIndex,1);
 };
return "";
}
/**
 * Types 30-34: at the workshop, the recipe in info (risorse._recipes: 1 product, 2-5 the inputs
 * and their amounts, 10 the work ticks) is made once per turn of work until amount is done.
 */
public static String runOrderTypes30To34(BA ba, int unitIndex, int skill) throws Exception {
int _o = omino.getOrder(ba,unitIndex);
short[] _rc = risorse._recipes[orders[_o].info];
int _p = 0;
if (_gomake(ba,unitIndex,_rc[2],_rc[3],_rc[4],_rc[5],_rc[10])==1) { 
_p = risorse._createresource(ba,_rc[1],orders[_o].x,orders[_o].y,1,0);
risorse._assignresourcetobuilding(ba,orders[_o].x,orders[_o].y,_p);
orders[_o].amount = orders[_o].amount-1;
if (orders[_o].amount>0) { 
omino.setPhase(ba,unitIndex,0);
 }else {
_endorder(ba,unitIndex,1);
 };
 };
return "";
}
/**
 * Type 60: the unit guards the ground around itself.
 */
public static String runOrderType60(BA ba, int unitIndex) throws Exception {
_guard(ba,unitIndex,omino.getRow(ba,unitIndex),omino.getCol(ba,unitIndex),10);
return "";
}
/**
 * Type 61: the unit guards the base.
 */
public static String runGuardOrder(BA ba, int unitIndex) throws Exception {
_guard(ba,unitIndex,omino.baseX,omino.baseY,20);
return "";
}
/**
 * The enemy nearest to (_cx, _cy) within _maxd (omino.findNearestEnemy) is hit when it stands
 * beside the unit, and at energy 0 it is out of the game; a farther one is walked to. With no
 * enemy the order ends.
 */
public static String  _guard(BA _ba,int _unit,int _cx,int _cy,int _maxd) throws Exception{
int _e = omino.findNearestEnemy(_ba,_unit,_cx,_cy,_maxd);
int _ex = 0;
int _ey = 0;
if (_e<1) { 
_endorder(_ba,_unit,0);
return "";
 };
_ex = omino.getRow(_ba,_e);
_ey = omino.getCol(_ba,_e);
if (common._distancetable[Common.Abs(_ex-omino.getRow(_ba,_unit))][Common.Abs(_ey-omino.getCol(_ba,_unit))]<3) { 
omino.reduceEnergy(_ba,_e,1);
if (omino.getEnergy(_ba,_e)==0) { 
omino.setActive(_ba,_e,0);
mappa._mappa_omini[_ex][_ey] = 0;
 };
_endorder(_ba,_unit,1);
 }else {
if (omino.getPhase(_ba,_unit)==0) { 
omino.setTargetX(_ba,_unit,_ex);
omino.setTargetY(_ba,_unit,_ey);
 };
if (_gowork(_ba,_unit,0)==1) { 
_endorder(_ba,_unit,0);};
 };
return "";
}
/**
 * Type 101: the unit walks to the nearest bed (mappa.tileIdsA), if any, and rests the order's
 * ticks; then its tiredness is back to 0 and its energy full.
 */
public static String runRestOrder(BA ba, int unitIndex) throws Exception {
int _b = 0;
int _d = 0;
int _best = 99999;
if (omino.getPhase(ba,unitIndex)==0) { 
for (_b = 1; _b <= mappa.tileCountA; _b++) {
_d = common._distancetable[Common.Abs(mappa.tileIdsA[_b][1]-omino.getRow(ba,unitIndex))][Common.Abs(mappa.tileIdsA[_b][2]-omino.getCol(ba,unitIndex))];
if (_d<_best) { 
_best = _d;
omino.setTargetX(ba,unitIndex,mappa.tileIdsA[_b][1]);
omino.setTargetY(ba,unitIndex,mappa.tileIdsA[_b][2]);
 };
 }
 };
if (_gowork(ba,unitIndex,orders[omino.getOrder(ba,unitIndex)].info)==1) { 
omino.setTiredness(ba,unitIndex,0);
omino.restoreEnergy(ba,unitIndex);
_endorder(ba,unitIndex,0);
 };
return "";
}
/**
 * Type 102: the unit walks to the food that omino.runTurn reserved for it and eats a serving
 * (food used up is gone; omino.resetUnit frees the rest for the next hungry unit); its hunger is
 * back to 0.
 */
public static String runEatOrder(BA ba, int unitIndex) throws Exception {
int _r = omino.getFood(ba,unitIndex);
if (omino.getPhase(ba,unitIndex)==0) { 
omino.setTargetX(ba,unitIndex,risorse._resourcedata[_r][1]);
omino.setTargetY(ba,unitIndex,risorse._resourcedata[_r][2]);
 };
if (_gowork(ba,unitIndex,orders[omino.getOrder(ba,unitIndex)].info)==1) { 
risorse._useresource(ba,_r);
omino.setHunger(ba,unitIndex,0);
_endorder(ba,unitIndex,0);
 };
return "";
}
/**
 * Types 201 and 222, which nothing creates: a move to the order's cell.
 */
public static String runOrderType201(BA ba, int unitIndex) throws Exception {
runMoveOrder(ba,unitIndex,0);
return "";
}
public static String runOrderType222(BA ba, int unitIndex) throws Exception {
runMoveOrder(ba,unitIndex,0);
return "";
}
public static String  _process_globals() throws Exception{
orders = new _ordine[(int) (2000)];
for (int i0 = 0;i0 < orders.length;i0++) {
orders[i0] = new _ordine();
orders[i0].stato = (int) (-1);
}
_ordercount = (int) (0);
_activeorder = (int) (0);
_jobgrid = new short[(int) (71)][(int) (8)];
return "";
}
}
