/*
 * Keeps every unit's state in static arrays indexed by unit number and runs the units turn by
 * turn. _process_globals allocates those arrays and must run before anything else, because they
 * all start as null. initConstants then picks a base area, clears the tables, builds the
 * experience thresholds, creates five starting units around the base, scatters resources and
 * prepares frame rectangles. Each call to runTurn applies the tiredness and hunger limits, which
 * can add rest or eat orders, and then either dispatches the unit's order through executeOrder,
 * gives it a guard order, or looks for a job. Every move made through setPosition keeps the map's
 * unit grid in step with columns 1 and 2 and marks the nearby cells visible.
 */
package b4a.minetime;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

/**
 * Unit state lives in static parallel arrays indexed by unit number. Numbers start at 1 because
 * row 0 is never handed out. The unitStats columns, as the accessors read them: 0 active, 1 and 2
 * row and column, 3 energy, 4 kind plus 200, 5 kind, 6 phase, 7 shield, 8 timer, 10 and 11 order
 * target, 12 energy maximum, 13 current order, 14 side, 15 food, 16 to 18 and 22 cooldown parts,
 * 19 tiredness, 20 attack, 21 hunger, 23 moveX, 24 priority.
 */
public class omino {
    /**
     * The one instance whose module fields the static methods use to reach game, map, order,
     * resource and path state.
     */
    private static omino mostCurrent = new omino();

    /**
     * Ten shorts per unit over 200 rows. This code reads and writes them only through getSlot and
     * setSlot, and initConstants zeroes rows 0 to 10.
     */
    public static short[][] slots = (short[][]) null;
    /**
     * 200 rows of 40 shorts, so any unit number used as a row must stay in 0..199. Every value is
     * cast to short when stored, so sums above 32767 wrap.
     */
    public static short[][] unitStats = (short[][]) null;
    /**
     * Highest unit number handed out. Loops run from 1 to this value, and units are never removed
     * here: column 0 only marks whether a unit is active.
     */
    public static int unitCount = 0;
    /**
     * Experience points per unit and slot, 15 slots each. addExperience sets them back to 0 on
     * every level-up.
     */
    public static short[][] _omini_exp = (short[][]) null;
    /**
     * Level per unit and slot. addExperience caps it at 12.
     */
    public static short[][] _omini_expliv = (short[][]) null;
    /**
     * Points a slot must exceed to leave each level, indexed by level. initConstants fills indexes
     * 1 to 18 with doubling values; index 0 is never written and stays 0.
     */
    public static int[] expThresholds = null;
    /**
     * Tiredness limit (100 after initConstants). Above it, an idle unit gets a rest order in
     * runTurn.
     */
    public static int _max_stanchezza = 0;
    /**
     * Hunger cap (50 after initConstants). runTurn clamps hunger to it and then looks for food.
     */
    public static int _max_fame = 0;
    /**
     * Number of the last unit made by initConstants, which is the unit the view is first centered
     * on.
     */
    public static int lastStartingUnit = 0;
    public static CanvasWrapper.BitmapWrapper fumeBitmap = null;
    /**
     * Holds 32 while initConstants builds the frame rectangles, then is overwritten with a size
     * scaled to the screen width.
     */
    public static int _lato_fum_x = 0;
    public static int _lato_fum_y = 0;
    /**
     * Eighty rectangles are allocated, and initConstants fills frames 0 to 20.
     */
    public static CanvasWrapper.RectWrapper[] fumeRects = null;
    /**
     * Unit whose kind selectKindAt changes.
     */
    public static int _omino_selezionato = 0;
    public static int _omino_follow = 0;
    /**
     * One flag per kind, set to 1 by createUnit. It has 20 entries, and initConstants clears
     * entries 0 to 6.
     */
    public static int[] _mestieri_coperti = null;
    /**
     * Number of kinds, 6 after initConstants. It bounds both selectKindAt and the experience reset
     * in createUnit.
     */
    public static int guildCount = 0;
    /**
     * Center of the starting area found by initConstants. findStartPointOmino and resetOmino place
     * units relative to it, and it stays 0 if no base point is found.
     */
    public static short baseX = 0;
    public static short baseY = 0;
    public Common __c = null;
    /**
     * Module references used by every static method through mostCurrent. They start as null here,
     * so they must be set on that instance before any method that uses them runs.
     */
    public main mainModule = null;
    public game gameModule = null;
    public ordini ordersModule = null;
    public risorse resourcesModule = null;
    public common commonModule = null;
    public pulsanti buttonsModule = null;
    public mappa mapModule = null;
    public help helpModule = null;
    public npc npcModule = null;
    public path pathModule = null;
    public inputoutput inputOutputModule = null;
    public about aboutModule = null;
    public dati dataModule = null;

    /**
     * Always throws, since this module has no instance object to hand out.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Adds points to one slot. Once the total passes the threshold for the current level, the
     * level goes up by one (capped at 12) and the points restart at 0, so any surplus is dropped
     * and each call gains at most one level. Example: a slot at level 2 has threshold
     * expThresholds[2] = 20, so 18 + 5 = 23 moves it to level 3 with 0 points. The cap also keeps
     * the threshold that is read (at most expThresholds[12] = 20480) within the range of the short
     * the points are stored in.
     */
    public static String addExperience(BA ba, int unitIndex, int slotIndex, int amount) throws Exception {
        short[] sArr = _omini_exp[unitIndex];
        sArr[slotIndex] = (short) (sArr[slotIndex] + amount);
        int levelIndex = _omini_expliv[unitIndex][slotIndex];
        if (_omini_exp[unitIndex][slotIndex] > expThresholds[levelIndex]) {
            short[] sArr2 = _omini_expliv[unitIndex];
            sArr2[slotIndex] = (short) (sArr2[slotIndex] + 1);
            if (_omini_expliv[unitIndex][slotIndex] > 12) {
                _omini_expliv[unitIndex][slotIndex] = 12;
            }
            _omini_exp[unitIndex][slotIndex] = 0;
        }
        return "";
    }

