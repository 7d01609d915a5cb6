package b4a.minetime;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * The game Activity: it starts the modules, runs the loop on a timer, draws the screen into one
 * bitmap and turns touches into taps, double taps and drags.
 */
public class game extends Activity {
public static game mostCurrent = null;
public BA activityBA = null;
public static int _tickinterval = 0;
/**
 * The current button category or screen; 1000+C shows the help page of category C.
 */
public static int _mode = 0;
public static int _acceleratedmode = 0;
/**
 * First visible map cell.
 */
public static int _scrollx = 0;
public static int _scrolly = 0;
/**
 * Visible cells across and down.
 */
public static int _viewwidth = 0;
public static int _viewheight = 0;
public static int _cellwidth = 0;
public static int _cellheight = 0;
/**
 * The marker cell, -1 for none.
 */
public static int _selectedx = 0;
public static int _selectedy = 0;
public static int _screenwidth = 0;
/**
 * The screen height.
 */
public static int _screenheight = 0;
public static int _minimapsize = 0;
public static CanvasWrapper.BitmapWrapper _tilesheet = null;
public static CanvasWrapper.RectWrapper[] _cellrects = null;
/**
 * Text sizes of the tap help: captions and their lines.
 */
public static int _taphelptitlesize = 0;
public static int _taphelptextsize = 0;
/**
 * Width of the category 80 grid, and the resource type a tap in it picked.
 */
public static int _columns = 0;
public static int _pickedresource = 0;
/**
 * The visibility level that the minimap shows.
 */
public static int _visiblelevel = 0;
public static int _panely = 0;
/**
 * 2 asks InputOutput to save the game, 3 to load it.
 */
public static int _inputoutputmode = 0;
/**
 * The cell whose info is shown, and the ticks left to show it.
 */
public static int _infox = 0;
public static int _infoy = 0;
public static int _infoticks = 0;
/**
 * The cell that AggiornaMinimappa redraws on mappa.mapBitmap.
 */
public static int _minimapcellx = 0;
public static int _minimapcelly = 0;
public static CanvasWrapper _cvs = null;
public static CanvasWrapper.BitmapWrapper _screen = null;
public static int _tickcount = 0;
public static View _view = null;
public static Handler _timer = null;
public static boolean _timerenabled = false;
public static float _downx = 0;
public static float _downy = 0;
public static float _lastx = 0;
public static float _lasty = 0;
public static boolean _dragging = false;
public static long _lasttaptime = 0;
/**
 * The marker before the last single tap: the corner that a double tap marks the area from.
 */
public static int _previousx = 0;
public static int _previousy = 0;
/**
 * 1 while the tap help shows over help page one.
 */
public static int _taphelp = 0;
/**
 * The category drawn last.
 */
public static int _lastmode = 0;

public static Object getObject() {
return game.class;
}
@Override
protected void onCreate(Bundle _savedinstancestate) {
super.onCreate(_savedinstancestate);
mostCurrent = this;
activityBA = new BA(this, main.processBA);
_view = new View(this) {
@Override
protected void onDraw(android.graphics.Canvas _canvas) {
_canvas.drawBitmap(_screen.getObject(), 0, 0, null);
}
@Override
public boolean onTouchEvent(MotionEvent _ev) {
try {
_activity_touch(_ev.getActionMasked(), _ev.getX(), _ev.getY());
} catch (Exception e) {
throw new RuntimeException(e);
}
return true;
}
};
setContentView(_view);
try {
_activity_create(true);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
@Override
protected void onResume() {
super.onResume();
mostCurrent = this;
_timerenabled = true;
_timer.removeCallbacksAndMessages(null);
_timer.postDelayed(_timerrunnable, _tickinterval);
}
@Override
protected void onPause() {
super.onPause();
_timerenabled = false;
_timer.removeCallbacksAndMessages(null);
}
public static final Runnable _timerrunnable = new Runnable() {
public void run() {
if (_timerenabled) {
try {
_timer1_tick();
} catch (Exception e) {
throw new RuntimeException(e);
}
if (_timerenabled) {
_timer.postDelayed(this, _tickinterval);
}
}
}
};
public static String  _activity_create(boolean _firsttime) throws Exception{
BA _ba = mostCurrent.activityBA;
int _i = 0;
_screenwidth = Common.PerXToCurrent((float) (100),_ba);
_screenheight = Common.PerYToCurrent((float) (100),_ba);
_cellwidth = Common.DipToCurrent((int) (32));
_cellheight = _cellwidth;
_viewwidth = (int) (Common.Floor(_screenwidth/(double)_cellwidth));
_viewheight = (int) (Common.Floor(_screenheight/(double)_cellheight));
_minimapsize = Math.min(_screenwidth,_screenheight-Common.DipToCurrent((int) (110)));
_taphelptitlesize = (int) (18);
_taphelptextsize = (int) (14);
_columns = (int) (5);
_panely = (int) (_screenheight-Common.DipToCurrent((int) (120)));
_screen = new CanvasWrapper.BitmapWrapper();
_screen.InitializeMutable(_screenwidth,_screenheight);
_cvs = new CanvasWrapper();
_cvs.Initialize2(_screen.getObject());
// the game's tile and icon sheet: 20 cells a row, 32 px cells 33 px apart
_tilesheet = Common.LoadBitmap(Common.File.getDirAssets(),"tiles.png");
{
int _col = 0;
int _row = 0;
for (_i = 0; _i < _cellrects.length; _i++) {
_col = _i%20;
_row = (int) (Common.Floor(_i/(double)20));
_cellrects[_i].Initialize(_col*33+1,_row*33+1,_col*33+33,_row*33+33);
}
}
pulsanti._tilebitmap = Common.LoadBitmap(Common.File.getDirAssets(),"buttons.png");
pulsanti._highlightbitmap = Common.LoadBitmap(Common.File.getDirAssets(),"buttons_sel.png");
omino.fumeBitmap = Common.LoadBitmap(Common.File.getDirAssets(),"fume.png");
mappa.mapBitmap.InitializeMutable(mappa.mapSize+1,mappa.mapSize+1);
pulsanti._buttonwidth = Common.DipToCurrent((int) (44));
pulsanti._buttonheight = Common.DipToCurrent((int) (44));
pulsanti._touchenabled = (int) (1);
dati._loadtables(_ba);
mappa._initconstants(_ba);
common._inittables(_ba);
path._initdirections(_ba);
help._initconstants(_ba);
mappa._generatemap(_ba);
omino.initConstants(_ba);
_mode = (int) (10);
pulsanti._initlayout(_ba);
_drawscreen();
_timer = new Handler(Looper.getMainLooper());
return "";
}
public static String  _timer1_tick() throws Exception{
BA _ba = mostCurrent.activityBA;
_tickcount = (int) (_tickcount+1);
omino.runTurn(_ba);
common._flowwater(_ba);
pulsanti._ticktmp(_ba);
if (_infoticks>0) { 
_infoticks = (int) (_infoticks-1);};
// hunger rises on all units, one step every 20 ticks
if (_tickcount%20==0) { 
omino.addHungerToAll(_ba,(int) (1));};
// a creature (kind 7, side 0) comes into the cave every 1200 ticks, while path's route tables
// have room for one more unit
if (_tickcount%1200==0 && omino.unitCount<100) { 
omino.spawnUnit(_ba,(int) (7),(int) (0));};
if (omino._omino_follow>0) { 
omino.centerOnUnit(_ba,omino._omino_follow);};
if (main._exitrequested==1) { 
_timerenabled = false;
mostCurrent.finish();
return "";
 };
_drawscreen();
return "";
}
public static String  _drawscreen() throws Exception{
BA _ba = mostCurrent.activityBA;
_cvs.DrawColor(Colors.RGB((int) (225),(int) (227),(int) (243)));
if (_mode<1000) { 
switch (BA.switchObjectToInt(_mode,(int) (10),(int) (20),(int) (70),(int) (75),(int) (80),(int) (200))) {
case 0: {
_drawmap(_ba);
if (_infoticks>0) { 
_drawtileinfo(_ba);};
 break; }
case 1: {
// the whole minimap is drawn again each time the category opens
if (_lastmode!=20) { 
_drawminimap(_ba);};
_cvs.DrawColor(Colors.Black);
mappa._disegnaminimappa(_ba,_cvs);
 break; }
case 2:
case 3: {
_drawtotals(_ba);
 break; }
case 4: {
_drawresourcegrid(_ba);
 break; }
case 5: {
_drawkinds(_ba);
 break; }
default: {
if (_mode>=100 && _mode<=140) { 
_drawrecipes(_ba);};
 break; }
}
;
pulsanti._drawbuttons(_ba,_cvs);
 }else if(_taphelp==1) { 
help._drawtaphelp(_ba,_cvs);
 }else {
switch (BA.switchObjectToInt(_mode-1000,(int) (10),(int) (200),(int) (30),(int) (50),(int) (70),(int) (75))) {
case 0: {
help._drawpageone(_ba,_cvs);
 break; }
case 1: {
help._drawpagetwo(_ba,_cvs);
 break; }
case 2: {
help._drawpagethree(_ba,_cvs);
 break; }
case 3: {
help._drawpagefour(_ba,_cvs);
 break; }
case 4: {
help._drawpagefive(_ba,_cvs);
 break; }
case 5: {
help._drawpagesix(_ba,_cvs);
 break; }
}
;
 };
_lastmode = _mode;
if (_view!=null) { 
_view.invalidate();};
return "";
}
/**
 * The visible cells: base tile, field (tile 74 planted, 75 harvested), overlay (mineral veins only
 * in accelerated mode), resource, the marked area and the marker; then the units, but for the
 * creatures out of the game, with the fume frames of the work they do.
 */
public static String  _drawmap(BA _ba) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
int _x = 0;
int _y = 0;
int _mx = 0;
int _my = 0;
int _k = 0;
int _o = 0;
int _s = 0;
_cvs.DrawColor(Colors.Black);
for (_x = 0; _x <= _viewwidth; _x++) {
for (_y = 0; _y <= _viewheight; _y++) {
_mx = _scrollx+_x;
_my = _scrolly+_y;
if (_mx<0 || _my<0 || _mx>mappa.mapSize || _my>mappa.mapSize) { 
continue;};
// cells not yet seen stay hidden
if (mappa._mappa_visi[_mx][_my]<_visiblelevel) { 
continue;};
_r.Initialize(_x*_cellwidth,_y*_cellheight,_x*_cellwidth+_cellwidth,_y*_cellheight+_cellheight);
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[mappa._mappa_tiles[_mx][_my]].getObject(),_r.getObject());
if (mappa._mappa_campi[_mx][_my]>0) { 
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[mappa._mappa_campi[_mx][_my]==1 ? 74 : 75].getObject(),_r.getObject());};
if (mappa._mappa_tiles_altro[_mx][_my]>0 && (mappa._mappa_tipo_tiles_altro[_mx][_my]<20 || mappa._mappa_tipo_tiles_altro[_mx][_my]>26 || _acceleratedmode>0)) { 
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[mappa._mappa_tiles_altro[_mx][_my]].getObject(),_r.getObject());};
_k = mappa._mappa_risorse[_mx][_my];
if (_k>0 && risorse._resourcedata[_k][0]>0) { 
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[260+risorse._resourcedata[_k][0]].getObject(),_r.getObject());};
if (mappa._mappa_marca[_mx][_my]>0) { 
_cvs.DrawRect(_r.getObject(),Colors.RGB((int) (0),(int) (220),(int) (255)),false,(float) (1));};
if (_mx==_selectedx && _my==_selectedy) { 
_cvs.DrawRect(_r.getObject(),Colors.Yellow,false,(float) (2));};
 }
}
for (_k = 1; _k <= omino.unitCount; _k++) {
_x = (int) ((omino.getRow(_ba,_k)-_scrollx)*_cellwidth);
_y = (int) ((omino.getCol(_ba,_k)-_scrolly)*_cellheight);
if (_x<0 || _y<0 || _x>_screenwidth || _y>_screenheight || mappa._mappa_visi[omino.getRow(_ba,_k)][omino.getCol(_ba,_k)]<_visiblelevel || (omino.isActive(_ba,_k)==0 && omino.getSide(_ba,_k)==0)) { 
continue;};
_r.Initialize(_x,_y,_x+_cellwidth,_y+_cellheight);
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[omino.getIcon(_ba,_k)].getObject(),_r.getObject());
// a unit beside or on the cell of its order works on it: animaz.dat gives the frames of that
// type, drawn half a cell above the unit
_o = omino.getOrder(_ba,_k);
if (_o>0 && Math.abs(ordini.orders[_o].x-omino.getRow(_ba,_k))<2 && Math.abs(ordini.orders[_o].y-omino.getCol(_ba,_k))<2) { 
for (_s = 1; _s <= risorse._typestatscount; _s++) {
if (risorse._typestats[_s][1]==ordini.orders[_o].tipo) { 
_r.Initialize(_x,(int) (_y-_cellheight/2),_x+omino._lato_fum_x,(int) (_y-_cellheight/2+omino._lato_fum_y));
_cvs.DrawBitmap(omino.fumeBitmap.getObject(),omino.fumeRects[risorse._typestats[_s][2]+_tickcount%risorse._typestats[_s][3]].getObject(),_r.getObject());
 };
 }
 };
}
return "";
}
/**
 * The info line of cell _infox, _infoy: its place, the resource on it and the kind of
 * the unit there (text 163 for a creature).
 */
