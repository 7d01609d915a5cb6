package b4a.minetime;

import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import org.robolectric.RuntimeEnvironment;

/** Starts the game the way a user does: main first, then the game Activity that main starts. */
public final class GameLauncher {
  private GameLauncher() {}

  /** The main Activity of the last start. */
  public static ActivityController<main> mainActivity;

  public static ActivityController<game> start() throws Exception {
    main._process_globals();
    main.processBA = null;
    return launch();
  }

  /** Starts main again in the same process, as a tap on the app's icon does. */
  public static ActivityController<game> launch() throws Exception {
    mainActivity = Robolectric.buildActivity(main.class).setup();
    ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
    Intent next = app.getNextStartedActivity();
    if (next == null || !next.getComponent().getClassName().equals(game.class.getName())) {
      throw new AssertionError("main did not start game: " + next);
    }
    return Robolectric.buildActivity(game.class, next).setup();
  }

  /** Runs n ticks of the game loop. */
  public static void ticks(int n) throws Exception {
    for (int i = 0; i < n; i++) {
      game._timer1_tick();
    }
  }
}