    /**
     * Amount may be negative, which lowers hunger. addHungerToAll calls this once per unit.
     */
    public static String addHunger(BA ba, int unitIndex, int amount) throws Exception {
        unitStats[unitIndex][21] = (short) (unitStats[unitIndex][21] + amount);
        return "";
    }

    /**
     * Appends a unit of kind unitIndex on side 2 with energy 4 out of 4 and no order, phase or
     * shield. It then sets a kind-based part of the cooldown, clears experience, places the unit
     * near the base and flags the kind as covered.
     */
    public static String createUnit(BA ba, int unitIndex, int guildType) throws Exception {
        unitCount++;
        unitStats[unitCount][0] = 1;
        unitStats[unitCount][3] = 4;
        unitStats[unitCount][5] = (short) unitIndex;
        unitStats[unitCount][4] = (short) (unitIndex + 200);
        unitStats[unitCount][12] = 4;
        unitStats[unitCount][6] = 0;
        unitStats[unitCount][7] = 0;
        unitStats[unitCount][13] = 0;
        unitStats[unitCount][14] = 2;
        // switchObjectToInt returns the position of the value in the list, so kind 1 gives case 0
        // and kind 6 gives case 5. Kind 2 gets 1, kind 6 gets 3 and kinds 1, 3, 4 and 5 get 2. Any
        // other kind leaves column 16 unchanged.
        switch (BA.switchObjectToInt(Integer.valueOf(unitIndex), 1, 2, 3, 4, 5, 6)) {
            case 0:
                unitStats[unitCount][16] = 2;
                break;
            case 1:
                unitStats[unitCount][16] = 1;
                break;
            case 2:
                unitStats[unitCount][16] = 2;
                break;
            case 3:
                unitStats[unitCount][16] = 2;
                break;
            case 4:
                unitStats[unitCount][16] = 2;
                break;
            case 5:
                unitStats[unitCount][16] = 3;
                break;
        }
        // Only slots 1 to guildCount are cleared. Slot 0 and slots above guildCount keep whatever
        // the row held before.
        int maxLoops = guildCount;
        int i = 1;
        while (i <= maxLoops) {
            _omini_expliv[unitCount][i] = 0;
            _omini_exp[unitCount][i] = 0;
            i += 0;
            i++;
        }
        // Accelerated mode replaces the kind-based value with 1, the smallest of the values set
        // above.
        if (mostCurrent.gameModule._acceleratedmode == 1) {
            unitStats[unitCount][16] = 1;
        }
        // Placement uses baseX and baseY, so initConstants must have chosen the base before units
        // are created.
        findStartPointOmino(ba, unitCount);
        // The array has 20 entries, so the kind passed in must be below 20.
        _mestieri_coperti[unitIndex] = 1;
        return "";
    }

    public static String addTiredness(BA ba, int unitIndex, int amount) throws Exception {
        // No upper clamp is applied here. For hunger, runTurn later cuts values over _max_fame
        // back to it.
        unitStats[unitIndex][19] = (short) (unitStats[unitIndex][19] + amount);
        return "";
    }

    /**
     * Covers every unit number from 1 to unitCount, including inactive units.
     */
    public static String addHungerToAll(BA ba, int amount) throws Exception {
        int maxLoops = unitCount;
        int i = 1;
        while (i <= maxLoops) {
            addHunger(ba, i, amount);
            i += 0;
            i++;
        }
        return "";
    }

    /**
     * Turns a screen y coordinate into a row of a vertical kind list. The list's top is at 20% of
     * the height minus 3% of the width, and each row is 12% of the width plus 10 dip tall. Example
     * on a 1000x1600 screen at density 1: top = 320 - 30 = 290 and row height = 120 + 10 = 130, so
     * y = 500 gives floor(210 / 130) + 1 = 2, which is kind 2. Values above the top give 0 or less
     * and are ignored.
     */
    public static String selectKindAt(BA ba, int y) throws Exception {
        double diffY = y - (Common.PerYToCurrent(20.0f, ba) - Common.PerXToCurrent(3.0f, ba));
        int index = (int) (Common.Floor(diffY / (Common.PerXToCurrent(12.0f, ba) + Common.DipToCurrent(10))) + 1.0d);
        if (index > 0 && index <= guildCount) {
            setKind(ba, _omino_selezionato, index);
        }
        return "";
    }

    /**
     * Passes the unit's stored coordinates, each plus one, on to centerView.
     */
    public static String centerOnUnit(BA ba, int unitIndex) throws Exception {
        centerView(ba, unitStats[unitIndex][1] + 1, unitStats[unitIndex][2] + 1);
        return "";
    }

    /**
     * Puts (row, col) in the middle of the view, then clamps the scroll origin to the range 1 to
     * mapSize minus the view size. Example with mapSize 100 and view width 20: row 5 gives -5,
     * raised to 1, and row 95 gives 85, cut to 80. The upper clamp is applied last, so it wins
     * when the map is smaller than the view.
     */
    public static String centerView(BA ba, int row, int col) throws Exception {
        mostCurrent.gameModule._scrollx = (int) (row - (mostCurrent.gameModule._viewwidth / 2.0d));
        mostCurrent.gameModule._scrolly = (int) (col - (mostCurrent.gameModule._viewheight / 2.0d));
        if (mostCurrent.gameModule._scrollx < 1) {
            mostCurrent.gameModule._scrollx = 1;
        }
        if (mostCurrent.gameModule._scrollx > mostCurrent.mapModule.mapSize - mostCurrent.gameModule._viewwidth) {
            mostCurrent.gameModule._scrollx = mostCurrent.mapModule.mapSize - mostCurrent.gameModule._viewwidth;
        }
        if (mostCurrent.gameModule._scrolly < 1) {
            mostCurrent.gameModule._scrolly = 1;
        }
        if (mostCurrent.gameModule._scrolly > mostCurrent.mapModule.mapSize - mostCurrent.gameModule._viewheight) {
            mostCurrent.gameModule._scrolly = mostCurrent.mapModule.mapSize - mostCurrent.gameModule._viewheight;
        }
        return "";
    }

