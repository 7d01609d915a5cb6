/*
 * Builds, draws and dispatches the game's on-screen buttons. _createbuttons fills the shared table
 * _def_puls with one row per button, and each row is tagged with a category. _show_layoutcategory
 * makes only the rows of one category visible, and _drawbuttons paints those rows from a tile
 * sheet whose source rectangles _initlayout prepares. A touch goes to _handletouch: if it hits a
 * button, the button's id is stored with a countdown; otherwise the map is acted on according to
 * _game._mode. _ticktmp counts the delay down and then calls _handlemode, which picks a handler by
 * the current category and runs the action for the button id, usually ending with a new mode
 * through _common._setmode. _process_globals must run before everything else, since it allocates
 * the arrays the other methods index.
 */
package b4a.minetime;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.Arrays;

public class pulsanti {
/**
 * Single instance through which every call into the other modules (_mappa, _game, _ordini and the
 * rest) is made; all other state here is static.
 */
private static pulsanti mostCurrent = new pulsanti();
public static int _tilecount = 0;
/**
 * Countdown in ticks after a button hit. While it is above 0, touches are ignored and the hit
 * button is drawn highlighted; when _ticktmp brings it to 0, the action runs.
 */
public static int _pendingdelay = 0;
/**
 * Number of ticks copied into _pendingdelay on each hit; _process_globals sets it to 10.
 */
public static int _clickdelay = 0;
/**
 * Button id (column 4), not row index, waiting to be passed to _handlemode; it is reset to 0 after
 * that call.
 */
public static int _pendingid = 0;
/**
 * Id last returned by _findbuttonat, or -1 after a miss; _drawbuttons compares it with column 4 of
 * each row to choose the highlighted button.
 */
public static int _lasthitid = 0;
/**
 * Index of the last filled row of _def_puls. Loops run from 0 or 1 up to and including it, so it
 * must stay at most 149.
 */
public static int _buttoncount = 0;
public static int _openingtap = 0;
public static int _pickedrecipe = 0;
// columns: 0 x, 1 y, 2 width, 3 height, 4 id, 5 visible, 6 tile index, 7 category
public static short[][] _def_puls = null;
/**
 * Caption for each row, drawn to the right of the button; "" means no caption is drawn.
 */
public static String[] _testo_puls = null;
public static short[][] _def_puls_ris = null;
public static short[][] _def_puls_ord = null;
public static String[] _testo_puls_ris = null;
/**
 * Screen position of grid cell (0,0) for _createbutton; a negative grid y lands above it by whole
 * _stepy steps.
 */
public static int _originx = 0;
public static int _originy = 0;
/**
 * Distance between grid cells, equal to the button size plus a 3 dip gap; set by _createbuttons.
 */
public static int _stepx = 0;
public static int _stepy = 0;
public static int _buttonwidth = 0;
public static int _buttonheight = 0;
public static CanvasWrapper.BitmapWrapper _tilebitmap = null;
public static CanvasWrapper.BitmapWrapper _highlightbitmap = null;
/**
 * Source rectangles on the tile sheet, indexed by the tile column of a button row; 120 are
 * allocated and _initlayout fills 0 to 80.
 */
public static CanvasWrapper.RectWrapper[] _tilerects = null;
/**
 * Touches are handled only while this equals 1.
 */
public static int _touchenabled = 0;
public static int _tilestepx = 0;
public static int _tilestepy = 0;
/**
 * Building and resource type that the resource menu passes to _risorse; _placedtileid is set by a
 * tap in mode 80.
 */
public static int _selectedbuilding = 0;
public static int _placedtileid = 0;
public static int _layoutstate = 0;
/**
 * Row indexes returned by _createbutton. They are used with _activatebutton and _deactivatebutton,
 * which address rows, not button ids.
 */
public static int _puls_pavimento = 0;
public static int _puls_pavimento_back = 0;
public static int _puls_omino_selez = 0;
public Common __c = null;
public main _main = null;
public game _game = null;
public ordini _ordini = null;
public risorse _risorse = null;
public common _common = null;
public omino _omino = null;
public mappa _mappa = null;
public help _help = null;
public npc _npc = null;
public path _path = null;
public inputoutput _inputoutput = null;
public about _about = null;
public dati _dati = null;

  /**
   * Always throws; the module has no object form.
   */
  public static Object getObject() {
	throw new RuntimeException("Code module does not support this method.");
}
/**
 * Chooses which buttons show from the type of the selected cell. For _tipo_libero or _tipo_scavo,
 * everything is hidden and then _puls_pavimento and _puls_pavimento_back are shown. For
 * _tipo_pavimento, only _puls_pavimento is hidden and the other rows keep their state. Any other
 * type leaves only _puls_pavimento_back visible and shows a toast.
 */
public static String _updatepps(BA _ba) throws Exception{
int _mhere = 0;
_mhere = mostCurrent._mappa._gettipo(_ba,mostCurrent._game._selectedx,mostCurrent._game._selectedy);
if (_mhere==mostCurrent._mappa._tipo_libero || _mhere==mostCurrent._mappa._tipo_scavo) { 
_deactivateall(_ba);
_activatebutton(_ba,_puls_pavimento);
_activatebutton(_ba,_puls_pavimento_back);
 }else if(_mhere==mostCurrent._mappa._tipo_pavimento) { 
_deactivatebutton(_ba,_puls_pavimento);
 }else {
_deactivateall(_ba);
_activatebutton(_ba,_puls_pavimento_back);
mostCurrent._common._showtoastinfo(_ba,(int) (0),"Construction not possible!");
 };
return "";
}
/**
 * Rewrites column 5 of every row from 0 to _buttoncount, so buttons of other categories are hidden
 * rather than left as they were. Afterwards _puls_omino_selez, which belongs to category 10, is
 * hidden again when no unit is selected (_omino_selezionato below 1).
 */
public static String _show_layoutcategory(BA _ba,int _category) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _buttoncount;
_i = 0 ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_def_puls[_i][(int) (7)]==_category) { 
_def_puls[_i][(int) (5)] = (short) (1);
 }else {
_def_puls[_i][(int) (5)] = (short) (0);
 };
 }
};
if (mostCurrent._omino._omino_selezionato<1) { 
_deactivatebutton(_ba,_puls_omino_selez);
 };