public static String  _drawtileinfo(BA _ba) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
String _s = "";
int _k = 0;
_s = "Cell "+BA.NumberToString(_infox)+","+BA.NumberToString(_infoy);
_k = mappa._mappa_risorse[_infox][_infoy];
if (_k>0 && risorse._resourcedata[_k][0]>0) { 
_s = _s+"  "+main._texts[risorse._resourcedata[_k][0]];};
_k = mappa._mappa_omini[_infox][_infoy];
if (_k>0) { 
_s = _s+"  "+main._texts[omino.getSide(_ba,_k)==0 ? 163 : 146+omino.getKind(_ba,_k)];};
_r.Initialize((int) (0),_panely,_screenwidth,(int) (_panely+Common.DipToCurrent((int) (22))));
_cvs.DrawRect(_r.getObject(),Colors.ARGB((int) (170),(int) (0),(int) (0),(int) (0)),true,(float) (0));
help._drawpaneltext(_ba,_s,(int) (14),Colors.White,_cvs,Common.DipToCurrent((int) (16)),Common.DipToCurrent((int) (6)));
return "";
}
/**
 * Draws the whole map on mappa.mapBitmap, the minimap of category 20.
 */
public static String  _drawminimap(BA _ba) throws Exception{
CanvasWrapper _c = new CanvasWrapper();
_c.Initialize2(mappa.mapBitmap.getObject());
mappa._disegnamappa(_ba,_c);
return "";
}
/**
 * Categories 70 and 75: each resource type with its icon, name and the count that
 * risorse._recalculatetypetotals left, in two columns.
 */
