package b4a.minetime;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
public static int _cellcountc = 0;
public static int _minimapsize = 0;
public static CanvasWrapper.BitmapWrapper _digitsheet = null;
public static CanvasWrapper.RectWrapper[] _cellrects = null;
/**
 * Text sizes of the tap help: captions and their lines.
 */
public static int _boardleft = 0;
public static int _boardtop = 0;
/**
 * Width of the category 80 grid, and the resource type a tap in it picked.
 */
public static int _columns = 0;
public static int _levelf = 0;
/**
 * The visibility level that the minimap shows.
 */
public static int _normalmode = 0;
public static int _panely = 0;
/**
 * 2 asks InputOutput to save the game, 3 to load it.
 */
public static int _piecef = 0;
/**
 * The cell whose info is shown, and the ticks left to show it.
 */
public static int _timercounta = 0;
public static int _timercountb = 0;
public static int _timercountc = 0;
/**
 * The cell that AggiornaMinimappa redraws on mappa.mapBitmap.
 */
public static int _trans_x = 0;
public static int _trans_y = 0;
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
_cellcountc = Common.PerYToCurrent((float) (100),_ba);
_cellwidth = Common.DipToCurrent((int) (32));
_cellheight = _cellwidth;
_viewwidth = (int) (Common.Floor(_screenwidth/(double)_cellwidth));
_viewheight = (int) (Common.Floor(_cellcountc/(double)_cellheight));
_minimapsize = Math.min(_screenwidth,_cellcountc-Common.DipToCurrent((int) (110)));
_boardleft = (int) (18);
_boardtop = (int) (14);
_columns = (int) (5);
_panely = (int) (_cellcountc-Common.DipToCurrent((int) (120)));
_screen = new CanvasWrapper.BitmapWrapper();
_screen.InitializeMutable(_screenwidth,_cellcountc);
_cvs = new CanvasWrapper();
_cvs.Initialize2(_screen.getObject());
// the game's tile and icon sheet: 20 cells a row, 32 px cells 33 px apart
_digitsheet = Common.LoadBitmap(Common.File.getDirAssets(),"tiles.png");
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
if (_timercountc>0) { 
_timercountc = (int) (_timercountc-1);};
// hunger rises on all units, one step every 20 ticks
if (_tickcount%20==0) { 
omino.addReserveToAll(_ba,(int) (1));};
if (omino._omino_follow>0) { 
omino.centerOnUnit(_ba,omino._omino_follow);};
if (main._mainflag==1) { 
_timerenabled = false;
mostCurrent.finish();
return "";
 };
_drawscreen();
return "";
}
public static String  _drawscreen() throws Exception{
BA _ba = mostCurrent.activityBA;
_cvs.DrawColor(Colors.Black);
if (_mode<1000) { 
_drawmap(_ba);
pulsanti._drawbuttons(_ba,_cvs);
 }else if(_mode==1010) { 
help._drawpageone(_ba,_cvs);
 };
if (_view!=null) { 
_view.invalidate();};
return "";
}
public static String  _drawmap(BA _ba) throws Exception{
CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
int _x = 0;
int _y = 0;
int _mx = 0;
int _my = 0;
int _u = 0;
for (_x = 0; _x <= _viewwidth; _x++) {
for (_y = 0; _y <= _viewheight; _y++) {
_mx = _scrollx+_x;
_my = _scrolly+_y;
if (_mx<0 || _my<0 || _mx>mappa.mapSize || _my>mappa.mapSize) { 
continue;};
_r.Initialize(_x*_cellwidth,_y*_cellheight,_x*_cellwidth+_cellwidth,_y*_cellheight+_cellheight);
// cells not yet seen stay hidden
if (mappa._mappa_visi[_mx][_my]==0) { 
continue;};
_cvs.DrawBitmap(_digitsheet.getObject(),_cellrects[mappa._mappa_tiles[_mx][_my]].getObject(),_r.getObject());
if (mappa._mappa_tiles_altro[_mx][_my]>0) { 
_cvs.DrawBitmap(_digitsheet.getObject(),_cellrects[mappa._mappa_tiles_altro[_mx][_my]].getObject(),_r.getObject());};
_u = mappa._mappa_omini[_mx][_my];
if (_u>0) { 
_cvs.DrawBitmap(_digitsheet.getObject(),_cellrects[omino.getColor(_ba,_u)].getObject(),_r.getObject());};
if (_mx==_selectedx && _my==_selectedy) { 
_cvs.DrawRect(_r.getObject(),Colors.Yellow,false,(float) (2));};
 }
}
return "";
}
public static String  _activity_touch(int _action,float _x,float _y) throws Exception{
BA _ba = mostCurrent.activityBA;
if (_action==MotionEvent.ACTION_DOWN) { 
_downx = _x;
_downy = _y;
_lastx = _x;
_lasty = _y;
_dragging = false;
 }else if(_action==MotionEvent.ACTION_MOVE) { 
if (Math.abs(_x-_downx)>_cellwidth || Math.abs(_y-_downy)>_cellheight) { 
_dragging = true;};
 }else if(_action==MotionEvent.ACTION_UP) { 
if (_dragging) { 
if (_mode==10) { 
common._scrollview(_ba,(int) (_x-_downx),(int) (_y-_downy));};
 }else {
_tap(_ba,(int) (_x),(int) (_y));
 };
_drawscreen();
 };
return "";
}
public static String  _tap(BA _ba,int _x,int _y) throws Exception{
pulsanti._handletouch(_ba,_x,_y,_x,_y);
return "";
}
/**
 * Redraws the cell _trans_x/_trans_y on the minimap bitmap.
 */
public static String  _aggiornaminimappa() throws Exception{
CanvasWrapper _c = new CanvasWrapper();
_c.Initialize2(mappa.mapBitmap.getObject());
mappa._disegnatile(mostCurrent.activityBA,_c,_trans_x,_trans_y);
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
_normalmode = (int) (1);
_piecef = (int) (0);
_timercounta = (int) (0);
_timercountb = (int) (0);
_timercountc = (int) (0);
_tickcount = (int) (0);
_cellrects = new CanvasWrapper.RectWrapper[(int) (360)];
for (int i0 = 0;i0 < _cellrects.length;i0++) {
_cellrects[i0] = new CanvasWrapper.RectWrapper();
}
return "";
}
}
