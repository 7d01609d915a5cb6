/*
 * Checks the bookkeeping of risorse: where resources lie, which chest each one is bound for,
 * reservations and type totals. Rows of _resourcedata hold type in column 0, cell in 1 and 2,
 * amount in 3, state in 4 (0 free, 1 reserved, 2 carried, -1 used), carrier unit in 5 and
 * destination building in 6. Before each test, a 9 by 9 area 40 columns from the base is reset to
 * free tiles with no overlays, units or resources.
 */
package b4a.minetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.BA;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
  private BA ba;
  private int ax, ay;

  @Before
  public void startAndClearAnArea() throws Exception {
    GameLauncher.start();
    ba = game.mostCurrent.activityBA;
    // a 9x9 free area, away from the base, toward the map's centre
    ax = omino.baseX + (omino.baseX < 128 ? 40 : -40);
    ay = omino.baseY;
    for (int x = ax - 4; x <= ax + 4; x++) {
      for (int y = ay - 4; y <= ay + 4; y++) {
        mappa._leggitile(ba, mappa._tipo_libero, x, y);
        mappa._cleartilealtro(ba, x, y);
        mappa._mappa_omini[x][y] = 0;
        mappa._mappa_risorse[x][y] = 0;
      }
    }
  }

  private short[] res(int r) {
    return risorse._resourcedata[r];
  }

  @Test
  public void startingStockLiesOnFreeCellsAroundUnitOneAndShowsInTheTotals() throws Exception {
    // The 26 starting resources each lie on their own free cell, with no unit, cheap to walk,
    // within 3 cells of unit 1 and free.
    assertEquals(26, risorse._resourcecount);
    int ux = omino.getRow(ba, 1), uy = omino.getCol(ba, 1);
    for (int r = 1; r <= 26; r++) {
      int x = res(r)[1], y = res(r)[2];
      assertEquals(r, mappa._getrisorsa(ba, x, y));
      assertEquals(0, mappa._getomino(ba, x, y));
      assertTrue(mappa._getmovecost(ba, x, y, 2) < 90);
      assertTrue(Math.abs(x - ux) <= 3 && Math.abs(y - uy) <= 3);
      assertEquals(0, res(r)[4]);
    }
    pulsanti._handlestructures(ba, 24); // the totals button
    assertEquals(70, game._mode);
    // Pairs of type and total: type 10 has 4, 5 has 6, 21 has 6, 22 has 4, 19 has 4, 3 has 2; they
    // add up to the 26 resources.
    int[] expected = {10, 4, 5, 6, 21, 6, 22, 4, 19, 4, 3, 2};
    for (int k = 0; k < expected.length; k += 2) {
      assertEquals(expected[k + 1], risorse._typetotals[expected[k]]);
    }
  }

  @Test
  public void aDugMineralBecomesAResourceForTheChestThatAcceptsItsType() throws Exception {
    mappa._assegnaedificioxy(ba, ax - 3, ay, 1, 62);
    int chest = risorse._buildingcount;
    assertEquals(1, risorse._buildinginfo[chest][1]);
    // tap the chest, pick stone (icon 3: column 1 of row 0) in the grid, press "accept"
    game._scrollx = ax - 5;
    game._scrolly = ay - 2;
    // The view starts at ax - 5,ay - 2 and 80 / 32 = 2, so this taps cell ax - 3,ay, the chest.
    pulsanti._handletouch(ba, 80, 80, 2 * 32 + 16, 2 * 32 + 16);
    assertEquals(80, game._mode);
    assertEquals(chest, pulsanti._selectedbuilding);
    pulsanti._handletouch(ba, 96, 72, 96, 72);
    assertEquals(3, game._pickedresource);
    // Button 32 on the resource menu stores the picked type in the chest's first accepted slot,
    // column 6.
    pulsanti._handleresourcemenu(ba, 32);
    assertEquals(3, risorse._buildinginfo[chest][6]);

    // a sulphur vein (always gives stone) dug by unit 1
    mappa._leggitile(ba, mappa._tipo_interno, ax, ay);
    mappa._assegnatilealtroxy(ba, 26, ax, ay);
    omino.setPosition(ba, 1, ax, ay, "test");
    common._exploretile(ba, 1);
    int r = mappa._getrisorsa(ba, ax, ay);
    // 26 starting resources + 1 makes index 27.
    assertEquals(27, r);
    assertEquals(3, res(r)[0]);
    assertEquals(1, res(r)[4]); // reserved for the haul
    assertEquals(chest, res(r)[6]);
  }

  @Test
  public void chestSettingsAndWhichChestANewResourceGoesTo() throws Exception {
    // far lies 4 cells away; nearSmall and nearOther lie 1 cell away, and nearOther will accept
    // only type 4.
    risorse._registerbuilding(ba, ax + 4, ay, 1, 8, 62);
    int far = risorse._buildingcount;
    risorse._registerbuilding(ba, ax + 1, ay, 1, 1, 62);
    int nearSmall = risorse._buildingcount;
    risorse._registerbuilding(ba, ax, ay + 1, 1, 8, 62);
    int nearOther = risorse._buildingcount;
    assertEquals(nearOther, mappa._getidedificio(ba, ax, ay + 1));
    risorse._addacceptedtype(ba, far, 1);
    risorse._addacceptedtype(ba, far, 2);
    // A repeated type and type 0 are not stored: slots 6 to 8 read 1, 2, 0.
    risorse._addacceptedtype(ba, far, 1);
    risorse._addacceptedtype(ba, far, 0);
    assertEquals(1, risorse._buildinginfo[far][6]);
    assertEquals(2, risorse._buildinginfo[far][7]);
    assertEquals(0, risorse._buildinginfo[far][8]);
    risorse._addacceptedtype(ba, nearSmall, 1);
    risorse._addacceptedtype(ba, nearOther, 4);

    // nearest accepting chest first; once it is full, the next one
    int a = risorse._createresource(ba, 1, ax, ay, 1, 6);
    risorse._assignresourcetobuilding(ba, ax, ay, a);
    assertEquals(nearSmall, res(a)[6]);
    int b = risorse._createresource(ba, 1, ax - 1, ay, 1, 6);
    // nearSmall already holds one resource, so the next goes to far.
    risorse._assignresourcetobuilding(ba, ax - 1, ay, b);
    assertEquals(far, res(b)[6]);
    // a used resource leaves room; with the slots cleared no chest takes wood
    risorse._useresource(ba, a);
    // Using a up frees nearSmall again.
    int c = risorse._createresource(ba, 1, ax - 2, ay, 1, 6);
    risorse._assignresourcetobuilding(ba, ax - 2, ay, c);
    assertEquals(nearSmall, res(c)[6]);
    risorse._clearacceptedtypes(ba, far);
    risorse._clearacceptedtypes(ba, nearSmall);
    assertEquals(0, risorse._buildinginfo[far][7]);
    int d = risorse._createresource(ba, 1, ax - 3, ay, 1, 6);
    risorse._assignresourcetobuilding(ba, ax - 3, ay, d);
    // No chest accepts wood now, so d stays free (state 0) with building 0.
    assertEquals(0, res(d)[4]);
    assertEquals(0, res(d)[6]);
  }

  @Test
  public void aHungryUnitFindsFoodMealFirstAndWhatItEatsIsGone() throws Exception {
    omino.setPosition(ba, 2, ax, ay, "test");
    // The mushroom lies 1 cell away, the meal 3 cells away.
    int mushroom = risorse._createresource(ba, 10, ax + 1, ay, 1, 0);
    int meal = risorse._createresource(ba, 18, ax + 3, ay, 1, 0);
    omino.setHunger(ba, 2, omino._max_fame + 5);
    GameLauncher.ticks(1);
    // The meal is chosen despite being farther and is reserved (state 1).
    assertEquals(meal, omino.getFood(ba, 2));
    assertEquals(1, res(meal)[4]);
    // what ordini's eat executor does at the end: the resource is used, the unit reset
    risorse._useresource(ba, meal);
    omino.resetUnit(ba, 2);
    assertEquals(-1, res(meal)[4]);
    assertEquals(0, mappa._getrisorsa(ba, ax + 3, ay));
    assertEquals(0, omino.getFood(ba, 2));
    // A used resource is off its cell and can no longer be found.
    assertEquals(0, risorse.findResource(ba, 18, ax, ay));

    omino.setPosition(ba, 2, ax, ay, "test");
    omino.setHunger(ba, 2, omino._max_fame + 5);
    GameLauncher.ticks(1);
    // With the meal gone, the next tick picks the mushroom.
    assertEquals(mushroom, omino.getFood(ba, 2));
  }

  @Test
  public void findResourceTakesTheNearestFreeOneAndAResetReleasesTheReservation() throws Exception {
    assertEquals(0, risorse.findResource(ba, 24, ax, ay));
    int far = risorse._createresource(ba, 24, ax + 3, ay + 3, 1, 0);
    int near = risorse._createresource(ba, 24, ax - 1, ay, 1, 0);
    risorse._createresource(ba, 23, ax, ay + 1, 1, 0);
    // The type 23 resource is ignored; of the two type 24 ones the nearer wins.
    assertEquals(near, risorse.findResource(ba, 24, ax, ay));
    risorse.reserveResource(ba, near);
    assertEquals(far, risorse.findResource(ba, 24, ax, ay));
    omino.setFood(ba, 3, near);
    // Resetting a unit whose food is near frees near again.
    omino.resetUnit(ba, 3);
    assertEquals(0, res(near)[4]);
    assertEquals(near, risorse.findResource(ba, 24, ax, ay));
    // a carried resource is never found, and lies on no cell
    omino.setPosition(ba, 3, ax + 2, ay - 2, "test");
    // Creates a type 24 resource that unit 3 carries at once: state 2, carrier 3, on no cell.
    risorse._spawnandclaimresource(ba, ax + 2, ay - 2, 24);
    int carried = risorse._resourcecount;
    assertEquals(2, res(carried)[4]);
    assertEquals(3, res(carried)[5]);
    assertEquals(0, mappa._getrisorsa(ba, ax + 2, ay - 2));
    // The carried resource is skipped even though it sits at the search point.
    assertEquals(near, risorse.findResource(ba, 24, ax + 2, ay - 2));
  }

  @Test
  public void totalsCountWhatIsLeftAfterAResourceIsUsed() throws Exception {
    // One resource with amount 2 counts as 2 in the totals; each use takes 1, and only the last
    // use clears its cell.
    int r = risorse._createresource(ba, 17, ax, ay, 2, 0);
    risorse._recalculatetypetotals(ba);
    assertEquals(2, risorse._typetotals[17]);
    risorse._useresource(ba, r);
    risorse._recalculatetypetotals(ba);
    assertEquals(1, risorse._typetotals[17]);
    assertEquals(r, mappa._getrisorsa(ba, ax, ay));
    risorse._useresource(ba, r);
    risorse._recalculatetypetotals(ba);
    assertEquals(0, risorse._typetotals[17]);
    assertEquals(0, mappa._getrisorsa(ba, ax, ay));
  }
}