public static String  _drawtotals(BA _ba) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
int _t = 0;
int _x = 0;
int _y = 0;
int _h = 0;
_h = Common.DipToCurrent((int) (28));
for (_t = 1; _t <= risorse._resourcetypecount; _t++) {
_x = (int) (((_t-1)%2)*Common.PerXToCurrent((float) (50),_ba)+Common.DipToCurrent((int) (6)));
_y = (int) (Common.Floor((_t-1)/(double)2)*_h+Common.DipToCurrent((int) (6)));
_r.Initialize(_x,_y,_x+_h-2,_y+_h-2);
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[260+_t].getObject(),_r.getObject());
help._drawtextadvance(_ba,main._texts[_t]+": "+BA.NumberToString(risorse._typetotals[_t]),(int) (13),Colors.Black,_cvs,(int) (_x+_h+Common.DipToCurrent((int) (2))),(int) (_y+_h*0.65));
}
return "";
}
/**
 * Category 80: the grid that pulsanti._handletouch reads, _columns square cells a row from
 * DipToCurrent(40) down; cell i holds resource type i+2, and the type picked last
 * (_pickedresource) is framed.
 */
public static String  _drawresourcegrid(BA _ba) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
int _t = 0;
int _x = 0;
int _y = 0;
int _size = 0;
int _m = 0;
_size = (int) (Common.PerXToCurrent((float) (100),_ba)/(double)_columns);
_m = (int) (_size/(double)6);
help._drawcenteredtext(_ba,main._texts[69],(int) (18),Colors.Black,_cvs,Common.DipToCurrent((int) (28)),(int) (1));
for (_t = 2; _t <= risorse._resourcetypecount; _t++) {
_x = (int) (((_t-2)%_columns)*_size);
_y = (int) (Common.DipToCurrent((int) (40))+Common.Floor((_t-2)/(double)_columns)*_size);
_r.Initialize(_x+_m,_y+_m/2,_x+_size-_m,_y+_size-_m*3/2);
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[260+_t].getObject(),_r.getObject());
help._drawtextadvance(_ba,main._texts[_t],(int) (9),Colors.Black,_cvs,(int) (_x+2),(int) (_y+_size-3));
if (_t==_pickedresource) { 
_r.Initialize(_x+1,_y+1,_x+_size-1,_y+_size-1);
_cvs.DrawRect(_r.getObject(),Colors.Red,false,(float) (2));
 };
}
return "";
}
/**
 * Categories 100 to 140: the building's title (the text of its line on help page three), then
 * the recipes of its group, one row each as _recipeatrow finds them, with the product and what it
 * takes.
 */
