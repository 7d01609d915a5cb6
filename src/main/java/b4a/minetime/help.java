/*
 * Draws the game's help pages onto a canvas. Each page routine paints a background, then a bold
 * centered title and a smaller subtitle. Below them it draws rows of button or icon images with
 * one or two text lines beside each, moving a running y coordinate down by fractions of a shared
 * line height. Layout metrics live in static fields that _initconstants must fill before any page
 * is drawn; until then they are zero, so images have zero size and rows pile up at the top. Text
 * comes from main._texts by index, images from game's tile sheet or pulsanti's sheet, and every
 * text line ends in _drawtextadvance.
 */
package b4a.minetime;

import android.graphics.Paint;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class help
{
    private static help mostCurrent = new help();

    // process globals, filled in by _initconstants
    public static int _colorblack = 0;
    /**
     * Blue, used by the tap help page for its title lines.
     */
    public static int _colorblue = 0;
    public static int _baset_ico = 0;
    /**
     * Left margin of the pages, 3 % of the screen width once _initconstants has run.
     */
    public static int _insetx = 0;
    /**
     * Top margin of the pages, 5 % of the screen height. _drawtaphelp overwrites it while it draws
     * and sets it back afterwards.
     */
    public static int _insety = 0;
    /**
     * The code passes these three values to DrawText as text sizes: 20 for page titles, 18 for row
     * titles and 14 for secondary lines.
     */
    public static int _spacinglarge = 0;
    public static int _spacingmedium = 0;
    public static int _spacingsmall = 0;
    /**
     * Vertical step between rows, 1.2 times _cellsize, so each cellsize-tall image is followed by
     * a gap of 0.2 cellsize.
     */
    public static int _lineheight = 0;
    /**
     * Side in pixels of the square each icon or button image is scaled into.
     */
    public static int _cellsize = 0;
    /**
     * Extra offsets added to the margins; _initconstants sets both to 0.
     */
    public static int _gapx = 0;
    public static int _gapy = 0;
    public anywheresoftware.b4a.keywords.Common __c = null;
    public b4a.minetime.main _main = null;
    public b4a.minetime.game _game = null;
    public b4a.minetime.ordini _ordini = null;
    public b4a.minetime.risorse _risorse = null;
    public b4a.minetime.common _common = null;
    public b4a.minetime.omino _omino = null;
    public b4a.minetime.pulsanti _pulsanti = null;
    public b4a.minetime.mappa _mappa = null;
    public b4a.minetime.npc _npc = null;
    public b4a.minetime.path _path = null;
    public b4a.minetime.inputoutput _inputoutput = null;
    public b4a.minetime.about _about = null;
    public b4a.minetime.dati _dati = null;
/**
 * Has no object form: any call throws a RuntimeException.
 */
public static Object  getObject() {
		throw new RuntimeException("Code module does not support this method.");}
// draws text centered horizontally on the screen; style 1 is bold
public static String  _drawcenteredtext(anywheresoftware.b4a.BA _ba,String _t,int _s,int _c,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _y,int _style) throws Exception{
int _cx = 0;
// With CENTER alignment the given x is the midpoint of the text, so 50 % of the screen width
// centers it horizontally.
_cx = Common.PerXToCurrent((float) (50),_ba);
// A style other than 0 or 1 matches neither branch, so nothing is drawn.
if (_style==0) { 
_cvs.DrawText(_ba,_t,_cx,_y,TypefaceWrapper.DEFAULT,(float)(_s),_c,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
if (_style==1) { 
_cvs.DrawText(_ba,_t,_cx,_y,TypefaceWrapper.DEFAULT_BOLD,(float)(_s),_c,BA.getEnumFromString(Paint.Align.class,"CENTER"));
 };
return "";
}
public static String  _dh_doubletap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _t) throws Exception{
// The title and the description both start at x 0 on baseline _t, the row position computed by
// _drawtaphelp.
_drawtextadvance(_ba,"Double tap",game._taphelptitlesize,_colorblue,_cvs,(int) (0),_t);
_drawtextadvance(_ba,"Select area from previous marker position",game._taphelptextsize,_colorblack,_cvs,(int) (0),_t);
return "";
}
public static String  _dh_icontext(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _t) throws Exception{
// Moves the baseline 20 dip lower. _t is a copy of the argument, so the caller's row position is
// unchanged.
_t = (int) (_t+Common.DipToCurrent((int) (20)));
_drawtextadvance(_ba,"Dig the selected area",game._taphelptextsize,_colorblack,_cvs,(int) (0),_t);
return "";
}
public static String  _dh_singletap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _t) throws Exception{
_drawtextadvance(_ba,"Single tap",game._taphelptitlesize,_colorblue,_cvs,(int) (0),_t);
_drawtextadvance(_ba,"Set marker position",game._taphelptextsize,_colorblack,_cvs,(int) (0),_t);
return "";
}
public static String  _drawpageone(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs) throws Exception{
int _i = 0;
int _c = 0;
int _s1 = 0;
int _s2 = 0;
int _s = 0;
int _y = 0;
int _x = 0;
_i = 0;
_c = 0;
_s1 = 0;
_s2 = 0;
_s = 0;
_y = 0;
_x = 0;
// Dark blue used for all row text on this page. The title and subtitle use plain black.
_c = Colors.RGB((int) (0),(int) (0),(int) (120));
_s1 = _spacinglarge;
_s2 = _spacingmedium;
_s = _spacingsmall;
// First baseline sits a fifth of a line below the top margin. Example: 1600 px screen height gives
// an inset of 80, and a lineheight of 108 gives y = 80 + 0 + 21 = 101.
_y = (int) ((_insety+_gapy+((double)(_lineheight)/(double)5)));
_x = (int) (_insetx+_gapx);
_cvs.DrawColor(Colors.RGB((int) (255),(int) (227),(int) (243)));
_drawcenteredtext(_ba,main._texts[(int) (55)],_s1,Colors.Black,_cvs,_y,(int) (1));
// Steps after a text line are half or a third of a line, because text rows have no image to leave
// room for.
_y = (int) (_y+((double)(_lineheight)/(double)2));
_drawcenteredtext(_ba,main._texts[(int) (52)],_s,Colors.Black,_cvs,_y,(int) (0));
_y = (int) (_y+((double)(_lineheight)/(double)2));
_drawtextadvance(_ba,main._texts[(int) (131)],_s2,_c,_cvs,_x,_y);
_y = (int) (_y+((double)(_lineheight)/(double)3));
// Secondary lines are indented by one cellsize under the heading drawn at _x.
_drawtextadvance(_ba,main._texts[(int) (132)],_s,_c,_cvs,(int) (_x+_cellsize),_y);
_y = (int) (_y+((double)(_lineheight)/(double)2));
_drawtextadvance(_ba,main._texts[(int) (133)],_s2,_c,_cvs,_x,_y);
_y = (int) (_y+((double)(_lineheight)/(double)3));
_drawtextadvance(_ba,main._texts[(int) (134)],_s,_c,_cvs,(int) (_x+_cellsize),_y);
_y = (int) (_y+((double)(_lineheight)/(double)3));
_drawtextadvance(_ba,main._texts[(int) (135)],_s,_c,_cvs,(int) (_x+_cellsize),_y);
_y = (int) (_y+((double)(_lineheight)/(double)3));
_drawtextadvance(_ba,main._texts[(int) (136)],_s,_c,_cvs,(int) (_x+_cellsize),_y);
_y = (int) (_y+((double)(_lineheight)/(double)2));
// Button rows advance a full lineheight each, because every row holds a cellsize-tall image.
_drawbuttonlabel(_ba,(int) (12),main._texts[(int) (61)],_s2,_c,_cvs,_x,_y,main._texts[(int) (99)],_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (13),main._texts[(int) (62)],_s2,_c,_cvs,_x,_y,main._texts[(int) (99)],_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (14),main._texts[(int) (63)],_s2,_c,_cvs,_x,_y,main._texts[(int) (99)],_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (38),main._texts[(int) (74)],_s2,_c,_cvs,_x,_y,"",_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (10),main._texts[(int) (60)],_s2,_c,_cvs,_x,_y,"",_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (25),main._texts[(int) (66)],_s2,_c,_cvs,_x,_y,main._texts[(int) (102)],_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (35),main._texts[(int) (72)],_s2,_c,_cvs,_x,_y,main._texts[(int) (104)],_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (20),main._texts[(int) (64)],_s2,_c,_cvs,_x,_y,main._texts[(int) (100)],_s);
// Only a quarter line is added here, but the loop below adds a full line before each row, so the
// first guild row lands 1.25 lines below the last button.
_y = (int) (_y+((double)(_lineheight)/(double)4));
{
final int step55 = 1;
// This draws one row per omino.guildCount, using icons 201.. and texts 147..(146 + count). With a
// count of 0 or less there are no rows. Both the text table and the button rects must reach those
// indexes.
final int limit55 = omino.guildCount;
// The step is the constant 1, so only the first half of the condition ever applies and _i runs
// from 1 up to the limit.
for (_i = (int) (1) ; (step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55); _i = ((int)(0 + _i + step55)) ) {
_y = (int) (_y+_lineheight);
_drawiconlabel(_ba,(int) (200+_i),main._texts[(int) (146+_i)],_s2,_c,_cvs,_x,_y,"",_s);
 }
};
return "";
}
public static String  _drawpagetwo(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs) throws Exception{
int _c = 0;
int _s2 = 0;
int _y = 0;
int _s1 = 0;
int _i = 0;
int _x = 0;
int _z = 0;
int _s = 0;
_c = 0;
_s2 = 0;
_y = 0;
_s1 = 0;
_i = 0;
_x = 0;
_z = 0;
_s = 0;
// A slightly lighter blue than the other pages use for row text.
_c = Colors.RGB((int) (0),(int) (50),(int) (120));
_s1 = _spacinglarge;
_s2 = _spacingmedium;
_s = _spacingsmall;
_y = (int) ((_insety+_gapy+((double)(_lineheight)/(double)5)));
_x = (int) (_insetx+_gapx);
_z = (int) (_x+_cellsize*1.2);
_cvs.DrawColor(Colors.RGB((int) (255),(int) (227),(int) (243)));
_drawcenteredtext(_ba,main._texts[(int) (153)],_s1,Colors.Black,_cvs,_y,(int) (1));
_y = (int) (_y+((double)(_lineheight)/(double)3));
_drawcenteredtext(_ba,main._texts[(int) (52)],_s,Colors.Black,_cvs,_y,(int) (0));
_y = (int) (_y+((double)(_lineheight)/(double)2));
{
final int step23 = 1;
final int limit23 = omino.guildCount;
// Unlike page one, this loop draws first and advances afterwards, and it takes icons 340 and up
// from the game sheet instead of 201 and up.
for (_i = (int) (1) ; (step23 > 0 && _i <= limit23) || (step23 < 0 && _i >= limit23); _i = ((int)(0 + _i + step23)) ) {
_drawiconlabel(_ba,(int) (339+_i),main._texts[(int) (146+_i)],_s2,_c,_cvs,_x,_y,"",_s);
_y = (int) (_y+_lineheight);
 }
};
{
final int step27 = 1;
final int limit27 = (int) (2);
// Runs for _i = 0, 1 and 2, drawing texts 154 to 156 half a line apart.
for (_i = (int) (0) ; (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27)) ) {
_y = (int) (_y+((double)(_lineheight)/(double)2));
_drawtextadvance(_ba,main._texts[(int) (154+_i)],_s2,_c,_cvs,_x,_y);
 }
};
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (45),main._texts[(int) (157)],_s2,_c,_cvs,_x,_y,main._texts[(int) (158)],_s);
// Leaves one and a half lines before the last button so it stands apart from the one above.
_y = (int) (_y+_lineheight+((double)(_lineheight)/(double)2));
_drawbuttonlabel(_ba,(int) (54),main._texts[(int) (189)],_s2,_c,_cvs,_x,_y,"",_s);
return "";
}
public static String  _drawpagethree(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs) throws Exception{
int _c = 0;
int _s1 = 0;
int _s2 = 0;
int _s = 0;
int _x = 0;
int _y = 0;
int _z = 0;
_c = 0;
_s1 = 0;
_s2 = 0;
_s = 0;
_x = 0;
_y = 0;
_z = 0;
_c = Colors.RGB((int) (0),(int) (0),(int) (120));
_s1 = _spacinglarge;
_s2 = _spacingmedium;
_s = _spacingsmall;
_y = (int) ((_insety+_gapy+((double)(_lineheight)/(double)5)));
_x = (int) (_insetx+_gapx);
// Third text column, at the same x where _drawbuttonlabel starts its labels.
_z = (int) (_x+_cellsize*1.2);
_cvs.DrawColor(Colors.RGB((int) (255),(int) (227),(int) (243)));
_drawcenteredtext(_ba,main._texts[(int) (53)],_s1,Colors.Black,_cvs,_y,(int) (1));
_y = (int) (_y+((double)(_lineheight)/(double)3));
_drawcenteredtext(_ba,main._texts[(int) (52)],_s,Colors.Black,_cvs,_y,(int) (0));
_y = (int) (_y+((double)(_lineheight)/(double)2));
_drawbuttonlabel(_ba,(int) (29),main._texts[(int) (70)],_s2,_c,_cvs,_x,_y,main._texts[(int) (90)],_s);
// The extra line sits at y + lineheight/1.3, below the button's own two lines. Example: lineheight
// 108 puts the title at y+27 and this line at y+83.
_drawtextadvance(_ba,main._texts[(int) (103)],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (28),main._texts[(int) (69)],_s2,_c,_cvs,_x,_y,main._texts[(int) (92)],_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (26),main._texts[(int) (67)],_s2,_c,_cvs,_x,_y,main._texts[(int) (91)],_s);
_drawtextadvance(_ba,main._texts[(int) (101)],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (27),main._texts[(int) (68)],_s2,_c,_cvs,_x,_y,main._texts[(int) (85)],_s);
_drawtextadvance(_ba,main._texts[(int) (101)],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (24),main._texts[(int) (65)],_s2,_c,_cvs,_x,_y,main._texts[(int) (84)],_s);
_drawtextadvance(_ba,main._texts[(int) (101)],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (34),main._texts[(int) (71)],_s2,_c,_cvs,_x,_y,main._texts[(int) (83)],_s);
_drawtextadvance(_ba,main._texts[(int) (101)],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (41),main._texts[(int) (77)],_s2,_c,_cvs,_x,_y,main._texts[(int) (79)],_s);
_drawtextadvance(_ba,main._texts[(int) (101)],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (42),main._texts[(int) (78)],_s2,_c,_cvs,_x,_y,main._texts[(int) (82)],_s);
_drawtextadvance(_ba,main._texts[(int) (101)],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (37),main._texts[(int) (73)],_s2,_c,_cvs,_x,_y,main._texts[(int) (105)],_s);
_drawtextadvance(_ba,"",_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (40),main._texts[(int) (76)],_s2,_c,_cvs,_x,_y,main._texts[(int) (107)],_s);
_drawtextadvance(_ba,"",_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (39),main._texts[(int) (75)],_s2,_c,_cvs,_x,_y,main._texts[(int) (106)],_s);
_drawtextadvance(_ba,"",_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (44),main._texts[(int) (20)],_s2,_c,_cvs,_x,_y,main._texts[(int) (108)],_s);
_drawtextadvance(_ba,"",_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)1.3)));
return "";
}
public static String  _drawpagefour(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs) throws Exception{
int _c = 0;
int _s1 = 0;
int _s2 = 0;
int _s = 0;
int _x = 0;
int _y = 0;
int _z = 0;
_c = 0;
_s1 = 0;
_s2 = 0;
_s = 0;
_x = 0;
_y = 0;
_z = 0;
_c = Colors.RGB((int) (0),(int) (0),(int) (120));
_s1 = _spacinglarge;
_s2 = _spacingmedium;
_s = _spacingsmall;
_y = (int) ((_insety+_gapy+((double)(_lineheight)/(double)5)));
// This page starts rows at _insetx alone, without adding _gapx.
_x = _insetx;
_z = (int) (_x+_cellsize*1.2);
// The background's red component is 225 here, against 255 on the other numbered pages.
_cvs.DrawColor(Colors.RGB((int) (225),(int) (227),(int) (243)));
_drawcenteredtext(_ba,main._texts[(int) (159)],_s1,Colors.Black,_cvs,_y,(int) (1));
_y = (int) (_y+((double)(_lineheight)/(double)3));
_drawcenteredtext(_ba,main._texts[(int) (52)],_s,Colors.Black,_cvs,_y,(int) (0));
_y = (int) (_y+((double)(_lineheight)/(double)2));
_drawbuttonlabel(_ba,(int) (17),main._texts[(int) (160)],_s2,_c,_cvs,_x,_y,"",_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (18),main._texts[(int) (161)],_s2,_c,_cvs,_x,_y,"",_s);
_y = (int) (_y+_lineheight);
_drawbuttonlabel(_ba,(int) (51),main._texts[(int) (177)],_s2,_c,_cvs,_x,_y,"",_s);
// Draws a note half a line below the last button's top, at the label column _z.
_drawtextadvance(_ba,main._texts[(int) (180)],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)2)));
return "";
}
public static String  _drawpagefive(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs) throws Exception{
int _c = 0;
int _s1 = 0;
int _s2 = 0;
int _s = 0;
int _x = 0;
int _y = 0;
int _z = 0;
int _i = 0;
_c = 0;
_s1 = 0;
_s2 = 0;
_s = 0;
_x = 0;
_y = 0;
_z = 0;
_i = 0;
_c = Colors.RGB((int) (0),(int) (0),(int) (120));
_s1 = _spacinglarge;
_s2 = _spacingmedium;
_s = _spacingsmall;
_y = (int) ((_insety+_gapy+((double)(_lineheight)/(double)5)));
_x = _insetx;
_z = (int) (_x+_cellsize*1.2);
_cvs.DrawColor(Colors.RGB((int) (255),(int) (227),(int) (243)));
_drawcenteredtext(_ba,main._texts[(int) (54)],_s1,Colors.Black,_cvs,_y,(int) (1));
_y = (int) (_y+((double)(_lineheight)/(double)3));
_drawcenteredtext(_ba,main._texts[(int) (52)],_s,Colors.Black,_cvs,_y,(int) (0));
_y = (int) (_y+((double)(_lineheight)/(double)2));
{
final int step51 = 1;
// One row per resource type. With a count of 0 or less no rows are drawn.
final int limit51 = risorse._resourcetypecount;
for (_i = (int) (1) ; (step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51); _i = ((int)(0 + _i + step51)) ) {
// Draws only the icon, 260 + _i, with both label strings empty; the name is drawn separately at
// _z.
_drawiconlabel(_ba,(int) (260+_i),"",_s2,_c,_cvs,_x,_y,"",_s);
// The text is looked up by the raw type number, so main._texts must hold entries 1 to the type
// count.
_drawtextadvance(_ba,main._texts[_i],_s,_c,_cvs,_z,(int) (_y+((double)(_lineheight)/(double)2)));
_y = (int) (_y+_lineheight);
 }
};
return "";
}
public static String  _drawpagesix(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs) throws Exception{
int _c = 0;
int _s1 = 0;
int _s2 = 0;
int _s = 0;
int _x = 0;
int _y = 0;
int _z = 0;
_c = 0;
_s1 = 0;
_s2 = 0;
_s = 0;
_x = 0;
_y = 0;
_z = 0;
_c = Colors.RGB((int) (0),(int) (0),(int) (120));
_s1 = _spacinglarge;
_s2 = _spacingmedium;
_s = _spacingsmall;
_y = (int) ((_insety+_gapy+((double)(_lineheight)/(double)5)));
_x = (int) (_insetx+_gapx);
_z = (int) (_x+_cellsize*1.2);
_cvs.DrawColor(Colors.RGB((int) (255),(int) (227),(int) (243)));
_drawcenteredtext(_ba,main._texts[(int) (56)],_s1,Colors.Black,_cvs,_y,(int) (1));
_y = (int) (_y+((double)(_lineheight)/(double)3));
_drawcenteredtext(_ba,main._texts[(int) (52)],_s,Colors.Black,_cvs,_y,(int) (0));
_y = (int) (_y+((double)(_lineheight)/(double)2));
// The first entry carries a heading at _x; the four rows below are indented to _z and carry only a
// second line.
_drawiconlabel(_ba,(int) (322),main._texts[(int) (57)],_s2,_c,_cvs,_x,_y,main._texts[(int) (93)],_s);
_y = (int) (_y+_lineheight);
_drawiconlabel(_ba,(int) (327),"",_s2,_c,_cvs,_z,_y,main._texts[(int) (98)],_s);
_y = (int) (_y+_lineheight);
_drawiconlabel(_ba,(int) (326),"",_s2,_c,_cvs,_z,_y,main._texts[(int) (97)],_s);
_y = (int) (_y+_lineheight);
_drawiconlabel(_ba,(int) (324),"",_s2,_c,_cvs,_z,_y,main._texts[(int) (95)],_s);
_y = (int) (_y+_lineheight);
_drawiconlabel(_ba,(int) (325),"",_s2,_c,_cvs,_z,_y,main._texts[(int) (96)],_s);
// One and a half lines here separate the indented group from the next heading.
_y = (int) (_y+_lineheight*1.5);
_drawiconlabel(_ba,(int) (323),main._texts[(int) (58)],_s2,_c,_cvs,_x,_y,main._texts[(int) (94)],_s);
_y = (int) (_y+_lineheight);
_drawiconlabel(_ba,(int) (324),main._texts[(int) (59)],_s2,_c,_cvs,_x,_y,"",_s);
return "";
}
public static String  _drawinstruction(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _t) throws Exception{
// Draws only a title line at x 0 on baseline _t.
_drawtextadvance(_ba,"Istruction",game._taphelptitlesize,_colorblue,_cvs,(int) (0),_t);
return "";
}
// draws the tap help rows; row 5 is left empty
public static String  _drawtaphelp(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs) throws Exception{
int _i = 0;
int _t = 0;
// These writes change the shared _insety; the end of this page sets it back to the 5 % of
// _initconstants for the other pages.
_insety = (int) (0);
// Paints a bluer background than the numbered pages use.
_cvs.DrawColor(Colors.RGB((int) (175),(int) (177),(int) (243)));
_insety = (int) (10);
{
final int step6 = 1;
final int limit6 = (int) (5);
for (_i = (int) (1) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
// Rows are 32 raw pixels apart, not scaled by density, starting at the inset of 10: rows 1 to 4
// get baselines 10, 42, 74 and 106.
_t = (int) ((_i-1)*32+_insety);
switch (_i) {
case 1: {
_drawinstruction(_ba,_cvs,_t);
 break; }
case 2: {
_dh_singletap(_ba,_cvs,_t);
 break; }
case 3: {
_dh_doubletap(_ba,_cvs,_t);
 break; }
case 4: {
_dh_icontext(_ba,_cvs,_t);
 break; }
default: {
 break; }
}
;
 }
};
// Recomputes the same 5 % value that _initconstants sets, so the numbered pages keep their top
// margin.
_insety = Common.PerYToCurrent((float) (5),_ba);
return "";
}
// draws an icon from the game sheet followed by a title line and a second line
public static String  _drawiconlabel(anywheresoftware.b4a.BA _ba,int _iconid,String _it,int _ts,int _col,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _x,int _y,String _s,int _fs) throws Exception{
CanvasWrapper.RectWrapper _rdst = null;
int _textY = 0;
_rdst = new CanvasWrapper.RectWrapper();
// The title baseline is a third of a line below the image top. Example: lineheight 108 puts it at
// y + 36.
_textY = (int) (_y+(_lineheight/(double)3));
// The image is scaled into a cellsize square whose top-left corner is (_x, _y).
_rdst.Initialize(_x,_y,_cellsize+_x,_cellsize+_y);
// _iconid must be a valid index into game._cellrects, and game._tilesheet must be loaded before
// this call.
_cvs.DrawBitmap(game._tilesheet.getObject(),game._cellrects[_iconid].getObject(),_rdst.getObject());
// Text starts 1.2 cellsize to the right, leaving a 0.2 cellsize gap after the image.
_drawtextadvance(_ba,_it,_ts,_col,_cvs,(int) (_x+_cellsize*1.2),_textY);
// The second line goes below the first by the measured height of the title at the title size. The
// measure always uses the default face, which matches how _drawtextadvance draws it.
_textY = (int) (_textY+_cvs.MeasureStringHeight(_it,TypefaceWrapper.DEFAULT,(float)(_ts)));
_drawtextadvance(_ba,_s,_fs,_col,_cvs,(int) (_x+_cellsize*1.2),_textY);
return "";
}
// draws a button image followed by a title line and a second line
public static String  _drawbuttonlabel(anywheresoftware.b4a.BA _ba,int _iconid,String _it,int _ts,int _col,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _x,int _y,String _s,int _fs) throws Exception{
CanvasWrapper.RectWrapper _rdst = null;
int _textY = 0;
_rdst = new CanvasWrapper.RectWrapper();
// This works like _drawiconlabel, but the title starts a quarter line down and the image comes
// from pulsanti's sheet. The _iconid must be a valid index into pulsanti._tilerects.
_textY = (int) (_y+(_lineheight/(double)4));
_rdst.Initialize(_x,_y,_cellsize+_x,_cellsize+_y);
_cvs.DrawBitmap(pulsanti._tilebitmap.getObject(),pulsanti._tilerects[_iconid].getObject(),_rdst.getObject());
_drawtextadvance(_ba,_it,_ts,_col,_cvs,(int) (_x+_cellsize*1.2),_textY);
// The second line's baseline follows the measured title height, as in _drawiconlabel.
_textY = (int) (_textY+_cvs.MeasureStringHeight(_it,TypefaceWrapper.DEFAULT,(float)(_ts)));
_drawtextadvance(_ba,_s,_fs,_col,_cvs,(int) (_x+_cellsize*1.2),_textY);
return "";
}
// draws left-aligned text and returns the x just past it
public static int  _drawtextadvance(anywheresoftware.b4a.BA _ba,String _t,int _s,int _c,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _x,int _y) throws Exception{
_cvs.DrawText(_ba,_t,_x,_y,TypefaceWrapper.DEFAULT,(float)(_s),_c,BA.getEnumFromString(Paint.Align.class,"LEFT"));
// Returns the start x plus the measured text width plus a 10 dip gap. Example: x 100, width 200,
// density 2 gives 100 + 200 + 20 = 320. Every caller in this file discards the result.
return (int) (_x+_cvs.MeasureStringWidth(_t,TypefaceWrapper.DEFAULT,(float)(_s))+Common.DipToCurrent((int) (10)));
}
public static String  _drawpaneltext(anywheresoftware.b4a.BA _ba,String _s,int _fs,int _col,anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs,int _y,int _x) throws Exception{
// _y is taken relative to game._panely. Note that this method takes y before x, the reverse of
// _drawtextadvance.
_drawtextadvance(_ba,_s,_fs,_col,_cvs,_x,(int) (_y+game._panely));
return "";
}
public static String  _initconstants(anywheresoftware.b4a.BA _ba) throws Exception{
_colorblack = Colors.Black;
_colorblue = Colors.Blue;
// DipToCurrent scales by screen density. Example: 45 dip at density 2 gives 90 px.
_baset_ico = Common.DipToCurrent((int) (45));
_insetx = Common.PerXToCurrent((float) (3),_ba);
_insety = Common.PerYToCurrent((float) (5),_ba);
_spacinglarge = (int) (20);
_spacingmedium = (int) (18);
_spacingsmall = (int) (14);
// Every image is sized from this value: 45 dip at density 2 gives 90 px, and lineheight then
// becomes 108.
_cellsize = Common.DipToCurrent((int) (45));
// The cast truncates: a cellsize of 45 px gives 54, but 46 gives 55 because 55.2 is cut down.
_lineheight = (int) (_cellsize*1.2);
_gapx = (int) (0);
_gapy = (int) (0);
return "";
}
public static String  _process_globals() throws Exception{
// Resets every metric to zero. _initconstants must run after this and before any page is drawn, or
// all sizes and margins stay zero.
_colorblack = 0;
_colorblue = 0;
_baset_ico = 0;
_insetx = 0;
_insety = 0;
_spacinglarge = 0;
_spacingmedium = 0;
_spacingsmall = 0;
_lineheight = 0;
_cellsize = 0;
_gapx = 0;
_gapy = 0;
return "";
}
}
