package b4a.minetime;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Plays the game under Robolectric: starts main, runs -Dplay.ticks loop ticks, then the
 * -Dplay.actions ("tap:x,y;double:x,y;drag:x1,y1,x2,y2;ticks:n", screen pixels) through the game
 * view's touch entry, prints the state and saves the screen to target/play.png. Not a test: it runs
 * only when named (-Dtest=Play).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {
  @Test
  public void play() throws Exception {
    GameLauncher.start();
    GameLauncher.ticks(Integer.parseInt(System.getProperty("play.ticks", "50")));
    for (String action : System.getProperty("play.actions", "").split(";")) {
      if (action.isBlank()) continue;
      String[] kv = action.trim().split(":");
      String[] v = kv[1].split(",");
      int[] n = new int[v.length];
      for (int i = 0; i < v.length; i++) n[i] = Integer.parseInt(v[i].trim());
      switch (kv[0]) {
        case "tap": touch(n[0], n[1], n[0], n[1]); break;
        case "double":
          touch(n[0], n[1], n[0], n[1]);
          ShadowSystemClock.advanceBy(Duration.ofMillis(150));
          touch(n[0], n[1], n[0], n[1]);
          break;
        case "drag": touch(n[0], n[1], n[2], n[3]); break;
        case "ticks": GameLauncher.ticks(n[0]); break;
        default: throw new IllegalArgumentException("unknown action " + action);
      }
      // a button's action fires after its click delay; later taps must not count as double taps
      while (pulsanti._pendingdelay > 0) GameLauncher.ticks(1);
      System.out.println("after " + action.trim() + ": mode " + game._mode);
      ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }
    game._drawscreen();
    printState();
    File png = new File("target/play.png");
    try (FileOutputStream out = new FileOutputStream(png)) {
      game._screen.getObject().compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen: " + png.getAbsolutePath());
  }

  /** Down at (x1,y1), a move to (x2,y2) when it differs, and up there. */
  private static void touch(float x1, float y1, float x2, float y2) {
    long t = SystemClock.uptimeMillis();
    send(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
    if (x1 != x2 || y1 != y2) send(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
    send(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x2, y2, 0));
  }

  private static void send(MotionEvent e) {
    game._view.dispatchTouchEvent(e);
    e.recycle();
  }

  private static void printState() throws Exception {
    int marked = 0;
    for (int x = 0; x <= mappa.mapSize; x++) {
      for (int y = 0; y <= mappa.mapSize; y++) {
        if (mappa._mappa_marca[x][y] > 0) marked++;
      }
    }
    System.out.println("ticks " + game._tickcount + ", mode " + game._mode + ", view from "
        + game._scrollx + "," + game._scrolly + ", marker " + game._selectedx + ","
        + game._selectedy + ", marked cells " + marked);
    for (int k = 1; k <= omino.unitCount; k++) {
      int o = omino.getOrder(null, k);
      System.out.println("unit " + k + " at " + omino.getRow(null, k) + "," + omino.getCol(null, k)
          + " " + main._texts[omino.getSide(null, k) == 0 ? 163 : 146 + omino.getKind(null, k)] + " side " + omino.getSide(null, k)
          + " order " + o + (o > 0 ? " type " + ordini.orders[o].tipo : ""));
    }
    System.out.println("orders " + ordini._ordercount);
  }
}