public static String  _drawrecipes(BA _ba) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
int _n = 0;
int _k = 0;
int _h = 0;
int _p = 0;
String _s = "";
_n = _recipegroup(_ba,_mode);
help._drawcenteredtext(_ba,main._texts[new int[] {85,84,83,79,82}[(_mode-100)/10]],(int) (18),Colors.Black,_cvs,Common.DipToCurrent((int) (28)),(int) (1));
_h = Common.DipToCurrent((int) (40));
_k = (int) (1);
_p = _recipeatrow(_ba,_k*_h,_n);
while (_p>0) {
_r.Initialize(Common.DipToCurrent((int) (6)),(int) (_k*_h+2),(int) (Common.DipToCurrent((int) (6))+_h-4),(int) (_k*_h+_h-2));
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[260+risorse._recipes[_p][1]].getObject(),_r.getObject());
_s = BA.NumberToString(risorse._recipes[_p][3])+" "+main._texts[risorse._recipes[_p][2]];
if (risorse._recipes[_p][4]>0) { 
_s = _s+" + "+BA.NumberToString(risorse._recipes[_p][5])+" "+main._texts[risorse._recipes[_p][4]];};
help._drawtextadvance(_ba,main._texts[risorse._recipes[_p][1]],(int) (16),Colors.Black,_cvs,(int) (_h+Common.DipToCurrent((int) (8))),(int) (_k*_h+_h*0.45));
help._drawtextadvance(_ba,_s,(int) (12),Colors.DarkGray,_cvs,(int) (_h+Common.DipToCurrent((int) (8))),(int) (_k*_h+_h*0.85));
_cvs.DrawLine((float) (0),(float) (_k*_h+_h),(float) (_screenwidth),(float) (_k*_h+_h),Colors.Gray,(float) (1));
_k = (int) (_k+1);
_p = _recipeatrow(_ba,_k*_h,_n);
 }