    /**
     * Checks only active units other than unitIndex whose side is 0. Distance to (targetX,
     * targetY) is looked up in the common distance table by absolute x and y differences, so that
     * table must cover every difference that can arise. The result is the closest unit strictly
     * under maxDistance, or -1 if there is none. On ties the lower unit number is kept, because
     * the comparison is strict.
     */
    public static int findNearestEnemy(BA ba, int unitIndex, int targetX, int targetY, int maxDistance) throws Exception {
        int bestDist = 99999;
        int bestIndex = -1;
        Common.Log("Cerca ostile con maxD:" + BA.NumberToString(maxDistance));
        int maxLoops = unitCount;
        int i = 1;
        while (i <= maxLoops) {
            if (unitStats[i][0] == 1 && i != unitIndex && unitStats[i][14] == 0) {
                int distX = unitStats[i][1];
                int distY = unitStats[i][2];
                int dist = mostCurrent.commonModule._distancetable[Common.Abs(targetX - distX)][Common.Abs(targetY - distY)];
                if (dist < maxDistance && dist < bestDist) {
                    Common.Log("  Trovato ostile a dist " + BA.NumberToString(dist));
                    bestIndex = i;
                    bestDist = dist;
                }
            }
            i += 0;
            i++;
        }
        return bestIndex;
    }

    /**
     * Like createUnit, except that the side comes from guildType and the base cooldown is 1 (6 in
     * accelerated mode). The unit is placed at a random cell anywhere on the map and its timer is
     * set to column 22 plus 10. Experience and the kind flags are left untouched.
     */
    public static String spawnUnit(BA ba, int unitIndex, int guildType) throws Exception {
        unitCount++;
        unitStats[unitCount][0] = 1;
        unitStats[unitCount][3] = 4;
        unitStats[unitCount][5] = (short) unitIndex;
        unitStats[unitCount][4] = (short) (unitIndex + 200);
        unitStats[unitCount][12] = 4;
        unitStats[unitCount][6] = 0;
        unitStats[unitCount][7] = 0;
        unitStats[unitCount][13] = 0;
        unitStats[unitCount][14] = (short) guildType;
        unitStats[unitCount][16] = 1;
        if (mostCurrent.gameModule._acceleratedmode == 1) {
            unitStats[unitCount][16] = 6;
        }
        placeRandomly(ba, unitCount);
        setTimer(ba, unitCount, 10);
        return "";
    }

    /**
     * Returns the counter in column 17 before lowering it by one. When the counter is below 1, it
     * returns 0 and reloads the counter with the sum of columns 16, 18 and 22. Example with a sum
     * of 3: the calls return 0, 3, 2, 1, 0, and so on, so 0 comes back once every sum + 1 calls.
     */
    public static int tickCooldown(BA ba, int unitIndex) throws Exception {
        int timerValue = unitStats[unitIndex][17];
        if (timerValue < 1) {
            timerValue = 0;
            short totalCooldown = unitStats[unitIndex][16];
            unitStats[unitIndex][17] = (short) (totalCooldown + unitStats[unitIndex][18] + unitStats[unitIndex][22]);
        } else {
            unitStats[unitIndex][17] = (short) (unitStats[unitIndex][17] - 1);
        }
        return timerValue;
    }

    /**
     * Energy is floored at 0. restoreEnergy refills it from column 12.
     */
    public static String reduceEnergy(BA ba, int unitIndex, int amount) throws Exception {
        unitStats[unitIndex][3] = (short) (unitStats[unitIndex][3] - amount);
        if (unitStats[unitIndex][3] < 0) {
            unitStats[unitIndex][3] = 0;
        }
        return "";
    }

    /**
     * Returns the new value. There is no floor, so the timer keeps going below zero if callers
     * keep calling.
     */
    public static int decrementTimer(BA ba, int unitIndex) throws Exception {
        unitStats[unitIndex][8] = (short) (unitStats[unitIndex][8] - 1);
        return unitStats[unitIndex][8];
    }

