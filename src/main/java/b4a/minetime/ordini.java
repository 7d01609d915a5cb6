package b4a.minetime;

import anywheresoftware.b4a.BA;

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
public static int  _add_ordine(BA _ba,int _x,int _y,int _tipo,int _info) throws Exception{
return 0;
}
public static String  _add_ordinediretto(BA _ba,int _unit,int _x,int _y,int _tipo) throws Exception{
return "";
}
public static String  _add_ordineinfo2(BA _ba,int _x,int _y,int _tipo,int _info,int _tile) throws Exception{
return "";
}
public static String  _add_ordinelaboratorio(BA _ba,int _tipo,int _building,int _amount) throws Exception{
return "";
}
public static String  _addminingorders(BA _ba,int _mode) throws Exception{
return "";
}
public static String  _queuefloororders(BA _ba) throws Exception{
return "";
}
public static String  _queuefloororders2(BA _ba) throws Exception{
return "";
}
public static String  _queuealtorders(BA _ba) throws Exception{
return "";
}
public static String  _queuemove(BA _ba,int _x,int _y) throws Exception{
return "";
}
public static String  _queueorder(BA _ba,int _tipo) throws Exception{
return "";
}
public static String  _queueorder2(BA _ba,int _x,int _y,int _n) throws Exception{
return "";
}
public static String  _showplacementdialog(BA _ba,int _x,int _y) throws Exception{
return "";
}
public static String  _dumplists(BA _ba) throws Exception{
return "";
}
public static String  _resetcell(BA _ba,int _order,int _unit) throws Exception{
return "";
}
public static int findNearestJobOrder(BA ba, int unitIndex) throws Exception {
return 0;
}
public static String markOrderDone(BA ba, int orderIndex) throws Exception {
return "";
}
public static String runMoveOrder(BA ba, int unitIndex, int mode) throws Exception {
return "";
}
public static String runOrderType2(BA ba, int unitIndex, int mode) throws Exception {
return "";
}
public static String runOrderType4(BA ba, int unitIndex, int mode) throws Exception {
return "";
}
public static String runOrderType6(BA ba, int unitIndex, int mode) throws Exception {
return "";
}
public static String runOrderType7(BA ba, int unitIndex, int mode) throws Exception {
return "";
}
public static String runOrderType8(BA ba, int unitIndex, int mode) throws Exception {
return "";
}
public static String runOrderType10(BA ba, int unitIndex, int mode) throws Exception {
return "";
}
public static String runWorkOrder(BA ba, int unitIndex, int skill, int resourceType) throws Exception {
return "";
}
public static String runProductionOrder(BA ba, int unitIndex, int resourceType, int overlayType, int tile, int amount) throws Exception {
return "";
}
public static String runOrderTypes30To34(BA ba, int unitIndex, int skill) throws Exception {
return "";
}
public static String runOrderType60(BA ba, int unitIndex) throws Exception {
return "";
}
public static String runGuardOrder(BA ba, int unitIndex) throws Exception {
return "";
}
public static String runRestOrder(BA ba, int unitIndex) throws Exception {
return "";
}
public static String runEatOrder(BA ba, int unitIndex) throws Exception {
return "";
}
public static String runOrderType201(BA ba, int unitIndex) throws Exception {
return "";
}
public static String runOrderType222(BA ba, int unitIndex) throws Exception {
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