;
return "";
}
/**
 * The recipe group (prod.dat field 8) of workshop screen _m, as pulsanti._handletouch passes it
 * to ordini._queueorder2: 100 bench, 110 foundry, 120 furnace, 130 mason, 140 kitchen; else 0.
 */
public static int  _recipegroup(BA _ba,int _m) throws Exception{
switch (BA.switchObjectToInt(_m,(int) (100),(int) (110),(int) (120),(int) (130),(int) (140))) {
case 0:
return 3;
case 1:
return 5;
case 2:
return 6;
case 3:
return 7;
case 4:
return 11;
}
;
return 0;
}
/**
 * The recipe on the row of the recipe list that y falls in, for recipe group n, or 0. Row 1 starts
 * at DipToCurrent(40) and every row is DipToCurrent(40) high; the rows hold the recipes of group
 * n in prod.dat order.
 */
public static int  _recipeatrow(BA _ba,int _y,int _n) throws Exception{
int _row = 0;
int _p = 0;
_row = (int) (Common.Floor(_y/(double)Common.DipToCurrent((int) (40))));
for (_p = 1; _p <= risorse._recipecount; _p++) {
if (_row>0 && risorse._recipes[_p][0]==_n) { 
_row = (int) (_row-1);
if (_row==0) { 
return _p;};
 };
}
return 0;
}
/**
 * Category 200: the unit kinds on the rows that omino.selectKindAt reads; the kind of the selected
 * unit is framed.
 */