return "";
}
/**
 * Appends a button as the next row and returns that row index. Grid coordinates become pixels
 * using the current _originx, _originy, _stepx and _stepy, so those must be set first; with
 * _originx 28, _stepx 93 and _x 2, the left edge is 214. New buttons start hidden. The row index
 * must stay below 150, the array size set by _process_globals.
 */
public static int  _createbutton(BA _ba,int _x,int _y,int _tile,int _category,int _id,String _caption) throws Exception{
int _bx = 0;
int _by = 0;
_buttoncount = (int) (_buttoncount+1);
_def_puls[_buttoncount][(int) (0)] = (short) (1);
_bx = (int) (_originx+(_stepx*_x));
_by = (int) (_originy+(_stepy*_y));
_def_puls[_buttoncount][(int) (0)] = (short) (_bx);
_def_puls[_buttoncount][(int) (1)] = (short) (_by);
_def_puls[_buttoncount][(int) (2)] = (short) (_buttonwidth);
_def_puls[_buttoncount][(int) (3)] = (short) (_buttonheight);
_def_puls[_buttoncount][(int) (4)] = (short) (_id);
_def_puls[_buttoncount][(int) (5)] = (short) (0);
_def_puls[_buttoncount][(int) (6)] = (short) (_tile);
_def_puls[_buttoncount][(int) (7)] = (short) (_category);
_testo_puls[_buttoncount] = _caption;
return _buttoncount;
}
/**
 * Sets column 5 of row _id; callers pass the row index returned by _createbutton.
 */
public static String  _activatebutton(BA _ba,int _id) throws Exception{
_def_puls[_id][(int) (5)] = (short) (1);
return "";
}
/**
 * Moves the view to the map cell under a tap on the minimap shown in mode 20.
 */
public static String  _handlejobtap(BA _ba,int _x,int _y) throws Exception{
int _size = 0;
int _offset = 0;
int _mapx = 0;
int _mapy = 0;
_size = mostCurrent._game._minimapsize;
// The offset centres the _minimapsize-wide map within _screenwidth, and a negative offset counts as
// 0 for x. With _screenwidth 1080 and _minimapsize 768 the offset is 156 and the scale is 3 px per
// cell, so a tap at (540, 394) maps to (128, 128).
_offset = (int) ((mostCurrent._game._screenwidth-_size)/2.0);
// screen position scaled to a 256 x 256 map
_mapx = (int) ((_x-(_offset<0 ? 0 : _offset))/(_size/256.0));
// y is measured from 10 px below the top of the screen, with the same pixels-per-cell scale as x.
_mapy = (int) ((_y-10)/(_size/256.0));
// Taps off the map move nothing. The int cast truncates toward zero, so taps less than one cell
// left of or above the map still give 0.
if (_mapx>=0 && _mapx<256 && _mapy>=0 && _mapy<256) { 
mostCurrent._omino.centerView(_ba,_mapx,_mapy);
 };
return "";
}
/**
 * Queues a building order at the selected cell. Every type except 11 needs the cell to be
 * _tipo_pavimento; otherwise only a message is shown. The type picks the tile, and type minus 10
 * is passed as well, so type 15 gives _tile_fonderia and 5. A type outside the listed ones keeps
 * tile 0. The selection is cleared to (-1,-1) on both branches.
 */
public static String  _addbuildorder(BA _ba,int _type) throws Exception{
int _tile = 0;
int _celltype = 0;
_celltype = mostCurrent._mappa._gettipo(_ba,mostCurrent._game._selectedx,mostCurrent._game._selectedy);
if (_celltype!=mostCurrent._mappa._tipo_pavimento && _type!=11) { 
mostCurrent._common._showtoastinfo(_ba,(int) (0),mostCurrent._main._texts[162]);
 }else {
if (_type==11) { 
_tile = mostCurrent._mappa._tile_cassa;
 };
if (_type==12) { 
_tile = mostCurrent._mappa._tile_letto;
 };
if (_type==13) { 
_tile = mostCurrent._mappa._tile_bench;
 };
if (_type==15) { 
_tile = mostCurrent._mappa._tile_fonderia;
 };
if (_type==16) { 
_tile = mostCurrent._mappa._tile_fornace;
 };
if (_type==18) { 
_tile = mostCurrent._mappa._tile_mason;
 };
if (_type==21) { 
_tile = mostCurrent._mappa._tile_cucina;
 };
mostCurrent._ordini._add_ordineinfo2(_ba,mostCurrent._game._selectedx,mostCurrent._game._selectedy,_type,(int) (_type-10),_tile);
 };
mostCurrent._game._selectedx = (int) (-1);
mostCurrent._game._selectedy = (int) (-1);
return "";
}
/**
 * Clears column 5 of row _id, which hides the button from drawing and from hit tests.
 */
public static String  _deactivatebutton(BA _ba,int _id) throws Exception{
_def_puls[_id][(int) (5)] = (short) (0);
return "";
}
/**
 * Hides rows 0 through _buttoncount; rows beyond that are left untouched.
 */
public static String  _deactivateall(BA _ba) throws Exception{
int _i = 0;
{
final int step1 = 1;
final int limit1 = _buttoncount;
_i = 0 ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_def_puls[_i][(int) (5)] = (short) (0);
 }
};
return "";
}
/**
 * Rebuilds the whole table from row 1, then shows the category held in _game._mode. Order matters:
 * _findbuttonat returns the last visible row that contains a point, so a later row placed over an
 * earlier one wins taps there. In category 10, _puls_omino_selez sits on the same cell as id 24
 * and takes its taps while shown.
 */