    /**
     * The position of the order's tipo in this list picks the case, so case numbers differ from
     * the order types. For example, type 10 is case 8, type 30 is case 21 and type 222 is case 31.
     * Types 1 and 5 both run the move order, types 2 and 3 both run runOrderType2, and a type not
     * in the list does nothing.
     */
    public static String executeOrder(BA ba, int unitIndex, int orderIndex) throws Exception {
        switch (BA.switchObjectToInt(mostCurrent.ordersModule.orders[orderIndex].tipo, 1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 30, 31, 32, 33, 34, 60, 61, 101, 102, 201, 222)) {
            case 0:
                mostCurrent.ordersModule.runMoveOrder(ba, unitIndex, 0);
                break;
            case 1:
                mostCurrent.ordersModule.runOrderType2(ba, unitIndex, 1);
                break;
            case 2:
                mostCurrent.ordersModule.runOrderType2(ba, unitIndex, 1);
                break;
            case 3:
                mostCurrent.ordersModule.runOrderType4(ba, unitIndex, 0);
                break;
            case 4:
                mostCurrent.ordersModule.runMoveOrder(ba, unitIndex, 0);
                break;
            case 5:
                mostCurrent.ordersModule.runOrderType6(ba, unitIndex, 3);
                break;
            case 6:
                mostCurrent.ordersModule.runOrderType7(ba, unitIndex, 0);
                break;
            case 7:
                mostCurrent.ordersModule.runOrderType8(ba, unitIndex, 3);
                break;
            case 8:
                mostCurrent.ordersModule.runOrderType10(ba, unitIndex, 4);
                break;
            // Cases 9 to 20 cover types 11 to 22. Types 11 to 14 and 18 use a work order with 3
            // and 5, types 15 and 16 use 3 and 17, and type 21 uses 2 and 5. Types 17, 19, 20 and
            // 22 are production orders, each with its own arguments.
            case 9:
                mostCurrent.ordersModule.runWorkOrder(ba, unitIndex, 3, 5);
                break;
            case 10:
                mostCurrent.ordersModule.runWorkOrder(ba, unitIndex, 3, 5);
                break;
            case 11:
                mostCurrent.ordersModule.runWorkOrder(ba, unitIndex, 3, 5);
                break;
            case 12:
                mostCurrent.ordersModule.runWorkOrder(ba, unitIndex, 3, 5);
                break;
            case 13:
                mostCurrent.ordersModule.runWorkOrder(ba, unitIndex, 3, 17);
                break;
            case 14:
                mostCurrent.ordersModule.runWorkOrder(ba, unitIndex, 3, 17);
                break;
            case 15:
                mostCurrent.ordersModule.runProductionOrder(ba, unitIndex, 14, 40, 67, 3);
                break;
            case 16:
                mostCurrent.ordersModule.runWorkOrder(ba, unitIndex, 3, 5);
                break;
            case 17:
                mostCurrent.ordersModule.runProductionOrder(ba, unitIndex, 3, 40, 68, 2);
                break;
            case 18:
                mostCurrent.ordersModule.runProductionOrder(ba, unitIndex, 17, 40, 69, 1);
                break;
            case 19:
                mostCurrent.ordersModule.runWorkOrder(ba, unitIndex, 2, 5);
                break;
            case 20:
                mostCurrent.ordersModule.runProductionOrder(ba, unitIndex, 20, 50, 72, 3);
                break;
            // Types 30 to 34 share one handler and differ only in the argument passed: 3, 5, 2, 1
            // and 2.
            case 21:
                mostCurrent.ordersModule.runOrderTypes30To34(ba, unitIndex, 3);
                break;
            case 22:
                mostCurrent.ordersModule.runOrderTypes30To34(ba, unitIndex, 5);
                break;
            case 23:
                mostCurrent.ordersModule.runOrderTypes30To34(ba, unitIndex, 2);
                break;
            case 24:
                mostCurrent.ordersModule.runOrderTypes30To34(ba, unitIndex, 1);
                break;
            case 25:
                mostCurrent.ordersModule.runOrderTypes30To34(ba, unitIndex, 2);
                break;
            // Types 60 and 61 are the two that assignGuardOrder creates, and each has its own
            // handler.
            case 26:
                mostCurrent.ordersModule.runOrderType60(ba, unitIndex);
                break;
            case 27:
                mostCurrent.ordersModule.runGuardOrder(ba, unitIndex);
                break;
            // Types 101 and 102 are the rest and eat orders that runTurn creates when tiredness or
            // hunger is over its limit.
            case 28:
                mostCurrent.ordersModule.runRestOrder(ba, unitIndex);
                break;
            case 29:
                mostCurrent.ordersModule.runEatOrder(ba, unitIndex);
                break;
            case 30:
                mostCurrent.ordersModule.runOrderType201(ba, unitIndex);
                break;
            case 31:
                mostCurrent.ordersModule.runOrderType222(ba, unitIndex);
                break;
        }
        return "";
    }

    public static String runTurn(BA ba) throws Exception {
        // The upper bound is read once, so units added during this loop are not processed until
        // the next turn.
        int maxLoops = unitCount;
        int i = 1;
        while (i <= maxLoops) {
            // A unit at (0,0), where findStartPointOmino puts it after 5000 failed tries, is moved
            // next to the base by resetOmino.
            if (unitStats[i][1] < 1 && unitStats[i][2] < 1) {
                resetOmino(ba, i);
            }
            int hasJob = getOrder(ba, i);
            // hasJob is read once, before either branch. When tiredness and hunger are both over
            // their limits, both branches run and the eat order from the second replaces the rest
            // order from the first.
            if (getTiredness(ba, i) > _max_stanchezza && hasJob == 0) {
                // The rest order is made at the unit's own cell. A result of 0 or less means no
                // order was added, and the unit stays without one.
                int newOrderIndex = mostCurrent.ordersModule._add_ordine(ba, getRow(ba, i), getCol(ba, i), 101, 10);
                if (newOrderIndex > 0) {
                    mostCurrent.ordersModule.markOrderTaken(ba, newOrderIndex);
                    assignOrder(ba, i, newOrderIndex);
                }
            }
            // Food is looked for as resource 18 first and resource 10 second. The unit's food
            // records which resource was chosen.
            if (getHunger(ba, i) > _max_fame) {
                // Hunger is cut to the cap before the food search, so after this turn it never
                // stays above _max_fame.
                setHunger(ba, i, _max_fame);
                if (hasJob == 0) {
                    int targetOrder = mostCurrent.resourcesModule.findResource(ba, 18, getRow(ba, i), getCol(ba, i));
                    if (targetOrder == 0) {
                        targetOrder = mostCurrent.resourcesModule.findResource(ba, 10, getRow(ba, i), getCol(ba, i));
                    }
                    if (targetOrder > 0) {
                        // The resource is reserved and its number kept as the unit's food, so that
                        // resetUnit can release it later. If the eat order is not added, the
                        // reservation and the food value stay in place.
                        mostCurrent.resourcesModule.reserveResource(ba, targetOrder);
                        setFood(ba, i, targetOrder);
                        int moveOrder = mostCurrent.ordersModule._add_ordine(ba, getRow(ba, i), getCol(ba, i), 102, 12);
                        if (moveOrder > 0) {
                            mostCurrent.ordersModule.markOrderTaken(ba, moveOrder);
                            assignOrder(ba, i, moveOrder);
                        }
                    }
                }
            }
            // The order is read again because the checks above may have just assigned one.
            // Inactive units skip this step but still went through the tiredness and hunger
            // handling.
            if (unitStats[i][0] == 1) {
                int orderIndex = getOrder(ba, i);
                if (orderIndex > 0) {
                    executeOrder(ba, i, orderIndex);
                } else if (getKind(ba, i) == 6) {
                    assignGuardOrder(ba, i);
                } else {
                    seekJob(ba, i);
                }
            }
            i++;
        }
        return "";
    }