public static String  _drawkinds(BA _ba) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
int _i = 0;
int _x = 0;
int _y = 0;
int _top = 0;
int _h = 0;
int _size = 0;
_top = (int) (Common.PerYToCurrent((float) (20),_ba)-Common.PerXToCurrent((float) (3),_ba));
_h = (int) (Common.PerXToCurrent((float) (12),_ba)+Common.DipToCurrent((int) (10)));
_size = Common.PerXToCurrent((float) (12),_ba);
_x = Common.PerXToCurrent((float) (3),_ba);
help._drawtextadvance(_ba,main._texts[154],(int) (14),Colors.Black,_cvs,_x,(int) (_top-Common.DipToCurrent((int) (14))));
for (_i = 1; _i <= omino.guildCount; _i++) {
_y = (int) (_top+(_i-1)*_h+Common.DipToCurrent((int) (5)));
_r.Initialize(_x,_y,_x+_size,_y+_size);
_cvs.DrawBitmap(_tilesheet.getObject(),_cellrects[200+_i].getObject(),_r.getObject());
help._drawtextadvance(_ba,main._texts[146+_i],(int) (18),Colors.Black,_cvs,(int) (_x+_size+Common.DipToCurrent((int) (10))),(int) (_y+_size*0.7));
if (omino._omino_selezionato>0 && omino.getKind(_ba,omino._omino_selezionato)==_i) { 
_r.Initialize((int) (0),(int) (_y-Common.DipToCurrent((int) (4))),_screenwidth,(int) (_y+_size+Common.DipToCurrent((int) (4))));
_cvs.DrawRect(_r.getObject(),Colors.Red,false,(float) (2));
 };
}
return "";
}
/**
 * Touch: a move of more than a cell is a drag, which scrolls the map in category 10 by the whole
 * cells passed and ends following a unit; a touch that ends without one is a tap.
 */
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
BA _ba = mostCurrent.activityBA;
if (_action==MotionEvent.ACTION_DOWN) { 
_downx = _x;
_downy = _y;
_lastx = _x;
_lasty = _y;
_dragging = false;
return "";
 };