public static String  _createbuttons(BA _ba) throws Exception{
int _mwidth = 0;
int _nump = 0;
int _np = 0;
// Restarting at 0 discards the old rows; their data stay in the array but lie beyond _buttoncount,
// so no loop reads them.
_buttoncount = (int) (0);
_stepx = (int) (_buttonwidth+Common.DipToCurrent((int) (3)));
_stepy = (int) (_buttonheight+Common.DipToCurrent((int) (3)));
// _mwidth is the index of the last whole column, and the row of _mwidth + 1 columns is centred.
// With _screenwidth 1080 and _stepx 93, _mwidth is floor(1080/93) - 1 = 10 and _originx is (1080 -
// 11*93)/2 = 28.
_mwidth = (int) (Common.Floor(mostCurrent._game._screenwidth/(double)_stepx)-1);
_originx = (int) ((mostCurrent._game._screenwidth-(_mwidth+1)*_stepx)/(double)2);
// Arguments are grid x, grid y, tile, category, id and caption. _handlestructures dispatches
// category 10 ids, mapping each to an action or a new mode, for example id 15 to mode 150.
_createbutton(_ba,(int) (0),(int) (0),(int) (12),(short) (10),(short) (12),"");
_createbutton(_ba,(int) (1),(int) (0),(int) (13),(short) (10),(short) (14),"");
_createbutton(_ba,(int) (2),(int) (0),(int) (14),(short) (10),(short) (15),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (38),(short) (10),(short) (36),"");
_createbutton(_ba,(int) (4),(int) (0),(int) (10),(short) (10),(short) (20),"");
_createbutton(_ba,(int) (2),(int) (1),(int) (25),(short) (10),(short) (18),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (19),(short) (10),(short) (99),"");
_createbutton(_ba,_mwidth,(int) (0),(int) (20),(short) (10),(short) (24),"");
_createbutton(_ba,(int) (4),(int) (1),(int) (35),(short) (10),(short) (35),"");
// The row index is kept so the selection button can be shown when a unit of side 2 is tapped and
// hidden otherwise.
_puls_omino_selez = _createbutton(_ba,_mwidth,(int) (0),(int) (43),(short) (10),(short) (37),"");
_deactivatebutton(_ba,_puls_omino_selez);
// Category 20 has only this button; _handleextra maps id 21 back to mode 10.
_createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (20),(short) (21),"");
// Category 30 is a two-column list of captioned buttons at grid x 0 and 3, placed above the origin
// row; _handlegeneralcommands handles their ids 131 to 142. _puls_pavimento keeps the row of id
// 134 for _updatepps.
_puls_pavimento = _createbutton(_ba,(int) (0),(int) (-7),(int) (29),(short) (30),(short) (134),mostCurrent._main._texts[70]);
_createbutton(_ba,(int) (3),(int) (-7),(int) (28),(short) (30),(short) (131),mostCurrent._main._texts[69]);
_createbutton(_ba,(int) (0),(int) (-6),(int) (26),(short) (30),(short) (132),mostCurrent._main._texts[67]);
_createbutton(_ba,(int) (3),(int) (-6),(int) (27),(short) (30),(short) (133),mostCurrent._main._texts[68]);
_createbutton(_ba,(int) (0),(int) (-5),(int) (24),(short) (30),(short) (135),mostCurrent._main._texts[65]);
_createbutton(_ba,(int) (3),(int) (-5),(int) (34),(short) (30),(short) (136),mostCurrent._main._texts[71]);
_createbutton(_ba,(int) (0),(int) (-4),(int) (41),(short) (30),(short) (138),mostCurrent._main._texts[77]);
_createbutton(_ba,(int) (3),(int) (-4),(int) (42),(short) (30),(short) (141),mostCurrent._main._texts[78]);
_createbutton(_ba,(int) (0),(int) (-2),(int) (37),(short) (30),(short) (137),mostCurrent._main._texts[73]);
_createbutton(_ba,(int) (3),(int) (-2),(int) (40),(short) (30),(short) (139),mostCurrent._main._texts[76]);
_createbutton(_ba,(int) (0),(int) (-1),(int) (39),(short) (30),(short) (140),mostCurrent._main._texts[75]);
_createbutton(_ba,(int) (3),(int) (-1),(int) (44),(short) (30),(short) (142),mostCurrent._main._texts[108]);
_createbutton(_ba,_mwidth,(int) (1),(int) (19),(short) (30),(short) (99),"");
_puls_pavimento_back = _createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (30),(short) (37),"");
// _handleopenscreenssub handles category 40 (ids 40 to 43), and _handleopenscreens handles
// category 50 (ids 50, 17, 22, 23 and 99).
_createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (40),(short) (40),"");
_createbutton(_ba,(int) (1),(int) (-7),(int) (46),(short) (40),(short) (42),mostCurrent._main._texts[114]);
_createbutton(_ba,(int) (1),(int) (-5),(int) (47),(short) (40),(short) (43),mostCurrent._main._texts[113]);
_createbutton(_ba,(int) (1),(int) (-2),(int) (53),(short) (40),(short) (41),mostCurrent._main._texts[112]);
_createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (50),(short) (50),"");
_createbutton(_ba,(int) (1),(int) (-7),(int) (17),(short) (50),(short) (17),mostCurrent._main._texts[160]);
_createbutton(_ba,(int) (1),(int) (-5),(int) (18),(short) (50),(short) (22),mostCurrent._main._texts[161]);
_createbutton(_ba,(int) (1),(int) (-3),(int) (51),(short) (50),(short) (23),mostCurrent._main._texts[177]);
_createbutton(_ba,_mwidth,(int) (1),(int) (19),(short) (50),(short) (99),"");
// Categories 70, 75 and 90 hold only the navigation ids 97 to 99, handled by _handletypeinfo,
// _handletypeinfoshort and _handleblankmenu.
_createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (70),(short) (98),"");
_createbutton(_ba,(int) (2),(int) (1),(int) (43),(short) (70),(short) (97),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (19),(short) (70),(short) (99),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (75),(short) (98),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (19),(short) (75),(short) (99),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (90),(short) (98),"");
// Category 80 has no back button at (0,1). Id 31 at the far right returns to mode 10, and ids 32
// and 33 add or clear an accepted type in _handleresourcemenu.
_createbutton(_ba,(int) (0),(int) (1),(int) (21),(short) (80),(short) (32),"");
_createbutton(_ba,(int) (1),(int) (1),(int) (22),(short) (80),(short) (33),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (9),(short) (80),(short) (31),"");
// Categories 100 to 140 share ids 35 to 39, which order 1, 2, 4, 8 or 16 items. The far-right
// button of each carries its handler's own back id: 31, 111, 121, 130 or 140.
_createbutton(_ba,_mwidth,(int) (1),(int) (9),(short) (100),(short) (31),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (30),(short) (100),(short) (35),"");
_createbutton(_ba,(int) (1),(int) (1),(int) (31),(short) (100),(short) (36),"");
_createbutton(_ba,(int) (2),(int) (1),(int) (32),(short) (100),(short) (37),"");
_createbutton(_ba,(int) (3),(int) (1),(int) (33),(short) (100),(short) (38),"");
_createbutton(_ba,(int) (4),(int) (1),(int) (52),(short) (100),(short) (39),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (9),(short) (110),(short) (111),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (30),(short) (110),(short) (35),"");
_createbutton(_ba,(int) (1),(int) (1),(int) (31),(short) (110),(short) (36),"");
_createbutton(_ba,(int) (2),(int) (1),(int) (32),(short) (110),(short) (37),"");
_createbutton(_ba,(int) (3),(int) (1),(int) (33),(short) (110),(short) (38),"");
_createbutton(_ba,(int) (4),(int) (1),(int) (52),(short) (110),(short) (39),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (9),(short) (120),(short) (121),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (30),(short) (120),(short) (35),"");
_createbutton(_ba,(int) (1),(int) (1),(int) (31),(short) (120),(short) (36),"");
_createbutton(_ba,(int) (2),(int) (1),(int) (32),(short) (120),(short) (37),"");
_createbutton(_ba,(int) (3),(int) (1),(int) (33),(short) (120),(short) (38),"");
_createbutton(_ba,(int) (4),(int) (1),(int) (52),(short) (120),(short) (39),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (9),(short) (130),(short) (130),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (30),(short) (130),(short) (35),"");
_createbutton(_ba,(int) (1),(int) (1),(int) (31),(short) (130),(short) (36),"");
_createbutton(_ba,(int) (2),(int) (1),(int) (32),(short) (130),(short) (37),"");
_createbutton(_ba,(int) (3),(int) (1),(int) (33),(short) (130),(short) (38),"");
_createbutton(_ba,(int) (4),(int) (1),(int) (52),(short) (130),(short) (39),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (9),(short) (140),(short) (140),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (30),(short) (140),(short) (35),"");
_createbutton(_ba,(int) (1),(int) (1),(int) (31),(short) (140),(short) (36),"");
_createbutton(_ba,(int) (2),(int) (1),(int) (32),(short) (140),(short) (37),"");
_createbutton(_ba,(int) (3),(int) (1),(int) (33),(short) (140),(short) (38),"");
_createbutton(_ba,(int) (4),(int) (1),(int) (52),(short) (140),(short) (39),"");
_createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (150),(short) (150),"");
// Makes one job button per active order, numbered from 1. Order _np sits at grid (1, _np-6), so
// order 1 is at row -5, and gets id _np+150, which _handlejoblist matches. The tile and the
// caption text index come from columns 2 and 1 of _jobgrid. With 0 active orders, no job buttons
// are made.
_nump = mostCurrent._ordini._activeorder;
{
final int step481 = 1;
final int limit481 = _nump;
_np = 1 ;
for (;_np <= limit481 ;_np = _np + step481 ) {
_createbutton(_ba,(int) (1),(int) (_np-6),(int) (mostCurrent._ordini._jobgrid[_np][(int) (2)]),(short) (150),(short) (_np+150),mostCurrent._main._texts[(int) (mostCurrent._ordini._jobgrid[_np][(int) (1)])]);
 }
};
// Category 200 holds the unit commands 96 to 99 for _handleominocommands.
_createbutton(_ba,(int) (0),(int) (1),(int) (9),(short) (200),(short) (98),"");
_createbutton(_ba,(int) (2),(int) (1),(int) (54),(short) (200),(short) (96),"");
_createbutton(_ba,(int) (3),(int) (1),(int) (45),(short) (200),(short) (97),"");
_createbutton(_ba,_mwidth,(int) (1),(int) (19),(short) (200),(short) (99),"");
if (mostCurrent._game._acceleratedmode==1) { 
_createbutton(_ba,(int) (1),(int) (1),(int) (4),(short) (10),(short) (13),"");
 }else {
_createbutton(_ba,(int) (1),(int) (1),(int) (4),(short) (10),(short) (13),"");
 };
