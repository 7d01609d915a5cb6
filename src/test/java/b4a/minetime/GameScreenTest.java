/*
 * Drives the game screen under Robolectric with native graphics, so drawing fills a real bitmap
 * whose pixels can be read back. Each test begins with GameLauncher.start(), then feeds touches
 * straight into game._activity_touch, moves the shadow clock or runs loop ticks, and checks static
 * fields of game, mappa, pulsanti and omino, or screen pixels. The helpers keep no state of their
 * own and only read or write those shared statics.
 */
package b4a.minetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;

import anywheresoftware.b4a.keywords.Common;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameScreenTest {
  /**
   * Always sends down, move and up, with the move and up at the end point; a tap therefore still
   * sends a move of zero distance.
   */
  private static void touch(float x1, float y1, float x2, float y2) throws Exception {
    game._activity_touch(MotionEvent.ACTION_DOWN, x1, y1);
    game._activity_touch(MotionEvent.ACTION_MOVE, x2, y2);
    game._activity_touch(MotionEvent.ACTION_UP, x2, y2);
  }

  private static void tap(float x, float y) throws Exception {
    touch(x, y, x, y);
  }

  /**
   * Touches here carry no timestamps of their own, so moving the shadow clock is the only way to
   * space taps inside or outside the double tap window.
   */
  private static void later(long ms) {
    ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
  }

  /**
   * Reads the game's screen bitmap, so the result is whatever the last _drawscreen or touch-driven
   * redraw painted.
   */
  private static int pixel(int x, int y) {
    return game._screen.getObject().getPixel(x, y);
  }

  /** Views the map from cell 100,100 with no building under the taps. */
  private static void viewAt100() {
    // The view origin is cell 100,100; the cleared block 100..112 by 100..116 covers every cell
    // the taps in these tests reach.
    game._scrollx = 100;
    game._scrolly = 100;
    for (int x = 100; x <= 112; x++) {
      for (int y = 100; y <= 116; y++) mappa._mappa_id_edifici[x][y] = 0;
    }
  }

  private static int marked() {
    int n = 0;
    for (int x = 0; x <= mappa.mapSize; x++) {
      for (int y = 0; y <= mappa.mapSize; y++) if (mappa._mappa_marca[x][y] > 0) n++;
    }
    return n;
  }

  @Test
  public void aButtonTapChangesTheCategoryAfterTheClickDelayAndSetsNoMarker() throws Exception {
    GameLauncher.start();
    int row = 1;
    while (pulsanti._def_puls[row][4] != 35 || pulsanti._def_puls[row][7] != 10) row++;
    short[] b = pulsanti._def_puls[row];
    // Columns 0 to 3 give the button's x, y, width and height, so this taps its centre.
    tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
    // The mode stays at 10 for _clickdelay - 1 ticks and changes only on the next one.
    GameLauncher.ticks(pulsanti._clickdelay - 1);
    assertEquals(10, game._mode);
    GameLauncher.ticks(1);
    assertEquals(40, game._mode);
    assertEquals(-1, game._selectedx);
  }

  @Test
  public void aTapSetsTheMarkerAndADoubleTapMarksTheAreaFromThePreviousMarker() throws Exception {
    GameLauncher.start();
    viewAt100();
    // (40,40) lands on cell 101,101, which fits 32-pixel cells: 100 + 40 / 32 = 101.
    tap(40, 40);
    assertEquals(101, game._selectedx);
    assertEquals(101, game._selectedy);
    later(1000);
    // (104,136) gives cell 100 + 3, 100 + 4 = 103,104; the second tap 100 ms later makes a double
    // tap.
    tap(104, 136);
    later(100);
    tap(104, 136);
    assertEquals(103, game._selectedx);
    assertEquals(104, game._selectedy);
    // The area from 101,101 to 103,104 is 3 columns by 4 rows, so 12 cells.
    assertEquals(12, marked());
    assertEquals(1, mappa._mappa_marca[101][101]);
    assertEquals(1, mappa._mappa_marca[103][104]);
    assertEquals(0, mappa._mappa_marca[104][104]);
    // a second tap after 400 ms is a single tap: the marks stay
    later(1000);
    // The 500 ms gap makes each tap at (200,200) a single one, moving the marker to 106,106.
    tap(200, 200);
    later(500);
    tap(200, 200);
    assertEquals(12, marked());
    assertEquals(1, mappa._mappa_marca[101][101]);
    // a new double tap replaces the marked area
    later(100);
    // Pairs with the tap 100 ms before, so the area spans from marker 106,106 to 106,106: one
    // cell.
    tap(200, 200);
    assertEquals(1, marked());
    assertEquals(1, mappa._mappa_marca[106][106]);
  }

  @Test
  public void aDragScrollsByWholeCellsAndAShortMoveIsATap() throws Exception {
    GameLauncher.start();
    viewAt100();
    // A 100 by 50 pixel drag becomes 100 / 32 = 3 columns and 50 / 32 = 1 row; a drag sets no
    // marker.
    touch(200, 200, 100, 150);
    assertEquals(103, game._scrollx);
    assertEquals(101, game._scrolly);
    assertEquals(-1, game._selectedx);
    // A 10 by 5 pixel move counts as a tap: 103 + 100 / 32 = 106 and 101 + 100 / 32 = 104.
    touch(100, 100, 110, 105);
    assertEquals(103, game._scrollx);
    assertEquals(106, game._selectedx);
    assertEquals(104, game._selectedy);
  }

  @Test
  public void aHelpPageShowsUntilATapGoesBackAndPageOneShowsTheTapHelpFirst() throws Exception {
    GameLauncher.start();
    common._setmode(null, "1030");
    game._drawscreen();
    // The colour at 318,468 tells which page was drawn; from 1030 one tap returns to 30, while
    // from 1010 the first tap stays on 1010 and only the second returns to 10.
    assertEquals(Color.rgb(255, 227, 243), pixel(318, 468));
    tap(100, 100);
    assertEquals(30, game._mode);
    assertNotEquals(Color.rgb(255, 227, 243), pixel(318, 468));
    common._setmode(null, "1010");
    tap(100, 100);
    assertEquals(1010, game._mode);
    assertEquals(Color.rgb(175, 177, 243), pixel(318, 468));
    tap(100, 100);
    assertEquals(10, game._mode);
  }

  @Test
  public void aTapOnTheMinimapCentresTheViewThere() throws Exception {
    GameLauncher.start();
    common._setmode(null, "20");
    game._drawscreen();
    // A non-zero pixel shows the minimap bitmap was filled by the draw.
    assertNotEquals(0, mappa.mapBitmap.getObject().getPixel(128, 128));
    int size = game._minimapsize;
    // The minimap is centred horizontally, starts 10 pixels down and scales 256 map cells to size
    // pixels, so this point is map cell 160,120.
    tap((game._screenwidth - size) / 2 + 160 * size / 256f, 10 + 120 * size / 256f);
    assertEquals(160 - game._viewwidth / 2, game._scrollx);
    assertEquals(120 - game._viewheight / 2, game._scrolly);
    // y = 1 is above the minimap's top at 10, so the view stays put.
    tap(100, 1); // above the minimap
    assertEquals(120 - game._viewheight / 2, game._scrolly);
  }

  @Test
  public void theLoopFollowsTheFollowedUnitAndEndsOnTheExitFlag() throws Exception {
    ActivityController<game> c = GameLauncher.start();
    omino.setPosition(null, 3, 128, 120, "test");
    omino._omino_follow = 3;
    GameLauncher.ticks(1);
    // The view is placed so the followed unit sits near the centre: row + 1 - viewwidth / 2,
    // truncated.
    assertEquals((int) (omino.getRow(null, 3) + 1 - game._viewwidth / 2.0), game._scrollx);
    assertEquals((int) (omino.getCol(null, 3) + 1 - game._viewheight / 2.0), game._scrolly);
    omino._omino_follow = 0;
    game._scrollx = 10;
    GameLauncher.ticks(1);
    assertEquals(10, game._scrollx);
    // The exit flag makes the next tick finish the Activity and stop the timer.
    main._exitrequested = 1;
    GameLauncher.ticks(1);
    assertTrue(c.get().isFinishing());
    assertFalse(game._timerenabled);
  }

  @Test
  public void aDragOnTheMapEndsFollowing() throws Exception {
    GameLauncher.start();
    omino._omino_selezionato = 3;
    common._setmode(null, "200");
    pulsanti._handlemode(game.mostCurrent.activityBA, 97); // Follow
    GameLauncher.ticks(1);
    int x = game._scrollx;
    // A 100 pixel drag left scrolls 3 cells; the next tick must leave that scroll, showing
    // following has ended.
    touch(200, 200, 100, 200);
    GameLauncher.ticks(1);
    assertEquals(x + 3, game._scrollx);
    assertEquals(0, omino._omino_follow);
  }

  @Test
  public void recipeRowsHoldTheRecipesOfTheGroupInFileOrder() throws Exception {
    GameLauncher.start();
    // Rows are 40 dip tall; recipes 1 and 3 belong to group 11 and recipe 2 to group 3.
    int h = Common.DipToCurrent(40);
    risorse._recipecount = 3;
    risorse._recipes[1][0] = 11;
    risorse._recipes[2][0] = 3;
    risorse._recipes[3][0] = 11;
    // Row 0 holds no recipe; row 1 is the group's first recipe, row 2 its second (recipe 3), row 3
    // nothing.
    assertEquals(0, game._recipeatrow(null, h - 1, 11));
    assertEquals(1, game._recipeatrow(null, h, 11));
    assertEquals(3, game._recipeatrow(null, 3 * h - 1, 11));
    assertEquals(0, game._recipeatrow(null, 3 * h, 11));
    assertEquals(2, game._recipeatrow(null, h + 5, 3));
  }

  @Test
  public void everyCategoryAndHelpPageDrawsWithItsArt() throws Exception {
    GameLauncher.start();
    viewAt100();
    omino.setPosition(null, 1, 103, 103, "test");
    ordini.orders[1].tipo = 30;
    ordini.orders[1].x = 104;
    ordini.orders[1].y = 103;
    omino.unitStats[1][13] = 1;
    omino._omino_selezionato = 1;
    risorse._resourcedata[1][0] = 24;
    mappa._mappa_risorse[102][102] = 1;
    mappa._mappa_visi[102][102] = 2;
    // (70,70) selects cell 102,102, where the visible resource lies, before the modes are drawn.
    tap(70, 70);
    game._acceleratedmode = 1;
    // Draws every listed mode at ticks 0 to 20; the test passes if no draw throws.
    for (int m : new int[] {10, 20, 30, 40, 50, 70, 75, 80, 90, 100, 110, 120, 130, 140, 150, 200,
        1010, 1200, 1030, 1050, 1070, 1075}) {
      common._setmode(null, "" + m);
      for (int t = 0; t < 21; t++) {
        game._tickcount = t;
        game._drawscreen();
      }
    }
  }
}