if (Math.abs(_x-_downx)>_cellwidth || Math.abs(_y-_downy)>_cellheight) { 
_dragging = true;};
if (_dragging && _mode==10) { 
omino._omino_follow = (int) (0);
common._scrollview(_ba,(int) (_x-_lastx),(int) (_y-_lasty));
_lastx = (float) (_lastx+((int) ((_x-_lastx)/_cellwidth))*_cellwidth);
_lasty = (float) (_lasty+((int) ((_y-_lasty)/_cellheight))*_cellheight);
 };
if (_action==MotionEvent.ACTION_UP && _dragging==false) { 
_tap(_ba,(int) (_x),(int) (_y));};
_drawscreen();
return "";
}
/**
 * A tap goes to pulsanti._handletouch; in category 10 one that hit no button also sets the marker,
 * and a second tap on the marker within 400 ms marks the area from the marker before it. On a
 * help page a tap goes back to its category; page one shows the tap help first.
 */
public static String  _tap(BA _ba,int _x,int _y) throws Exception{
int _oldmode = 0;
int _cx = 0;
int _cy = 0;
int _i = 0;
int _j = 0;
long _now = 0;
if (_mode>=1000) { 
if (_mode==1010 && _taphelp==0) { 
_taphelp = (int) (1);
 }else {
_taphelp = (int) (0);
common._setmode(_ba,BA.NumberToString(_mode-1000));
 };
return "";
 };
_oldmode = _mode;
pulsanti._handletouch(_ba,_x,_y,_x,_y);
if (_oldmode==10 && pulsanti._lasthitid==-1) { 
_cx = (int) (Common.Floor(_x/(double)_cellwidth)+_scrollx);
_cy = (int) (Common.Floor(_y/(double)_cellheight)+_scrolly);
_now = SystemClock.uptimeMillis();
if (_cx==_selectedx && _cy==_selectedy && _now-_lasttaptime<400) { 
if (_previousx<0) { 
_previousx = _cx;
_previousy = _cy;
 };
common._clearmap(_ba);
for (_i = Math.min(_previousx,_cx); _i <= Math.max(_previousx,_cx); _i++) {
for (_j = Math.min(_previousy,_cy); _j <= Math.max(_previousy,_cy); _j++) {
mappa._setmarca(_ba,_i,_j,(int) (1));
}
}
_lasttaptime = 0;
 }else {
_previousx = _selectedx;
_previousy = _selectedy;
_selectedx = _cx;
_selectedy = _cy;
_lasttaptime = _now;
 };
 };
return "";
}
/**
 * Redraws the cell _minimapcellx/_minimapcelly on the minimap bitmap.
 */
public static String  _aggiornaminimappa() throws Exception{
CanvasWrapper _c = new CanvasWrapper();
_c.Initialize2(mappa.mapBitmap.getObject());
mappa._disegnatile(mostCurrent.activityBA,_c,_minimapcellx,_minimapcelly);
return "";
}
public static String  _process_globals() throws Exception{
_tickinterval = (int) (50);
_mode = (int) (10);
_acceleratedmode = (int) (0);
_scrollx = (int) (1);
_scrolly = (int) (1);
_selectedx = (int) (-1);
_selectedy = (int) (-1);
_visiblelevel = (int) (1);
_inputoutputmode = (int) (0);
_infox = (int) (0);
_infoy = (int) (0);
_infoticks = (int) (0);
_tickcount = (int) (0);
_lasttaptime = 0;
_previousx = (int) (-1);
_previousy = (int) (-1);
_taphelp = (int) (0);
_lastmode = (int) (0);
_dragging = false;
_cellrects = new CanvasWrapper.RectWrapper[(int) (360)];
for (int i0 = 0;i0 < _cellrects.length;i0++) {
_cellrects[i0] = new CanvasWrapper.RectWrapper();
}
return "";
}
}