// Shows only the buttons of the category now held in _game._mode.
_show_layoutcategory(_ba,mostCurrent._game._mode);
return "";
}
/**
 * Paints every visible row from 1 to _buttoncount. The destination rectangle is the button box
 * shrunk by 2 dip on the right and bottom, which leaves a gap between neighbours. Any caption is
 * drawn at size 16 in black, to the right of the button and at 60% of its height.
 */
public static String  _drawbuttons(BA _ba,CanvasWrapper _cv) throws Exception{
CanvasWrapper.RectWrapper _r = null;
int _i = 0;
short _bx = 0;
short _by = 0;
short _bw = 0;
short _bh = 0;
short _cid = 0;
short _ti = 0;
_r = new CanvasWrapper.RectWrapper();
{
final int step3 = 1;
final int limit3 = _buttoncount;
_i = 1 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_def_puls[_i][(int) (5)]==1) { 
_bx = _def_puls[_i][(int) (0)];
_by = _def_puls[_i][(int) (1)];
_bw = _def_puls[_i][(int) (2)];
_bh = _def_puls[_i][(int) (3)];
_cid = _def_puls[_i][(int) (4)];
_ti = _def_puls[_i][(int) (6)];
// A tile index of -1 or below keeps a row from being drawn even when it is visible, though it
// still takes taps in _findbuttonat.
if (_ti>-1) { 
// The tile and the highlight both use the source rectangle _tilerects[_ti], so the highlight
// bitmap is read at the same tile position as the tile sheet.
_r.Initialize((int) (_bx),(int) (_by),_bx+_bw-Common.DipToCurrent((int) (2)),_by+_bh-Common.DipToCurrent((int) (2)));
_cv.DrawBitmap((android.graphics.Bitmap)(_tilebitmap.getObject()),(android.graphics.Rect)(_tilerects[_ti].getObject()),_r.getObject());
if ((_testo_puls[_i]).equals("")==false) { 
mostCurrent._help._drawtextadvance(_ba,_testo_puls[_i],(int) (16),Colors.Black,_cv,(int) (_bx+_bw+1.5),(int) (_by+_bh*0.6));
 };
// highlight the button that was just pressed while its action is pending
if (_lasthitid==_cid && _pendingdelay>0) { 
_cv.DrawBitmap((android.graphics.Bitmap)(_highlightbitmap.getObject()),(android.graphics.Rect)(_tilerects[_ti].getObject()),_r.getObject());
 };
 };
 };
 }
};
return "";
}
/**
 * Runs the action of button id _mode in the context of the current category; ids of 0 and below do
 * nothing. The same id can mean different things in different categories: id 35 opens mode 40 in
 * category 10 but orders one item in category 100.
 */