    public static int getSide(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][14];
    }

    public static int getPriority(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][24];
    }

    public static int getPhase(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][6];
    }

    /**
     * Reads the separate slots table, not unitStats.
     */
    public static int getSlot(BA ba, int unitIndex, int slotIndex) throws Exception {
        return slots[unitIndex][slotIndex];
    }

    public static int getTargetX(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][10];
    }

    public static int getTargetY(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][11];
    }

    public static int getHunger(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][21];
    }

    public static int getAttack(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][20];
    }

    /**
     * Level of one slot, from 0 up to the cap of 12 set in addExperience.
     */
    public static int getExpLevel(BA ba, int unitIndex, int slotIndex) throws Exception {
        return _omini_expliv[unitIndex][slotIndex];
    }

    public static int getKind(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][5];
    }

    public static int getOrder(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][13];
    }

    public static int getEnergy(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][3];
    }

    public static int getFood(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][15];
    }

    public static int getTimer(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][8];
    }

    public static int getShield(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][7];
    }

    public static int getTiredness(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][19];
    }

    public static int isActive(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][0];
    }

    /**
     * Column 4 holds kind + 200, which setKind, createUnit and spawnUnit all keep in step with
     * column 5.
     */
    public static int getIcon(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][4];
    }

    /**
     * Reads the same column as getKind.
     */
    public static int getKindIndex(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][5];
    }

    public static int getMoveX(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][23];
    }

    public static int getRow(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][1];
    }

    public static int getCol(BA ba, int unitIndex) throws Exception {
        return unitStats[unitIndex][2];
    }

    public static String initConstants(BA ba) throws Exception {
        int tries = 0;
        boolean found = false;
        BA.NumberToString(15);
        // Looks for a base point whose surrounding 17x17 area is entirely of tile type 3
        while (!found) {
            tries++;
            // The offset of 15 keeps the candidate well clear of the low map edges, farther than
            // the 8 cells the area check reaches.
            int candidateX = 15 + mostCurrent.commonModule._randomint(ba, mostCurrent.mapModule.mapSize - 31);
            int candidateY = 15 + mostCurrent.commonModule._randomint(ba, mostCurrent.mapModule.mapSize - 31);
            if (mostCurrent.mapModule._gettipo(ba, candidateX, candidateY) == 3) {
                boolean spaceFree = true;
                int startX = candidateX - 8;
                int endX = candidateX + 8;
                while (startX <= endX) {
                    int startY = candidateY - 8;
                    int endY = candidateY + 8;
                    while (startY <= endY) {
                        // The scan carries on over the whole area after a mismatch; only the final
                        // flag is used.
                        if (mostCurrent.mapModule._gettipo(ba, startX, startY) != 3) {
                            spaceFree = false;
                        }
                        startY += 0;
                        startY++;
                    }
                    startX += 0;
                    startX++;
                }
                if (spaceFree) {
                    baseX = (short) candidateX;
                    baseY = (short) candidateY;
                    found = true;
                }
            }
            // After 5000 tries the search stops and baseX and baseY keep their earlier values,
            // which are 0 after _process_globals, so the starting units are then placed around
            // that point.
            if (tries > 5000) {
                found = true;
                Common.Log("Attenzione: non trovato punto base iniziale");
            }
        }
        // unitCount is set to 10 here only to bound the clearing of rows 0 to 10. It goes back to
        // 0 before any unit is created, and rows above 10 keep their contents.
        unitCount = 10;
        int maxLoops = unitCount;
        int i = 0;
        while (i <= maxLoops) {
            for (int j = 0; j <= 39; j += 0, j++) {
                unitStats[i][j] = 0;
            }
            for (int j = 0; j <= 9; j += 0, j++) {
                slots[i][j] = 0;
            }
            i += 0;
            i++;
        }
        guildCount = 6;
        int maxGuilds = guildCount;
        int guild = 0;
        while (guild <= maxGuilds) {
            _mestieri_coperti[guild] = 0;
            guild += 0;
            guild++;
        }
        // The loop starts by doubling, so expThresholds[1] ends as 10, not 5, and index 18 ends as
        // 1310720. Because index 0 is never written and stays 0, a slot at level 0 goes up on any
        // positive experience.
        int threshold = 5;
        expThresholds[1] = 5;
        int level = 1;
        while (level <= 18) {
            threshold *= 2;
            expThresholds[level] = threshold;
            level += 0;
            level++;
        }
        unitCount = 0;
        // Creates units 1 to 5, one of each kind from 1 to 5, each placed near the base.
        createUnit(ba, 1, 5);
        createUnit(ba, 2, 5);
        createUnit(ba, 3, 5);
        createUnit(ba, 4, 5);
        createUnit(ba, 5, 5);
        // lastStartingUnit takes the last unit number, 5, and the view centers on that unit. Resources
        // are then placed around unit 1.
        lastStartingUnit = unitCount;
        centerOnUnit(ba, lastStartingUnit);
        // Resources are placed around unit 1: four of type 10, six of type 5, six of type 21, four
        // of type 22, four of type 19 and two of type 3. Type 10 is one of the two types runTurn
        // searches for when a unit is hungry.
        int k = 1;
        while (k <= 4) {
            mostCurrent.resourcesModule.placeResourceNearby(ba, getRow(ba, 1), getCol(ba, 1), 10);
            k += 0;
            k++;
        }
        k = 1;
        while (k <= 6) {
            mostCurrent.resourcesModule.placeResourceNearby(ba, getRow(ba, 1), getCol(ba, 1), 5);
            k += 0;
            k++;
        }
        k = 1;
        while (k <= 6) {
            mostCurrent.resourcesModule.placeResourceNearby(ba, getRow(ba, 1), getCol(ba, 1), 21);
            k += 0;
            k++;
        }
        k = 1;
        while (k <= 4) {
            mostCurrent.resourcesModule.placeResourceNearby(ba, getRow(ba, 1), getCol(ba, 1), 22);
            k += 0;
            k++;
        }
        k = 1;
        while (k <= 4) {
            mostCurrent.resourcesModule.placeResourceNearby(ba, getRow(ba, 1), getCol(ba, 1), 19);
            k += 0;
            k++;
        }
        k = 1;
        while (k <= 2) {
            mostCurrent.resourcesModule.placeResourceNearby(ba, getRow(ba, 1), getCol(ba, 1), 3);
            k += 0;
            k++;
        }
        _max_stanchezza = 100;
        _max_fame = 50;
        _lato_fum_x = 32;
        _lato_fum_y = 32;
        // Source rectangles of the frames in an 8-column sheet, with 1 pixel spacing
        int frame = 0;
        while (frame <= 20) {
            // Example: frame 9 is in column 1 and row 1, so left = 1*33 + 1 = 34, top = 34, and
            // the rectangle runs to (66, 66). Frames 0 to 20 fill three rows of the sheet.
            int col = frame % 8;
            int row = (int) Common.Floor(((double) frame) / 8.0d);
            int left = (col * (_lato_fum_x + 1)) + 1;
            int top = (row * (_lato_fum_y + 1)) + 1;
            fumeRects[frame].Initialize(left, top, _lato_fum_x + left, _lato_fum_y + top);
            frame += 0;
            frame++;
        }
        // The source size of 32 has already been used for the rectangles. The value is now
        // rescaled to 32 pixels per 320 of screen width, for example 108 on a screen 1080 pixels
        // wide. Both sides use the width.
        _lato_fum_x = (int) (Common.PerXToCurrent(100.0f, ba) * 32 / 320.0);
        _lato_fum_y = (int) (Common.PerXToCurrent(100.0f, ba) * 32 / 320.0);
        return "";
    }

    /**
     * A relative move through setPosition. It checks neither bounds nor whether the target cell is
     * occupied.
     */
    public static String moveStep(BA ba, int unitIndex, int deltaX, int deltaY) throws Exception {
        setPosition(ba, unitIndex, getRow(ba, unitIndex) + deltaX, getCol(ba, unitIndex) + deltaY, "MuovePasso()");
        return "";
    }

    /**
     * Route entries are used from index _stepcount down to 0, so the step taken first is the one
     * stored at the highest index.
     */
    public static int moveAlongPath(BA ba, int unitIndex) throws Exception {
        short step = mostCurrent.pathModule._stepcount[unitIndex];
        int retVal = 0;
        // The step count goes down toward -1. The method returns 1 when the path is used up and 0
        // after a step.
        if (step < 0) {
            retVal = 1;
        } else {
            short nextX = mostCurrent.pathModule._routex[unitIndex][step];
            // The second coordinate is taken from _routey at the same step.
            setPosition(ba, unitIndex, nextX, mostCurrent.pathModule._routey[unitIndex][step], "MuoveToPath()");
            mostCurrent.pathModule._stepcount[unitIndex] = (short) (mostCurrent.pathModule._stepcount[unitIndex] - 1);
        }
        return retVal;
    }

    /**
     * Clears the order, phase, shield, column 18 and moveX. assignOrder with 0 still reads
     * orders[0].tipo, so that entry must exist.
     */
    public static String resetUnit(BA ba, int unitIndex) throws Exception {
        assignOrder(ba, unitIndex, 0);
        setPhase(ba, unitIndex, 0);
        setShield(ba, unitIndex, 0);
        setFrequency(ba, unitIndex, 0);
        setMoveX(ba, unitIndex, 0);
        // The food is read before it is cleared so that the resource it names is released.
        int food = getFood(ba, unitIndex);
        mostCurrent.resourcesModule.releaseResource(ba, food);
        setFood(ba, unitIndex, 0);
        return "";
    }

    /**
     * Allocates room for 200 units: 10 slots, 40 stat columns and 15 experience slots each. It
     * also allocates 20 thresholds, 80 rectangles and 20 kind flags. Every other method indexes
     * these arrays, so this must run first.
     */
    public static String _process_globals() throws Exception {
        slots = new short[200][];
        int slotsLength = slots.length;
        for (int k = 0; k < slotsLength; k++) {
            slots[k] = new short[10];
        }
        unitStats = new short[200][];
        int statsLength = unitStats.length;
        for (int k = 0; k < statsLength; k++) {
            unitStats[k] = new short[40];
        }
        unitCount = 0;
        _omini_exp = new short[200][];
        int expLength = _omini_exp.length;
        for (int k = 0; k < expLength; k++) {
            _omini_exp[k] = new short[15];
        }
        _omini_expliv = new short[200][];
        int expLevelLength = _omini_expliv.length;
        for (int k = 0; k < expLevelLength; k++) {
            _omini_expliv[k] = new short[15];
        }
        expThresholds = new int[20];
        _max_stanchezza = 0;
        _max_fame = 0;
        lastStartingUnit = 0;
        fumeBitmap = new CanvasWrapper.BitmapWrapper();
        _lato_fum_x = 0;
        _lato_fum_y = 0;
        fumeRects = new CanvasWrapper.RectWrapper[80];
        int rectsLength = fumeRects.length;
        for (int k = 0; k < rectsLength; k++) {
            fumeRects[k] = new CanvasWrapper.RectWrapper();
        }
        _omino_selezionato = 0;
        _omino_follow = 0;
        _mestieri_coperti = new int[20];
        guildCount = 0;
        baseX = 0;
        baseY = 0;
        return "";
    }

    /**
     * Tries random cells near the base that are tile type 3 and hold no unit, so starting units do
     * not share a cell. After 5000 misses it sets the unit at (0,0), and runTurn later moves it
     * with resetOmino.
     */
    public static String findStartPointOmino(BA ba, int unitIndex) throws Exception {
        int tries = 0;
        boolean found = false;
        while (!found) {
            tries++;
            int candidateX = baseX + mostCurrent.commonModule._randomint(ba, 8) - 4;
            int candidateY = baseY + mostCurrent.commonModule._randomint(ba, 8) - 4;
            if (mostCurrent.mapModule._gettipo(ba, candidateX, candidateY) == 3 && mostCurrent.mapModule._mappa_omini[candidateX][candidateY] == 0) {
                setPosition(ba, unitIndex, candidateX, candidateY, "PuntoIniziale()");
                found = true;
            }
            if (tries > 5000) {
                setPosition(ba, unitIndex, 0, 0, "PuntoIniziale()");
                Common.Log("Attenzione: non trovato punto iniziale per " + BA.NumberToString(unitIndex));
                found = true;
            }
        }
        return "";
    }

    /**
     * Walks along column baseX from baseY + 1 upward, one cell per try, and takes the first cell
     * with no unit in it; the tile type is not checked. The loop ends only when it finds a free
     * cell.
     */
    public static String resetOmino(BA ba, int unitIndex) throws Exception {
        int attempts = 0;
        boolean placed = false;
        while (!placed) {
            attempts++;
            int occupantIndex = mostCurrent.mapModule._getomino(ba, baseX, baseY + attempts);
            if (occupantIndex == 0) {
                placed = true;
                setPosition(ba, unitIndex, baseX, baseY + attempts, "Reset");
                Common.Log("ResetOmino() " + BA.NumberToString(unitIndex) + " in " + BA.NumberToString(baseX) + "/" + BA.NumberToString(baseY + attempts));
            }
        }
        return "";
    }

    public static String restoreEnergy(BA ba, int unitIndex) throws Exception {
        unitStats[unitIndex][3] = unitStats[unitIndex][12];
        return "";
    }

    /**
     * The chosen job order is marked taken, so no other unit picks it up. With no job found, the
     * unit makes one random step when _randomint(ba, 100) returns less than 10.
     */
    public static String seekJob(BA ba, int unitIndex) throws Exception {
        int orderIndex = mostCurrent.ordersModule.findNearestJobOrder(ba, unitIndex);
        if (orderIndex > 0) {
            mostCurrent.ordersModule.markOrderTaken(ba, orderIndex);
            assignOrder(ba, unitIndex, orderIndex);
        } else if (mostCurrent.commonModule._randomint(ba, 100) < 10) {
            moveOminoRandomly(ba, unitIndex);
        }
        return "";
    }

    /**
     * A direct order at (0,0) for this unit: type 60 when its priority is 0, type 61 for any other
     * priority.
     */
    public static String assignGuardOrder(BA ba, int unitIndex) throws Exception {
        if (getPriority(ba, unitIndex) == 0) {
            mostCurrent.ordersModule._add_ordinediretto(ba, unitIndex, 0, 0, 60);
        } else {
            Common.Log("Assegna ordine guardia");
            mostCurrent.ordersModule._add_ordinediretto(ba, unitIndex, 0, 0, 61);
        }
        return "";
    }

    public static String setPriority(BA ba, int unitIndex, int priority) throws Exception {
        unitStats[unitIndex][24] = (short) priority;
        return "";
    }

    public static String setPhase(BA ba, int unitIndex, int phase) throws Exception {
        unitStats[unitIndex][6] = (short) phase;
        return "";
    }

    public static String setSlot(BA ba, int unitIndex, int slotIndex, int value) throws Exception {
        slots[unitIndex][slotIndex] = (short) value;
        return "";
    }

    public static String setTargetX(BA ba, int unitIndex, int posX) throws Exception {
        unitStats[unitIndex][10] = (short) posX;
        return "";
    }

    public static String setTargetY(BA ba, int unitIndex, int posY) throws Exception {
        unitStats[unitIndex][11] = (short) posY;
        return "";
    }

    public static String setHunger(BA ba, int unitIndex, int hunger) throws Exception {
        unitStats[unitIndex][21] = (short) hunger;
        return "";
    }

    public static String setAttack(BA ba, int unitIndex, int speedValue) throws Exception {
        unitStats[unitIndex][20] = (short) speedValue;
        return "";
    }

    /**
     * Also updates column 4 so that it stays at kind + 200.
     */
    public static String setKind(BA ba, int unitIndex, int kindIndex) throws Exception {
        unitStats[unitIndex][5] = (short) kindIndex;
        unitStats[unitIndex][4] = (short) (kindIndex + 200);
        return "";
    }

    /**
     * Clears phase and shield first. For order types 1 and 2, the target is taken from the map
     * cell currently selected in the game module, and both coordinates must be above -1. If no
     * cell is selected, a toast is shown and column 13 is not written. Other types copy the target
     * from the order's own x and y.
     */
    public static String assignOrder(BA ba, int unitIndex, int orderIndex) throws Exception {
        setPhase(ba, unitIndex, 0);
        setShield(ba, unitIndex, 0);
        int tipo = mostCurrent.ordersModule.orders[orderIndex].tipo;
        // Index 0 clears the order here. orders[0].tipo is still read above, so the branches below
        // still run for entry 0; for a type other than 1 or 2 they store 0 again and copy
        // orders[0].x and orders[0].y into the target.
        if (orderIndex == 0) {
            unitStats[unitIndex][13] = 0;
        }
        if (tipo == 1) {
            if (mostCurrent.gameModule._selectedx > -1) {
                if (mostCurrent.gameModule._selectedy > -1) {
                    unitStats[unitIndex][13] = (short) orderIndex;
                    unitStats[unitIndex][10] = (short) mostCurrent.gameModule._selectedx;
                    unitStats[unitIndex][11] = (short) mostCurrent.gameModule._selectedy;
                    return "";
                }
            }
            mostCurrent.commonModule._showtoastinfo(ba, 0, "No destination selected!");
        } else if (tipo == 2) {
            if (mostCurrent.gameModule._selectedx > -1) {
                if (mostCurrent.gameModule._selectedy > -1) {
                    unitStats[unitIndex][13] = (short) orderIndex;
                    unitStats[unitIndex][10] = (short) mostCurrent.gameModule._selectedx;
                    unitStats[unitIndex][11] = (short) mostCurrent.gameModule._selectedy;
                    return "";
                }
            }
            mostCurrent.commonModule._showtoastinfo(ba, 0, "No destination selected!");
        } else {
            unitStats[unitIndex][13] = (short) orderIndex;
            unitStats[unitIndex][10] = (short) mostCurrent.ordersModule.orders[orderIndex].x;
            unitStats[unitIndex][11] = (short) mostCurrent.ordersModule.orders[orderIndex].y;
        }
        return "";
    }

    /**
     * The old cell is cleared before the new one is written, so the grid holds the unit in just
     * one cell. The new cell is not checked, so any unit already recorded there is overwritten in
     * the grid.
     */
    public static String setPosition(BA ba, int unitIndex, int x, int y, String caller) throws Exception {
        mostCurrent.mapModule._mappa_omini[unitStats[unitIndex][1]][unitStats[unitIndex][2]] = 0;
        unitStats[unitIndex][1] = (short) x;
        unitStats[unitIndex][2] = (short) y;
        mostCurrent.mapModule._mappa_omini[x][y] = (short) unitIndex;
        // Updates the 3x3 area around the new position
        int endX = x + 1;
        for (int cellX = x - 1; cellX <= endX; cellX++) {
            int endY = y + 1;
            for (int cellY = y - 1; cellY <= endY; cellY++) {
                // Negative cells are only logged, together with the caller's name, and are not
                // marked visible.
                if (cellX >= 0 && cellY >= 0) {
                    mostCurrent.mapModule._setvisibile(ba, cellX, cellY, 2);
                } else {
                    Common.Log("SetPosition(), errore con  x:" + BA.NumberToString(cellX) + " y:" + BA.NumberToString(cellY) + " proviene da " + caller);
                }
            }
        }
        return "";
    }

    public static String setFood(BA ba, int unitIndex, int food) throws Exception {
        unitStats[unitIndex][15] = (short) food;
        return "";
    }

    /**
     * The timer becomes offsetTime plus column 22, the same column that tickCooldown adds when it
     * reloads.
     */
    public static String setTimer(BA ba, int unitIndex, int offsetTime) throws Exception {
        unitStats[unitIndex][8] = (short) (unitStats[unitIndex][22] + offsetTime);
        return "";
    }

    /**
     * Column 18 is one of the three parts that tickCooldown adds up on reload.
     */
    public static String setFrequency(BA ba, int unitIndex, int freq) throws Exception {
        unitStats[unitIndex][18] = (short) freq;
        return "";
    }

    public static String setShield(BA ba, int unitIndex, int shield) throws Exception {
        unitStats[unitIndex][7] = (short) shield;
        return "";
    }

    public static String setTiredness(BA ba, int unitIndex, int tiredness) throws Exception {
        unitStats[unitIndex][19] = (short) tiredness;
        return "";
    }

    public static String setActive(BA ba, int unitIndex, int active) throws Exception {
        unitStats[unitIndex][0] = (short) active;
        return "";
    }

    public static String setMoveX(BA ba, int unitIndex, int moveX) throws Exception {
        unitStats[unitIndex][23] = (short) moveX;
        return "";
    }

    public static String setRow(BA ba, int unitIndex, int row) throws Exception {
        unitStats[unitIndex][1] = (short) row;
        return "";
    }

    public static String setCol(BA ba, int unitIndex, int col) throws Exception {
        unitStats[unitIndex][2] = (short) col;
        return "";
    }

    /**
     * Each coordinate changes by _randomint(ba, 3) - 1. The step is taken only if the cell is on
     * the map, holds no unit and has a move cost under 90 for the unit's side.
     */
    public static String moveOminoRandomly(BA ba, int unitIndex) throws Exception {
        int nextX = getRow(ba, unitIndex) + mostCurrent.commonModule._randomint(ba, 3) - 1;
        int nextY = getCol(ba, unitIndex) + mostCurrent.commonModule._randomint(ba, 3) - 1;
        if (nextX >= 0 && nextY >= 0 && nextX <= mostCurrent.mapModule.mapSize && nextY <= mostCurrent.mapModule.mapSize) {
            int side = getSide(ba, unitIndex);
            if (mostCurrent.mapModule._mappa_omini[nextX][nextY] == 0 && mostCurrent.mapModule._getmovecost(ba, nextX, nextY, side) < 90) {
                setPosition(ba, unitIndex, nextX, nextY, "SiSposta()");
            }
        }
        return "";
    }

    /**
     * Picks cells with an offset of 10% of mapSize plus a random value below 80% of it, so with
     * mapSize 100 the offset is 10 and the random range is 80. A cell qualifies when it has no
     * unit, a tile type above 2 and a _mappa_tiles_altro value of 0, and the loop repeats until
     * one does. It writes the grid and coordinates directly, without setPosition, so the old cell
     * is not cleared and no visibility is updated.
     */
    public static String placeRandomly(BA ba, int unitIndex) throws Exception {
        boolean placed = false;
        while (!placed) {
            int spawnX = mostCurrent.commonModule._randomint(ba, (int) (mostCurrent.mapModule.mapSize * 0.8d)) + (int) (mostCurrent.mapModule.mapSize * 0.1d);
            int spawnY = mostCurrent.commonModule._randomint(ba, (int) (mostCurrent.mapModule.mapSize * 0.8d)) + (int) (mostCurrent.mapModule.mapSize * 0.1d);
            if (mostCurrent.mapModule._mappa_omini[spawnX][spawnY] == 0 && mostCurrent.mapModule._mappa_tipo_tiles[spawnX][spawnY] > 2 && mostCurrent.mapModule._mappa_tiles_altro[spawnX][spawnY] == 0) {
                unitStats[unitIndex][1] = (short) spawnX;
                unitStats[unitIndex][2] = (short) spawnY;
                mostCurrent.mapModule._mappa_omini[spawnX][spawnY] = (short) unitIndex;
                placed = true;
            }
        }
        return "";
    }
}
