/*
 * Checks that launching through GameLauncher reaches a running game, and that exiting and
 * launching again starts over. The first test inspects the static map, unit and button tables
 * after start. The second presses exit, resumes the main activity until it finishes, then launches
 * a second game and checks its starting counts.
 */
package b4a.minetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void startingMainReachesARunningGameWithMapUnitsAndButtons() throws Exception {
    GameLauncher.start();
    int free = 0, rock = 0;
    // The bounds use <= mapSize, so both edges of the map are counted. A map with no free tiles or
    // no interior tiles fails.
    for (int x = 0; x <= mappa.mapSize; x++) {
      for (int y = 0; y <= mappa.mapSize; y++) {
        if (mappa._mappa_tipo_tiles[x][y] == mappa._tipo_libero) free++;
        if (mappa._mappa_tipo_tiles[x][y] == mappa._tipo_interno) rock++;
      }
    }
    assertTrue(free > 0 && rock > 0);
    assertEquals(5, omino.unitCount);
    // Units are numbered from 1; all five must be on side 2 and stand on free tiles.
    for (int u = 1; u <= 5; u++) {
      assertEquals(2, omino.getSide(null, u));
      assertEquals(mappa._tipo_libero, mappa._gettipo(null, omino.getRow(null, u), omino.getCol(null, u)));
    }
    assertEquals(10, game._mode);
    int visible = 0;
    // Buttons are numbered 1 to _buttoncount. Column 5 flags a visible button and column 7 its
    // mode, which must be the game's mode 10.
    for (int i = 1; i <= pulsanti._buttoncount; i++) {
      if (pulsanti._def_puls[i][5] == 1) {
        assertEquals(10, pulsanti._def_puls[i][7]);
        visible++;
      }
    }
    assertTrue(visible >= 10);
  }

  @Test
  public void aNewStartAfterExitPlaysAFreshGame() throws Exception {
    ActivityController<game> first = GameLauncher.start();
    common._setmode(null, "40");
    pulsanti._handlemode(game.mostCurrent.activityBA, 41); // Exit
    // One tick lets the exit take effect before the activity is checked.
    GameLauncher.ticks(1);
    assertTrue(first.get().isFinishing());
    GameLauncher.mainActivity.pause().resume(); // main is back on top when the game ends
    assertTrue(GameLauncher.mainActivity.get().isFinishing());
    // The second game must stay open with 5 units and 26 resources, the starting counts, rather
    // than state left over from the first.
    ActivityController<game> second = GameLauncher.launch();
    GameLauncher.ticks(3);
    assertFalse(second.get().isFinishing());
    assertEquals(5, omino.unitCount);
    assertEquals(26, risorse._resourcecount);
  }
}