public static String  _handlemode(BA _ba,int _mode) throws Exception{
if (_mode>0) { 
// Dispatches on the current category in _game._mode, where the case number is the category's
// position in the list (75 is case 6). A category not in the list runs nothing.
switch (BA.switchObjectToInt(mostCurrent._game._mode,(int) (10),(int) (20),(int) (30),(int) (40),(int) (50),(int) (70),(int) (75),(int) (80),(int) (90),(int) (100),(int) (110),(int) (120),(int) (130),(int) (140),(int) (150),(int) (200))) {
case 0: {
_handlestructures(_ba,_mode);
 break; }
case 1: {
_handleextra(_ba,_mode);
 break; }
case 2: {
_handlegeneralcommands(_ba,_mode);
 break; }
case 3: {
_handleopenscreenssub(_ba,_mode);
 break; }
case 4: {
_handleopenscreens(_ba,_mode);
 break; }
case 5: {
_handletypeinfo(_ba,_mode);
 break; }
case 6: {
_handletypeinfoshort(_ba,_mode);
 break; }
case 7: {
_handleresourcemenu(_ba,_mode);
 break; }
case 8: {
_handleblankmenu(_ba,_mode);
 break; }
case 9: {
_handleworkshoporders(_ba,_mode);
 break; }
case 10: {
_handleforgeorders(_ba,_mode);
 break; }
case 11: {
_handlekitchenorders(_ba,_mode);
 break; }
case 12: {
_handlesmelterorders(_ba,_mode);
 break; }
case 13: {
_handlesawmillorders(_ba,_mode);
 break; }
case 14: {
_handlejoblist(_ba,_mode);
 break; }
case 15: {
_handleominocommands(_ba,_mode);
 break; }
}
;
 };
return "";
}
/**
 * Handles category 10. Most ids switch to another category through _common._setmode; for example,
 * 24 first recalculates type totals and then opens 70, and 99 leads to 1010. Others act at once:
 * 12 and 14 queue orders, 13 calls resetOmino and _dumplists, and 33 adds water to the selected
 * cell.
 */
public static String  _handlestructures(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (18),(int) (20),(int) (24),(int) (33),(int) (35),(int) (36),(int) (37),(int) (99))) {
case 0: {
mostCurrent._ordini._add_ordinediretto(_ba,mostCurrent._omino.lastStartingUnit,mostCurrent._game._selectedx,mostCurrent._game._selectedy,(int) (1));
 break; }
case 1: {
mostCurrent._ordini._queuefloororders(_ba);
 break; }
case 2: {
mostCurrent._omino.resetOmino(_ba,(int) (1));
mostCurrent._ordini._dumplists(_ba);
 break; }
case 3: {
mostCurrent._ordini._queuealtorders(_ba);
 break; }
case 4: {
mostCurrent._common._setmode(_ba,BA.NumberToString(150));
 break; }
case 5: {
mostCurrent._common._setmode(_ba,BA.NumberToString(30));
 break; }
case 6: {
mostCurrent._common._setmode(_ba,BA.NumberToString(20));
 break; }
case 7: {
mostCurrent._risorse._recalculatetypetotals(_ba);
mostCurrent._common._setmode(_ba,BA.NumberToString(70));
 break; }
case 8: {
mostCurrent._mappa._addwater(_ba,mostCurrent._game._selectedx,mostCurrent._game._selectedy,(int) (100));
 break; }
case 9: {
mostCurrent._common._setmode(_ba,BA.NumberToString(40));
 break; }
case 10: {
mostCurrent._common._setmode(_ba,BA.NumberToString(50));
 break; }
case 11: {
mostCurrent._common._setmode(_ba,BA.NumberToString(200));
 break; }
case 12: {
mostCurrent._common._setmode(_ba,BA.NumberToString(1010));
 break; }
}
;
return "";
}
/**
 * Handles taps in category 100. Every case, the orders included, ends in mode 10, so one tap
 * places one order. An id that is not listed does nothing.
 */
public static String  _handleworkshoporders(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (31),(int) (35),(int) (36),(int) (37),(int) (38),(int) (39))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
// The first argument is 30 in this handler and 31 to 34 in the others. The last is the amount,
// where ids 35..39 order 1, 2, 4, 8 or 16. _mappa.maxCount holds the building last tapped in
// _handletouch. The first id in the list is the category's back button and only shows a message.
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (30),mostCurrent._mappa.maxCount,(int) (1));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (30),mostCurrent._mappa.maxCount,(int) (2));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 3: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (30),mostCurrent._mappa.maxCount,(int) (4));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 4: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (30),mostCurrent._mappa.maxCount,(int) (8));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 5: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (30),mostCurrent._mappa.maxCount,(int) (16));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
return "";
}
/**
 * Same pattern for category 110, with back id 111.
 */
public static String  _handleforgeorders(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (111),(int) (35),(int) (36),(int) (37),(int) (38),(int) (39))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (31),mostCurrent._mappa.maxCount,(int) (1));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (31),mostCurrent._mappa.maxCount,(int) (2));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 3: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (31),mostCurrent._mappa.maxCount,(int) (4));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 4: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (31),mostCurrent._mappa.maxCount,(int) (8));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 5: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (31),mostCurrent._mappa.maxCount,(int) (16));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
return "";
}
/**
 * Same pattern for category 120, with back id 121.
 */
public static String  _handlekitchenorders(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (121),(int) (35),(int) (36),(int) (37),(int) (38),(int) (39))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (32),mostCurrent._mappa.maxCount,(int) (1));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (32),mostCurrent._mappa.maxCount,(int) (2));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 3: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (32),mostCurrent._mappa.maxCount,(int) (4));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 4: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (32),mostCurrent._mappa.maxCount,(int) (8));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 5: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (32),mostCurrent._mappa.maxCount,(int) (16));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
return "";
}
/**
 * Same pattern for category 130, with back id 130.
 */
