/*
 * Runs the unit and order simulation mostly without the game loop. Before each test, a 17 by 17
 * square around the base becomes tile type 3 with no overlays or units, and units 1 to 5 are
 * parked inactive in a column left of it. A test activates one unit with work(), queues orders
 * through ordini, pulsanti buttons or a dialog, then calls omino.runTurn through turnsUntil until
 * a condition holds or a turn limit fails it. tapCell and pixelOfCell set the scroll so screen
 * pixels map onto chosen cells.
 */
package b4a.minetime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;

import anywheresoftware.b4a.BA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
  /**
   * Condition polled by turnsUntil; it may throw because it calls game methods.
   */
  private interface Done {
    boolean get() throws Exception;
  }

  /**
   * ba is passed to every game call; bx,by is the base cell that all test coordinates are offset
   * from.
   */
  private BA ba;
  private int bx, by;

  /** Free ground without overlays around the base; the five units parked at its left edge, stopped. */
  @Before
  public void start() throws Exception {
    GameLauncher.start();
    ba = game.mostCurrent.activityBA;
    bx = omino.baseX;
    by = omino.baseY;
    // bx - 8 to bx + 8 gives 17 cells on each axis.
    for (int x = bx - 8; x <= bx + 8; x++) {
      for (int y = by - 8; y <= by + 8; y++) {
        mappa._assegnatilexy(ba, 3, x, y);
        mappa._cleartilealtro(ba, x, y);
        mappa._mappa_omini[x][y] = 0;
      }
    }
    for (int u = 1; u <= 5; u++) {
      // Units land at x = bx - 8 and y = by - 4, by - 2, by, by + 2, by + 4; being inactive, they
      // take no orders until work() is called.
      omino.setPosition(ba, u, bx - 8, by - 6 + 2 * u, "test");
      omino.setActive(ba, u, 0);
    }
  }

  private void work(int unit, int x, int y) throws Exception {
    omino.setActive(ba, unit, 1);
    omino.setPosition(ba, unit, x, y, "test");
  }

  /**
   * The condition is checked before each turn, so a true condition costs no turns; the final
   * assert also counts a condition met on the last allowed turn.
   */
  private void turnsUntil(int max, Done done) throws Exception {
    for (int i = 0; i < max && !done.get(); i++) {
      omino.runTurn(ba);
    }
    assertTrue("not reached in " + max + " turns", done.get());
  }

  /** A tap near the top left corner of map cell (x, y), the view starting at (bx - 2, by - 2). */
  private void tapCell(int x, int y) throws Exception {
    game._scrollx = bx - 2;
    game._scrolly = by - 2;
    // With the view at bx - 2, cell bx + 3 is the sixth column: 5 * cellwidth + 2, the + 2 keeping
    // the point inside the cell.
    int sx = (x - bx + 2) * game._cellwidth + 2;
    int sy = (y - by + 2) * game._cellheight + 2;
    // Equal start and end points make a tap.
    pulsanti._handletouch(ba, sx, sy, sx, sy);
  }

  /** The map view from (x - 2, y - 2) drawn anew; its pixel d right of and below map cell (x, y)'s corner. */
  private int pixelOfCell(int x, int y, int d) throws Exception {
    game._scrollx = x - 2;
    game._scrolly = y - 2;
    // Forces mode 10 so the map view is what gets drawn, whatever the test left the mode at.
    game._mode = 10;
    game._drawscreen();
    // Cell (x, y) is the third column and row of this view, so its corner is 2 cells in.
    return game._screen.getObject().getPixel(2 * game._cellwidth + d, 2 * game._cellheight + d);
  }

  private int tipo(int x, int y) throws Exception {
    return mappa._gettipo(ba, x, y);
  }

  private int altro(int x, int y) throws Exception {
    return mappa._gettipoaltro(ba, x, y);
  }

  @Test
  public void theMinerDigsTheMarkedRock() throws Exception {
    // bx + 1 stays type 3 ground while bx + 2 and bx + 3 become rock, and all three are marked.
    work(1, bx, by);
    for (int x = bx + 1; x <= bx + 3; x++) {
      mappa._setmarca(ba, x, by, 1);
    }
    mappa._assegnatilexy(ba, mappa._tipo_interno, bx + 2, by);
    mappa._assegnatilexy(ba, mappa._tipo_interno, bx + 3, by);
    // a wall block beside the last rock, where the reveal loop ends
    mappa._assegnatilealtroxy(ba, mappa._tipo_atile_muro, bx + 4, by + 1);
    ordini._queuefloororders(ba);
    // The marked cell that is already ground gets no order.
    assertEquals(0, mappa._getordine(ba, bx + 1, by));
    // Done when both rock cells have turned into type 7; the work also adds tiredness and
    // experience in skill 1.
    turnsUntil(600, () -> tipo(bx + 2, by) == 7 && tipo(bx + 3, by) == 7);
    assertTrue(omino.getTiredness(ba, 1) >= 20);
    assertTrue(omino.getExpLevel(ba, 1, 1) > 0);
  }

  @Test
  public void rubbleAndMarkedOverlaysAreCleared() throws Exception {
    work(2, bx, by);
    // Rubble overlay with a type 4 order on it, plus a type 4 overlay at bx,by+3 that is only
    // marked, so _queuealtorders must make its order.
    mappa._assegnatilealtroxy(ba, mappa._tipo_atile_roccette, bx + 2, by);
    int rubble = ordini._add_ordine(ba, bx + 2, by, 4, 9);
    mappa._assegnatilealtroxy(ba, 4, bx, by + 3);
    mappa._setmarca(ba, bx, by + 3, 1);
    ordini._queuealtorders(ba);
    turnsUntil(400, () -> altro(bx + 2, by) == 0 && altro(bx, by + 3) == 0);
    // The finished order reads stato -1, and its cell no longer points at it.
    assertEquals(-1, ordini.orders[rubble].stato);
    assertEquals(0, mappa._getordine(ba, bx + 2, by));
  }

  @Test
  public void aBuildingChosenInTheDialogIsBuiltOnItsFootprint() throws Exception {
    work(4, bx + 4, by + 4);
    game._selectedx = bx - 2;
    game._selectedy = by - 2;
    // The marker is the footprint's top left corner, bx - 2,by - 2.
    ordini._showplacementdialog(ba, game._selectedx, game._selectedy);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals(main._texts[181], shadowOf(dialog).getItems()[0]);
    shadowOf(dialog).clickOnItem(0);
    // Picking the first item queues one order per cell of the 4 by 4 footprint: 16.
    assertEquals(16, ordini._ordercount);
    // Waits until every type 10 order reads stato -1.
    turnsUntil(1000, () -> {
      for (int o = 1; o <= ordini._ordercount; o++) {
        if (ordini.orders[o].tipo == 10 && ordini.orders[o].stato != -1) return false;
      }
      return true;
    });
    for (int x = bx - 2; x <= bx + 1; x++) {
      for (int y = by - 2; y <= by + 1; y++) {
        // Inside is the 2 by 2 block bx - 1..bx by by - 1..by; the door is on the bottom edge at
        // bx - 1,by + 1; the other 11 footprint cells must be wall.
        boolean inside = x > bx - 2 && x < bx + 1 && y > by - 2 && y < by + 1;
        boolean door = x == bx - 1 && y == by + 1;
        assertEquals(inside || door ? mappa._tipo_pavimento : mappa._tipo_muro, tipo(x, y));
      }
    }
    assertEquals(mappa._tile_porta, mappa._mappa_tiles_altro[bx - 1][by + 1]);
  }

  @Test
  public void aTiredUnitRestsInTheNearestBed() throws Exception {
    work(3, bx, by);
    mappa._assegnaedificioxy(ba, bx + 3, by + 1, 2, mappa._tile_letto);
    // Tiredness 101 sends the unit to the bed at bx + 3,by + 1, where it must reach 0.
    omino.setTiredness(ba, 3, 101);
    turnsUntil(300, () -> omino.getTiredness(ba, 3) == 0);
    assertEquals(bx + 3, omino.getRow(ba, 3));
    assertEquals(by + 1, omino.getCol(ba, 3));
  }

  @Test
  public void aMealOfTwoServingsFeedsTwoHungryUnitsInTurn() throws Exception {
    work(2, bx, by);
    // Column 3 is the amount, so this meal starts with 2 servings.
    int meal = risorse._createresource(ba, 18, bx + 3, by, 2, 0);
    omino.setHunger(ba, 2, omino._max_fame + 1);
    // After one serving the amount is 1, column 4 is back to 0 (free), and unit 2 has no order or
    // food left.
    turnsUntil(300, () -> risorse._resourcedata[meal][3] == 1 && omino.getOrder(ba, 2) == 0);
    assertEquals(0, risorse._resourcedata[meal][4]);
    assertEquals(0, omino.getFood(ba, 2));
    assertEquals(bx + 3, omino.getRow(ba, 2));
    work(3, bx, by + 2);
    omino.setHunger(ba, 3, omino._max_fame + 1);
    // The second serving uses up the meal: column 4 reads -1 and the cell no longer holds it.
    turnsUntil(300, () -> risorse._resourcedata[meal][4] == -1);
    assertTrue(omino.getHunger(ba, 3) <= 1);
    assertEquals(0, mappa._getrisorsa(ba, bx + 3, by));
  }

  @Test
  public void theBedButtonOnAFloorCellTurnsAPlankIntoABed() throws Exception {
    work(3, bx, by);
    mappa._leggitile(ba, mappa._tipo_pavimento, bx + 3, by);
    risorse._recalculatetypetotals(ba);
    // Counts type 5 before the button so the loss of exactly one can be checked.
    int planks = risorse._typetotals[5];
    game._selectedx = bx + 3;
    game._selectedy = by;
    game._mode = 30;
    pulsanti._handlemode(ba, 132);
    turnsUntil(300, () -> altro(bx + 3, by) == 10);
    assertEquals(mappa._tile_letto, mappa._mappa_tiles_altro[bx + 3][by]);
    risorse._recalculatetypetotals(ba);
    assertEquals(planks - 1, risorse._typetotals[5]);
  }

  @Test
  public void thePavingButtonTurnsTwoStonesIntoPavingAtTheMarker() throws Exception {
    work(4, bx, by);
    game._selectedx = bx + 2;
    game._selectedy = by + 2;
    game._mode = 30;
    // In mode 30 with the marker set, button 139 queues the paving; the starting stock holds 2 of
    // type 3 (ResourcesTest checks this), so a total of 0 means both were used.
    pulsanti._handlemode(ba, 139);
    turnsUntil(300, () -> mappa._mappa_tiles_altro[bx + 2][by + 2] == 68);
    risorse._recalculatetypetotals(ba);
    assertEquals(0, risorse._typetotals[3]);
  }

  @Test
  public void aWorkshopMakesTheRecipeTappedOnItsScreen() throws Exception {
    work(3, bx, by);
    mappa._assegnaedificioxy(ba, bx + 3, by, 3, mappa._tile_bench);
    risorse._createresource(ba, 11, bx + 1, by + 1, 1, 0);
    // Tapping the bench opens its screen in mode 100; the touch at 100,60 picks a recipe row and
    // button 35 queues it.
    tapCell(bx + 3, by);
    assertEquals(100, game._mode);
    pulsanti._handletouch(ba, 100, 60, 100, 60);
    pulsanti._handlemode(ba, 35);
    // Done when a type 16 resource lies on the bench cell; no type 11 may be left afterwards.
    turnsUntil(400, () -> risorse.findResource(ba, 16, bx + 3, by) > 0);
    risorse._recalculatetypetotals(ba);
    assertEquals(0, risorse._typetotals[11]);
  }

  @Test
  public void theStoneFromRubbleIsCarriedToTheChestThatAcceptsStone() throws Exception {
    work(2, bx, by);
    mappa._assegnaedificioxy(ba, bx + 4, by + 4, 1, mappa._tile_cassa);
    // Makes the chest just registered, the latest building, accept type 3.
    risorse._addacceptedtype(ba, risorse._buildingcount, 3);
    mappa._assegnatilealtroxy(ba, mappa._tipo_atile_roccette, bx + 2, by);
    ordini._add_ordine(ba, bx + 2, by, 4, 9);
    // The stone the rubble yields will be the next resource index.
    int stone = risorse._resourcecount + 1;
    // Done when the stone lies at column bx + 4 with state 0, so it has been put down there.
    turnsUntil(500, () -> risorse._resourcedata[stone][1] == bx + 4 && risorse._resourcedata[stone][4] == 0);
    assertEquals(3, risorse._resourcedata[stone][0]);
    assertEquals(by + 4, risorse._resourcedata[stone][2]);
    assertEquals(0, mappa._getrisorsa(ba, bx + 2, by));
  }

  @Test
  public void goToTheMarkerEndsThere() throws Exception {
    work(5, bx, by);
    game._selectedx = bx + 4;
    game._selectedy = by + 3;
    game._mode = 50;
    // In mode 50 button 17 sends unit 5 to the marker; it must stand there with no order left.
    pulsanti._handlemode(ba, 17);
    turnsUntil(300, () -> mappa._getomino(ba, bx + 4, by + 3) == 5 && omino.getOrder(ba, 5) == 0);
  }

  @Test
  public void theLoopBringsInACreatureThatAGuardTakesOutOfTheGameAndOffTheMap() throws Exception {
    // One tick from 1199 is enough for the loop to add unit 6 on side 0 and enter it on the map.
    game._tickcount = 1199;
    GameLauncher.ticks(1);
    int c = omino.unitCount;
    assertEquals(6, c);
    assertEquals(0, omino.getSide(ba, c));
    assertEquals(c, mappa._getomino(ba, omino.getRow(ba, c), omino.getCol(ba, c)));
    work(5, bx, by);
    // Unit 5 becomes kind 6 and the creature is moved beside it.
    omino.setKind(ba, 5, 6);
    omino.setPosition(ba, c, bx + 4, by, "test");
    int creature = Color.rgb(105, 25, 135);
    int half = game._cellwidth / 2;
    // half reads the centre of the cell.
    assertEquals(creature, pixelOfCell(bx + 4, by, half));
    // Done when the creature is inactive; its last cell must then hold no unit id, unit 5 must
    // have skill 6 experience, and the creature colour must be gone from that cell.
    turnsUntil(400, () -> omino.isActive(ba, c) == 0);
    assertEquals(0, mappa._getomino(ba, omino.getRow(ba, c), omino.getCol(ba, c)));
    assertTrue(omino.getExpLevel(ba, 5, 6) > 0);
    assertNotEquals(creature, pixelOfCell(omino.getRow(ba, c), omino.getCol(ba, c), half));
  }

  @Test
  public void plantedAndHarvestedFieldsShowOnTheMap() throws Exception {
    work(2, bx, by);
    mappa._setmarca(ba, bx + 2, by, 1);
    game._mode = 150;
    // In mode 150 button 152 plants the marked cell (field state 1) and button 153 harvests it
    // (_campo_esausto); each state has its own map colour.
    pulsanti._handlemode(ba, 152);
    turnsUntil(300, () -> mappa._getcampo(ba, bx + 2, by) == 1);
    assertEquals(Color.rgb(175, 210, 40), pixelOfCell(bx + 2, by, 5));
    game._mode = 150;
    pulsanti._handlemode(ba, 153);
    turnsUntil(300, () -> mappa._getcampo(ba, bx + 2, by) == mappa._campo_esausto);
    assertEquals(Color.rgb(190, 125, 45), pixelOfCell(bx + 2, by, 5));
  }

  @Test
  public void aCutBushesButtonClearsTheMarkedBushes() throws Exception {
    work(3, bx, by);
    // Only bx + 2,by + 2 has bushes; the marked bare cell beside it must get no order.
    mappa._assegnatilealtroxy(ba, 2, bx + 2, by + 2);
    mappa._setmarca(ba, bx + 2, by + 2, 1);
    mappa._setmarca(ba, bx + 3, by + 2, 1);
    game._mode = 150;
    pulsanti._handlemode(ba, 151);
    assertEquals(0, mappa._getordine(ba, bx + 3, by + 2));
    turnsUntil(300, () -> altro(bx + 2, by + 2) == 0);
  }

  @Test
  public void theNearestJobGoesToAUnitOfItsKind() throws Exception {
    // Units are placed but left inactive; findNearestJobOrder works from the unit's cell and kind.
    omino.setPosition(ba, 2, bx, by, "test");
    omino.setPosition(ba, 1, bx + 2, by, "test");
    int dig = ordini._add_ordine(ba, bx + 1, by, 3, 20);
    int rubble = ordini._add_ordine(ba, bx + 5, by, 4, 9);
    // Unit 2 gets the farther type 4 order rather than the type 3 dig next to it, so orders are
    // filtered by kind before distance.
    assertEquals(rubble, ordini.findNearestJobOrder(ba, 2));
    assertEquals(dig, ordini.findNearestJobOrder(ba, 1));
    // A taken order is skipped, so unit 1 falls back to the rubble.
    ordini.markOrderTaken(ba, dig);
    assertEquals(rubble, ordini.findNearestJobOrder(ba, 1));
    // With unitStats[1][14] cleared, unit 1 is offered no order at all.
    omino.unitStats[1][14] = 0;
    assertEquals(0, ordini.findNearestJobOrder(ba, 1));
  }

  @Test
  public void theFloodSearchRoutesToTheNearestFreeGroundAndEndsWithNoneInReach() throws Exception {
    int c = mappa.mapSize / 2; // far from the edges wherever the base lies
    mappa._assegnatilexy(ba, 3, c, c);
    omino.setPosition(ba, 1, c, c, "test");
    // Ground under the unit gives a route of zero steps whose entry 0 is its own cell.
    assertEquals(1, path._floodfindroute(ba, 1));
    assertEquals(0, path._stepcount[1]);
    assertEquals(c, path._routex[1][0]);
    assertEquals(c, path._routey[1][0]);
    for (int x = c - 20; x <= c + 20; x++) {
      // Every cell within 20 of the unit becomes type 7, so the only type 3 cell left is c + 3,c.
      for (int y = c - 20; y <= c + 20; y++) mappa._assegnatilexy(ba, 7, x, y);
    }
    mappa._assegnatilexy(ba, 3, c + 3, c);
    // Route entry 0 is the found cell; 3 steps for 3 cells away.
    assertEquals(1, path._floodfindroute(ba, 1));
    assertEquals(c + 3, path._routex[1][0]);
    assertEquals(3, path._stepcount[1]); // back to its own cell
    mappa._assegnatilexy(ba, 7, c + 3, c);
    assertEquals(-1, path._floodfindroute(ba, 1)); // dug ground past what the queue holds
    for (int x = c - 1; x <= c + 1; x++) {
      // The 8 neighbours become type 5 around a type 7 centre.
      for (int y = c - 1; y <= c + 1; y++) if (x != c || y != c) mappa._assegnatilexy(ba, 5, x, y);
    }
    assertEquals(-1, path._floodfindroute(ba, 1)); // walled in
  }

  @Test
  public void aBlockedRouteGivesTheOrderBack() throws Exception {
    work(1, bx, by);
    int o = ordini._add_ordine(ba, bx + 5, by, 4, 9);
    // Phase 1 is walking; stepcount is the index of the route cell to step onto next.
    turnsUntil(5, () -> omino.getPhase(ba, 1) == 1);
    int next = path._stepcount[1];
    mappa._assegnatilexy(ba, mappa._tipo_muro, path._routex[1][next], path._routey[1][next]);
    turnsUntil(20, () -> omino.getOrder(ba, 1) == 0);
    // stato 0 means the order is open again, and the unit never left column bx.
    assertEquals(0, ordini.orders[o].stato);
    assertEquals(bx, omino.getRow(ba, 1));
  }

  @Test
  public void aGivenBackOrderWaitsWhileTheUnitDoesAnotherOfItsKindAndIsDoneLater() throws Exception {
    work(4, bx, by);
    // Order 17 can't start until stone blocks exist, so the unit does order 19 first (tile 68 at
    // bx + 4,by + 4) while order 17 stays at stato 0.
    int statue = ordini._add_ordine(ba, bx + 1, by, 17, 0); // no stone blocks on the map yet
    ordini._add_ordine(ba, bx + 4, by + 4, 19, 0);
    turnsUntil(300, () -> mappa._mappa_tiles_altro[bx + 4][by + 4] == 68);
    assertEquals(0, ordini.orders[statue].stato);
    for (int k = 0; k < 3; k++) {
      // Three type 14 blocks let the waiting order finish as tile 67.
      risorse._createresource(ba, 14, bx + 2, by + 2 + k, 1, 0);
    }
    turnsUntil(600, () -> mappa._mappa_tiles_altro[bx + 1][by] == 67);
  }

  @Test
  public void aWorkerPushedOffItsTargetEndsItsWorkOnTheTarget() throws Exception {
    work(2, bx, by);
    mappa._assegnatilealtroxy(ba, mappa._tipo_atile_roccette, bx + 2, by);
    int o = ordini._add_ordine(ba, bx + 2, by, 4, 9);
    // Phase 2 is working at the target; the loop moves the unit until it is off that cell.
    turnsUntil(100, () -> omino.getPhase(ba, 2) == 2);
    while (omino.getRow(ba, 2) == bx + 2 && omino.getCol(ba, 2) == by) {
      omino.moveOminoRandomly(ba, 2);
    }
    // The unit must return and finish: overlay gone, unit back on the target.
    turnsUntil(200, () -> ordini.orders[o].stato == -1);
    assertEquals(0, altro(bx + 2, by));
    assertEquals(bx + 2, omino.getRow(ba, 2));
    assertEquals(by, omino.getCol(ba, 2));
  }

  @Test
  public void afterResetTheUnitWalksOnToItsTargetOneCellAtATime() throws Exception {
    work(1, bx - 6, by - 6);
    game._selectedx = bx + 6;
    game._selectedy = by - 6;
    ordini._queuemove(ba, bx + 6, by - 6);
    // Stops once the unit has crossed bx - 3, partway to its target.
    turnsUntil(100, () -> omino.getRow(ba, 1) > bx - 3);
    // Button 13 puts unit 1 at row bx; from there every turn may move it at most one cell on each
    // axis until its order ends at the target.
    pulsanti._handlestructures(ba, 13); // Reset: unit 1 below the base
    int x = omino.getRow(ba, 1), y = omino.getCol(ba, 1);
    assertEquals(bx, x);
    for (int i = 0; i < 400 && omino.getOrder(ba, 1) > 0; i++) {
      omino.runTurn(ba);
      assertTrue(Math.abs(omino.getRow(ba, 1) - x) <= 1 && Math.abs(omino.getCol(ba, 1) - y) <= 1);
      x = omino.getRow(ba, 1);
      y = omino.getCol(ba, 1);
    }
    assertEquals(bx + 6, x);
    assertEquals(by - 6, y);
  }

  @Test
  public void anAmountOnAWorkshopScreenQueuesNoRecipePickedByTheOpeningTapOrAtAnotherGroup() throws Exception {
    // The bench's cell sits above the recipe rows of its screen, while the mason's cell bx + 3,by
    // + 1 is on row 2, per these comments.
    mappa._assegnaedificioxy(ba, bx + 3, by - 2, 3, mappa._tile_bench); // above the recipe rows
    mappa._assegnaedificioxy(ba, bx + 3, by + 1, 8, mappa._tile_mason); // on recipe row 2
    tapCell(bx + 3, by + 1);
    // The tap that opens the mason screen picks no recipe, so button 35 queues nothing.
    assertEquals(130, game._mode);
    assertEquals(0, pulsanti._pickedrecipe);
    pulsanti._handlemode(ba, 35);
    assertEquals(0, ordini._ordercount);
    tapCell(bx + 3, by + 1);
    // A tap after the screen is open picks the recipe at 100,60, whose column 1 output is 14.
    pulsanti._handletouch(ba, 100, 60, 100, 60);
    assertEquals(14, risorse._recipes[pulsanti._pickedrecipe][1]); // the mason's stone block
    pulsanti._handlemode(ba, 130); // Back
    tapCell(bx + 3, by - 2);
    assertEquals(100, game._mode);
    // The recipe still picked belongs to the mason's group, so the bench queues nothing.
    pulsanti._handlemode(ba, 35);
    assertEquals(0, ordini._ordercount);
  }

  @Test
  public void aMoveWithoutMarkerIsRefused() throws Exception {
    game._selectedx = -1;
    game._selectedy = -1;
    // Button 11 with no marker shows the toast and gives the last starting unit no order; order
    // slot 1 stays at stato -1.
    pulsanti._handlestructures(ba, 11);
    assertEquals("No destination selected!", ShadowToast.getTextOfLatestToast());
    assertEquals(0, omino.getOrder(ba, omino.lastStartingUnit));
    assertEquals(-1, ordini.orders[1].stato);
    game._selectedx = bx;
    game._selectedy = by;
    // A move is queued while the marker is set; after the marker is cleared, the move is not
    // offered to unit 1 as a job.
    ordini._queuemove(ba, bx, by);
    game._selectedx = -1;
    assertEquals(0, ordini.findNearestJobOrder(ba, 1));
  }
}
