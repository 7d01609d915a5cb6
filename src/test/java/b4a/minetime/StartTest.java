package b4a.minetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  public void startingMainReachesARunningGameWithMapUnitsAndButtons() throws Exception {
    GameLauncher.start();
    int free = 0, rock = 0;
    for (int x = 0; x <= mappa.mapSize; x++) {
      for (int y = 0; y <= mappa.mapSize; y++) {
        if (mappa._mappa_tipo_tiles[x][y] == mappa._tipo_libero) free++;
        if (mappa._mappa_tipo_tiles[x][y] == mappa._tipo_interno) rock++;
      }
    }
    assertTrue(free > 0 && rock > 0);
    assertEquals(5, omino.unitCount);
    for (int u = 1; u <= 5; u++) {
      assertEquals(2, omino.findStartPoint(null, u));
      assertEquals(mappa._tipo_libero, mappa._gettipo(null, omino.getRow(null, u), omino.getCol(null, u)));
    }
    assertEquals(10, game._mode);
    int visible = 0;
    for (int i = 1; i <= pulsanti._buttoncount; i++) {
      if (pulsanti._def_puls[i][5] == 1) {
        assertEquals(10, pulsanti._def_puls[i][7]);
        visible++;
      }
    }
    assertTrue(visible >= 10);
  }
}