public static String  _handlesmelterorders(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (130),(int) (35),(int) (36),(int) (37),(int) (38),(int) (39))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (33),mostCurrent._mappa.maxCount,(int) (1));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (33),mostCurrent._mappa.maxCount,(int) (2));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 3: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (33),mostCurrent._mappa.maxCount,(int) (4));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 4: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (33),mostCurrent._mappa.maxCount,(int) (8));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 5: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (33),mostCurrent._mappa.maxCount,(int) (16));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
return "";
}
/**
 * Same pattern for category 140, with back id 140.
 */
public static String  _handlesawmillorders(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (140),(int) (35),(int) (36),(int) (37),(int) (38),(int) (39))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (34),mostCurrent._mappa.maxCount,(int) (1));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (34),mostCurrent._mappa.maxCount,(int) (2));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 3: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (34),mostCurrent._mappa.maxCount,(int) (4));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 4: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (34),mostCurrent._mappa.maxCount,(int) (8));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 5: {
mostCurrent._ordini._add_ordinelaboratorio(_ba,(int) (34),mostCurrent._mappa.maxCount,(int) (16));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
return "";
}
/**
 * Handles category 150: id 150 returns to 10 and id 99 opens 1050. Then each active order number
 * is checked, and id _np+150 passes itself to _addminingorders and returns to 10; for example, id
 * 153 is the third order. Ids 150 and 99 never match the loop, since _np starts at 1.
 */
public static String  _handlejoblist(BA _ba,int _mode) throws Exception{
int _np = 0;
switch (BA.switchObjectToInt(_mode,(int) (150),(int) (99))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._common._setmode(_ba,BA.NumberToString(1050));
 break; }
}
;
{
final int step747 = 1;
final int limit747 = mostCurrent._ordini._activeorder;
_np = 1 ;
for (;_np <= limit747 ;_np = _np + step747 ) {
if (_mode==_np+150) {
mostCurrent._ordini._addminingorders(_ba,_mode);
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 };
 }
};
return "";
}
public static String  _handleextra(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (21))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
return "";
}
/**
 * Handles category 200. Id 96 calls setActive with 0 for the selected unit, 97 copies the
 * selection into _omino_follow, 98 hides the selection button and clears the selection to -1, and
 * 99 opens 1200. Every id except 99 returns to 10.
 */
public static String  _handleominocommands(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (96),(int) (97),(int) (98),(int) (99))) {
case 0: {
mostCurrent._omino.setActive(_ba,mostCurrent._omino._omino_selezionato,(int) (0));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._omino._omino_follow = mostCurrent._omino._omino_selezionato;
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
_deactivatebutton(_ba,_puls_omino_selez);
mostCurrent._omino._omino_selezionato = (int) (-1);
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 3: {
mostCurrent._common._setmode(_ba,BA.NumberToString(1200));
 break; }
}
;
return "";
}
/**
 * Handles category 30. The build ids call _addbuildorder with the type it checks, 134 queues
 * through _queuefloororders2, and 137, 139, 140 and 142 queue order types 17, 19, 20 and 22. The
 * list has 138 before 137, so case numbers do not follow id order: 138 is case 7 and builds type
 * 18. Id 31 sits at position 0, which has no case.
 */
public static String  _handlegeneralcommands(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (31),(int) (131),(int) (132),(int) (133),(int) (134),(int) (135),(int) (136),(int) (138),(int) (137),(int) (139),(int) (140),(int) (141),(int) (142))) {
case 1: {
_addbuildorder(_ba,(int) (11));
 break; }
case 2: {
_addbuildorder(_ba,(int) (12));
 break; }
case 3: {
_addbuildorder(_ba,(int) (13));
 break; }
case 4: {
mostCurrent._ordini._queuefloororders2(_ba);
 break; }
case 5: {
_addbuildorder(_ba,(int) (15));
 break; }
case 6: {
_addbuildorder(_ba,(int) (16));
 break; }
case 7: {
_addbuildorder(_ba,(int) (18));
 break; }
case 8: {
mostCurrent._ordini._queueorder(_ba,(int) (17));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 9: {
mostCurrent._ordini._queueorder(_ba,(int) (19));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 10: {
mostCurrent._ordini._queueorder(_ba,(int) (20));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 11: {
_addbuildorder(_ba,(int) (21));
 break; }
case 12: {
mostCurrent._ordini._queueorder(_ba,(int) (22));
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
// Runs after every id, so each tap here, back id 37 included, returns to mode 10; only 99 then
// moves on to 1030.
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
if (_mode==99) { 
mostCurrent._common._setmode(_ba,BA.NumberToString(1030));
 };
return "";
}
/**
 * Handles category 40. Id 41 sets _main._exitrequested, and 42 and 43 start InputOutput with
 * _inputoutputmode 2 or 3 and leave the mode unchanged; ids 40 and 41 return to 10.
 */
public static String  _handleopenscreenssub(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (40),(int) (41),(int) (42),(int) (43))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._main._exitrequested = (int) (1);
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
// _game._inputoutputmode is set before the activity is started by name.
mostCurrent._game._inputoutputmode = (int) (2);
Common.StartActivity(_ba,"InputOutput");
 break; }
case 3: {
mostCurrent._game._inputoutputmode = (int) (3);
Common.StartActivity(_ba,"InputOutput");
 break; }
}
;
return "";
}
/**
 * Handles category 50. Id 17 queues a move to the selected cell, 22 clears messages and dumps the
 * order lists, and 23 shows the placement dialog for the selected cell; each then returns to 10.
 * Id 50 returns directly and 99 opens 1050.
 */
public static String  _handleopenscreens(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (50),(int) (17),(int) (22),(int) (23),(int) (99))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._ordini._queuemove(_ba,mostCurrent._game._selectedx,mostCurrent._game._selectedy);
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
mostCurrent._common._clearmessages(_ba);
mostCurrent._ordini._dumplists(_ba);
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 3: {
mostCurrent._ordini._showplacementdialog(_ba,mostCurrent._game._selectedx,mostCurrent._game._selectedy);
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 4: {
mostCurrent._common._setmode(_ba,BA.NumberToString(1050));
 break; }
}
;
return "";
}
/**
 * Handles category 70: 97 opens 75, 98 returns to 10, and 99 opens 1070.
 */
