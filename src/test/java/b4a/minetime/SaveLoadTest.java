/*
 * Drives the save and load buttons through the InputOutput activity under Robolectric and checks
 * how game state comes back. Each test starts a game with GameLauncher.start, edits the static
 * module arrays for map, units, orders, resources and paths, and calls press to save or load. A
 * save written by press(42) stays on disk for the later press(43) in the same test. The last test
 * deletes minetime.sav from the files folder to get the no-save case.
 */
package b4a.minetime;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import anywheresoftware.b4a.BA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {
  /** Taps button 42 (save) or 43 (load) of category 40 and runs the InputOutput screen it starts. */
  private static inputoutput press(int button) throws Exception {
    // Mode "40" is set before the button is handled, and the running game activity's BA is the one
    // used.
    BA ba = game.mostCurrent.activityBA;
    common._setmode(ba, "40");
    pulsanti._handlemode(ba, button);
    // Robolectric records the started intent instead of launching it. The assertion fails if
    // anything other than inputoutput was started, and setup() runs create, start and resume so
    // that screen does its work before press returns.
    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(inputoutput.class.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(inputoutput.class, next).setup().get();
  }

  @Test
  public void savedGameComesBackAfterChangesAndTheGameGoesOn() throws Exception {
    GameLauncher.start();
    int x = omino.getRow(null, 1), y = omino.getCol(null, 1);
    // Before the save, each change is a distinct marker: tile (x+1,y) becomes 77 of dig type,
    // order 1 is filled in, resource 1 sits at (x-1,y), unit 1 has a two-step route and the scroll
    // is 40.
    mappa._mappa_tiles[x + 1][y] = 77;
    mappa._mappa_tipo_tiles[x + 1][y] = (byte) mappa._tipo_scavo;
    omino.unitStats[1][13] = 1;
    ordini.orders[1].tipo = 2;
    ordini.orders[1].x = x + 2;
    ordini.orders[1].y = y;
    ordini.orders[1].unit = 1;
    ordini.orders[1].stato = 1;
    ordini._ordercount = 1;
    short[] res = {3, (short) (x - 1), (short) y, 5, 0, 0, 0};
    risorse._resourcedata[1] = res.clone();
    risorse._resourcecount = 1;
    mappa._mappa_risorse[x - 1][y] = 1;
    path._stepcount[1] = 2;
    path._routex[1][2] = (short) (x + 1);
    game._scrollx = 40;
    // isFinishing shows that the screen closed itself after saving.
    assertTrue(press(42).isFinishing());
    assertEquals("Game saved!", ShadowToast.getTextOfLatestToast());

    // Every saved value is overwritten and unitCount drops to 2, so the load has something to
    // undo.
    mappa._mappa_tiles[x + 1][y] = 1;
    mappa._mappa_tipo_tiles[x + 1][y] = (byte) mappa._tipo_interno;
    omino.unitStats[1][1] = (short) (x + 5);
    omino.unitStats[1][13] = 0;
    omino.unitCount = 2;
    ordini.orders[1].stato = -1;
    ordini._ordercount = 0;
    risorse._resourcedata[1][3] = 0;
    risorse._resourcecount = 0;
    mappa._mappa_risorse[x - 1][y] = 0;
    path._stepcount[1] = 0;
    game._scrollx = 3;

    // After the load each marker must be back: tile 77 rather than 1, scroll 40 rather than 3, and
    // 5 units rather than 2.
    assertTrue(press(43).isFinishing());
    assertEquals(77, mappa._mappa_tiles[x + 1][y]);
    assertEquals(mappa._tipo_scavo, mappa._gettipo(null, x + 1, y));
    assertEquals(5, omino.unitCount);
    assertEquals(x, omino.getRow(null, 1));
    assertEquals(1, omino.unitStats[1][13]);
    assertEquals(1, ordini._ordercount);
    assertEquals(x + 2, ordini.orders[1].x);
    assertEquals(1, ordini.orders[1].stato);
    assertEquals(1, risorse._resourcecount);
    assertArrayEquals(res, risorse._resourcedata[1]);
    assertEquals(1, mappa._mappa_risorse[x - 1][y]);
    assertEquals(2, path._stepcount[1]);
    assertEquals(x + 1, path._routex[1][2]);
    assertEquals(40, game._scrollx);
    // Running 25 ticks checks that the game loop keeps going on the restored state without
    // throwing.
    GameLauncher.ticks(25);
  }

  @Test
  public void aLoadFreesTheOrdersGivenAfterTheSaveAndKeepsTheWaitOfAGivenBackOne() throws Exception {
    GameLauncher.start();
    BA ba = game.mostCurrent.activityBA;
    // Order back is added, taken and given back, which leaves it at stato 0 with a positive wait
    // before the save.
    int back = ordini._add_ordine(ba, 60, 60, 3, 20);
    ordini.markOrderTaken(ba, back);
    ordini._givebackorder(ba, back, 1);
    int wait = ordini.orders[back].wait;
    press(42);
    // Order later exists only after the save and back's wait is cleared, so the load must free
    // later (stato -1) and bring back the saved wait.
    int later = ordini._add_ordine(ba, 70, 70, 3, 20);
    ordini.markOrderTaken(ba, later);
    ordini.orders[back].wait = 0;
    press(43);
    assertEquals(-1, ordini.orders[later].stato);
    assertEquals(0, ordini.orders[back].stato);
    assertTrue(wait > 0);
    assertEquals(wait, ordini.orders[back].wait);
  }

  @Test
  public void loadWithNoSaveSaysSoAndChangesNothing() throws Exception {
    GameLauncher.start();
    // Deleting the file makes the load find no save, whatever earlier tests wrote.
    new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "minetime.sav").delete();
    // Units 0 to 5, map column 100 and the scroll are copied here and compared after the failed
    // load.
    short[][] units = new short[6][];
    for (int u = 0; u < 6; u++) units[u] = omino.unitStats[u].clone();
    short[] column = mappa._mappa_tiles[100].clone();
    int scroll = game._scrollx;
    assertTrue(press(43).isFinishing());
    assertEquals("No saved game!", ShadowToast.getTextOfLatestToast());
    for (int u = 0; u < 6; u++) assertArrayEquals(units[u], omino.unitStats[u]);
    assertArrayEquals(column, mappa._mappa_tiles[100]);
    assertEquals(5, omino.unitCount);
    assertEquals(scroll, game._scrollx);
  }
}