public static String  _handletypeinfo(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (97),(int) (98),(int) (99))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(75));
 break; }
case 1: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
mostCurrent._common._setmode(_ba,BA.NumberToString(1070));
 break; }
}
;
return "";
}
/**
 * In category 75, id 98 goes back to 70 rather than 10, and 99 opens 1075.
 */
public static String  _handletypeinfoshort(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (98),(int) (99))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(70));
 break; }
case 1: {
mostCurrent._common._setmode(_ba,BA.NumberToString(1075));
 break; }
}
;
return "";
}
/**
 * Handles category 80. Id 32 adds _placedtileid as an accepted type of _selectedbuilding and 33
 * clears that building's accepted types; 31 and 34 only return to 10. _placedtileid comes from the
 * last tap in mode 80.
 */
public static String  _handleresourcemenu(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (31),(int) (32),(int) (33),(int) (34))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 1: {
mostCurrent._risorse._addacceptedtype(_ba,_selectedbuilding,_placedtileid);
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 2: {
mostCurrent._risorse._clearacceptedtypes(_ba,_selectedbuilding);
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
case 3: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
return "";
}
/**
 * Category 90 has only id 98, which goes back to 10.
 */
public static String  _handleblankmenu(BA _ba,int _mode) throws Exception{
switch (BA.switchObjectToInt(_mode,(int) (98))) {
case 0: {
mostCurrent._common._setmode(_ba,BA.NumberToString(10));
 break; }
}
;
return "";
}
/**
 * Called once per tick; with _clickdelay 10, an action runs on the tenth call after the hit.
 * _pendingdelay reaches 0 before _handlemode runs, and _pendingid is reset after it.
 */
public static String  _ticktmp(BA _ba) throws Exception{
// runs the pressed button's action once its delay has counted down
if (_pendingdelay>0) { 
_pendingdelay = (int) (_pendingdelay-1);
if (_pendingdelay<1) { 
_pendingdelay = (int) (0);
_handlemode(_ba,_pendingid);
_pendingid = (int) (0);
 };
 };
return "";
}
/**
 * Handles one touch at screen point (_x,_y); (_viewx,_viewy) is used for the map cell in mode 10.
 * A button hit only schedules its action. With no hit, the effect depends on _game._mode.
 */
public static String  _handletouch(BA _ba,int _x,int _y,int _viewx,int _viewy) throws Exception{
int _mid = 0;
int _tilex = 0;
int _tiley = 0;
int _buildingid = 0;
int _unit = 0;
// Touches that arrive while an action is pending are dropped, not queued.
if (_touchenabled==1 && _pendingdelay==0) { 
_mid = _findbuttonat(_ba,_x,_y);
// The unit selection button is hidden on every accepted touch, after the hit test, and this method
// shows it again only when a unit of side 2 is tapped in mode 10.
_deactivatebutton(_ba,_puls_omino_selez);
if (_mid>-1) { 
_pendingid = _mid;
_pendingdelay = _clickdelay;
 }else {
if (mostCurrent._game._mode==10) { 
// Cells are square, _cellwidth both ways, and _scrollx and
// _scrolly are added as offsets.
_tilex = (int) (Common.Floor(_viewx/(double)mostCurrent._game._cellwidth)+mostCurrent._game._scrollx);
_tiley = (int) (Common.Floor(_viewy/(double)mostCurrent._game._cellwidth)+mostCurrent._game._scrolly);
_buildingid = mostCurrent._mappa._getidedificio(_ba,_tilex,_tiley);
_unit = mostCurrent._mappa._getomino(_ba,_tilex,_tiley);
// A building on the tile takes priority over a unit. Its id stays in _mappa.maxCount, which the
// workshop, forge, kitchen, smelter and sawmill orders later pass on.
if (_buildingid>0) { 
mostCurrent._mappa._selectbuilding(_ba,_buildingid);
mostCurrent._mappa.maxCount = (short) _buildingid;
 }else if(_unit>0) { 
// Only units for which getSide returns 2 can be selected; other units are ignored.
if (mostCurrent._omino.getSide(_ba,_unit)==2) { 
mostCurrent._omino._omino_selezionato = _unit;
_activatebutton(_ba,_puls_omino_selez);
 };
 };
mostCurrent._common._setcellposition(_ba,_viewx,_viewy);
 };
if (mostCurrent._game._mode==20) { 
_handlejobtap(_ba,_x,_y);
 };
// Mode 80 is a resource grid of _game._columns square cells spanning the full width and starting
// 40 dip from the top; cell ids start at 2. With width 1080 and 8 columns a cell is 135 px, so x
// 300 and y 280 below the origin give column 2, row 2 and id 2*8+2+2 = 20. That id becomes 0 if it
// exceeds _resourcetypecount.
if (mostCurrent._game._mode==80) { 
// These writes replace the button origin that _createbutton reads; of the two, _createbuttons
// recomputes only _originx.
_originy = Common.DipToCurrent((int) (40));
_originx = Common.PerXToCurrent((float) (5),_ba);
_tilestepx = (int) (Common.Floor(_x/(double)(Common.PerXToCurrent((float) (100),_ba)/(double)mostCurrent._game._columns)));
_tilestepy = (int) (Common.Floor((_y-_originy)/(double)(Common.PerXToCurrent((float) (100),_ba)/(double)mostCurrent._game._columns)));
_placedtileid = (int) (_tilestepy*mostCurrent._game._columns+_tilestepx+2);
if (_placedtileid>mostCurrent._risorse._resourcetypecount) {
_placedtileid = (int) (0);
 };
mostCurrent._game._pickedresource = _placedtileid;
 };
// Modes 100 to 140 pass the tap to _queueorder2 with codes 3, 5, 6, 7 and 11.
if (mostCurrent._game._mode==100) { 
mostCurrent._ordini._queueorder2(_ba,_x,_y,(int) (3));
 };
if (mostCurrent._game._mode==110) { 
mostCurrent._ordini._queueorder2(_ba,_x,_y,(int) (5));
 };
if (mostCurrent._game._mode==120) { 
mostCurrent._ordini._queueorder2(_ba,_x,_y,(int) (6));
 };
if (mostCurrent._game._mode==130) { 
mostCurrent._ordini._queueorder2(_ba,_x,_y,(int) (7));
 };
if (mostCurrent._game._mode==140) { 
mostCurrent._ordini._queueorder2(_ba,_x,_y,(int) (11));
 };
// In mode 200, only the y coordinate is passed to selectKindAt.
if (mostCurrent._game._mode==200) { 
mostCurrent._omino.selectKindAt(_ba,_y);
 };
 };
 };
return "";
}
/**
 * Prepares the tile rectangles and rebuilds the buttons. It must run after _buttonwidth,
 * _buttonheight and the screen size are set, since _createbuttons uses them.
 */
public static String  _initlayout(BA _ba) throws Exception{
int _i = 0;
String _cols = "";
String _col = "";
String _row = "";
String _left = "";
String _top = "";
_cols = BA.NumberToString(10);
// source rectangles of the tile sheet: 10 tiles per row, 45 px apart
{
final int step3 = 1;
final int limit3 = 80;
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Values pass through strings and parseDouble. Tile 23 gives column 3, row 2, left 136 and top 91,
// so its 44 px rectangle runs from (136,91) to (180,135).
_col = BA.NumberToString(_i%Double.parseDouble(_cols));
_row = BA.NumberToString(Common.Floor(_i/Double.parseDouble(_cols)));
_left = BA.NumberToString(1.0+Double.parseDouble(_col)*45);
_top = BA.NumberToString(1.0+Double.parseDouble(_row)*45);
_tilerects[_i].Initialize((int) (Double.parseDouble(_left)),(int) (Double.parseDouble(_top)),(int) (Double.parseDouble(_left)+44),(int) (Double.parseDouble(_top)+44));
 }
};
// _createbuttons recomputes _originx, so only _originy from here reaches the buttons. With
// _screenheight 1920 and _buttonheight 100, _originy is 1920 - 210 minus 5 dip.
_originx = (int) ((mostCurrent._game._screenwidth-_buttonwidth*_tilecount)/2.0);
_originy = (int) (mostCurrent._game._screenheight-_buttonheight*1.05*2.0-Common.DipToCurrent((int) (5)));
// Hides the rows of the previous layout before _createbuttons resets _buttoncount; _createbuttons
// then shows the current category.
_deactivateall(_ba);
_createbuttons(_ba);
_layoutstate = (int) (2);
// Hidden even when a unit is selected, unlike the check in _show_layoutcategory.
_deactivatebutton(_ba,_puls_omino_selez);
return "";
}
/**
 * Resets all state and allocates the tables: 150 rows of 15 shorts each, 150 captions set to "",
 * and 120 tile rectangles. It must run before any other method here, since they all index these
 * arrays.
 */
public static String  _process_globals() throws Exception{
_tilecount = (int) (0);
_pendingdelay = (int) (0);
// The click delay is 10 ticks of _ticktmp.
_clickdelay = (int) (10);
_pendingid = (int) (0);
_lasthitid = (int) (0);
_buttoncount = (int) (0);
_openingtap = (int) (0);
_pickedrecipe = (int) (0);
_def_puls = new short[(int) (150)][];
{
int d0 = _def_puls.length;
int d1 = (int) (15);
for (int i0 = 0;i0 < d0;i0++) {
_def_puls[i0] = new short[d1];
}
}
;
_testo_puls = new String[(int) (150)];
Arrays.fill(_testo_puls,"");
_def_puls_ris = new short[(int) (150)][];
{
int d0 = _def_puls_ris.length;
int d1 = (int) (15);
for (int i0 = 0;i0 < d0;i0++) {
_def_puls_ris[i0] = new short[d1];
}
}
;
_def_puls_ord = new short[(int) (150)][];
{
int d0 = _def_puls_ord.length;
int d1 = (int) (15);
for (int i0 = 0;i0 < d0;i0++) {
_def_puls_ord[i0] = new short[d1];
}
}
;
_testo_puls_ris = new String[(int) (150)];
Arrays.fill(_testo_puls_ris,"");
_originx = (int) (0);
_originy = (int) (0);
_stepx = (int) (0);
_stepy = (int) (0);
_tilecount = (int) (0);
_buttonwidth = (int) (0);
_buttonheight = (int) (0);
_tilebitmap = new CanvasWrapper.BitmapWrapper();
_highlightbitmap = new CanvasWrapper.BitmapWrapper();
_tilerects = new CanvasWrapper.RectWrapper[(int) (120)];
{
int d0 = _tilerects.length;
for (int i0 = 0;i0 < d0;i0++) {
_tilerects[i0] = new CanvasWrapper.RectWrapper();
}
}
;
_touchenabled = (int) (0);
_tilestepx = (int) (0);
_tilestepy = (int) (0);
_selectedbuilding = (int) (0);
_placedtileid = (int) (0);
_layoutstate = (int) (0);
_puls_pavimento = 0;
_puls_pavimento_back = 0;
_puls_omino_selez = 0;
return "";
}
/**
 * Returns the id (column 4) of the last visible row, from 0 to _buttoncount, whose box contains
 * the point, or -1 if none does, and stores the result in _lasthitid. Edges are excluded: a button
 * at x 28 with width 90 covers x 29 to 117, so taps at 28 or 118 miss.
 */
public static int  _findbuttonat(BA _ba,int _x,int _y) throws Exception{
short _best = 0;
int _i = 0;
short _bx = 0;
short _by = 0;
int _bx2 = 0;
int _by2 = 0;
_best = (short) (-1);
{
final int step3 = 1;
final int limit3 = _buttoncount;
_i = 0 ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_def_puls[_i][(int) (5)]==1) { 
_bx = _def_puls[_i][(int) (0)];
_by = _def_puls[_i][(int) (1)];
_bx2 = (int) (_def_puls[_i][(int) (2)]+_bx);
_by2 = (int) (_def_puls[_i][(int) (3)]+_by);
if (_x>_bx && _x<_bx2 && _y>_by && _y<_by2) { 
_best = _def_puls[_i][(int) (4)];
 };
 };
 }
};
_lasthitid = _best;
return _best;
}
}
