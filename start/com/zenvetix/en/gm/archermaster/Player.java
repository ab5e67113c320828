package com.zenvetix.en.gm.archermaster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.zenvetix.andengine.WSWAndEngineActivity;
import com.zenvetix.andengine.entity.BaseEntity;
import com.zenvetix.andengine.entity.Button;
import com.zenvetix.andengine.entity.PushButton;
import com.zenvetix.andengine.scene.SceneBase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTelephonyManager;

import standin.StandInServer;

/**
 * The game on a phone under Robolectric, and what a player does to it: wait, tap, drag, tilt,
 * press Back, press a dialog's button, switch the network, leave and come back, and on the
 * more-apps screen click a view. Used by Start and by the tests.
 */
public class Player {
	public final ActivityController<ArcherMasterActivity> game;
	public ActivityController<? extends Activity> other;
	public final List<Intent> started = new ArrayList<Intent>();

	private Player(ActivityController<ArcherMasterActivity> pGame) {
		game = pGame;
	}

	/** Starts the stand-in server, then the game on a phone with an accelerometer and the phone-state permission. */
	public static Player launch() throws Exception {
		StandInServer.start(8080);
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE))
				.addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<ArcherMasterActivity> game = Robolectric.buildActivity(ArcherMasterActivity.class).create();
		ShadowTelephonyManager telephony = shadowOf((TelephonyManager) game.get().getSystemService(Context.TELEPHONY_SERVICE));
		telephony.setReadPhoneStatePermission(true);
		telephony.setDeviceId("phone-" + SystemClock.uptimeMillis());
		game.start().resume().visible();
		Player player = new Player(game);
		player.settle();
		return player;
	}

	public ArcherMasterActivity activity() {
		return game.get();
	}

	public SceneBase scene() {
		return activity().getCurrentScene();
	}

	/** The scene that takes touches: the child scene shown, else the scene. */
	public SceneBase top() {
		SceneBase child = scene().getCurrentChildScene();
		return child != null ? child : scene();
	}

	public BaseEntity entity(String pName) {
		BaseEntity entity = top().getEntityManager().getEntity(pName);
		if (entity == null)
			throw new IllegalArgumentException("No entity " + pName + " on " + top().getSceneConfig().getName());
		return entity;
	}

	/** Lets the given seconds pass on the phone's clock. */
	public void waitSeconds(double pSeconds) throws InterruptedException {
		for (long ms = Math.round(pSeconds * 1000); ms > 0; ms -= 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, ms)));
			if (other != null)
				Thread.sleep(20);
		}
		settle();
	}

	/** A touch down and up on the game view at the named entity's centre. */
	public void tap(String pName) {
		Sprite sprite = (Sprite) entity(pName).getEntity();
		float[] p = sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
		tap(p[0], p[1]);
	}

	/** A touch down and up on the game view at a point of the 480 x 800 field. */
	public void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		settle();
	}

	/** A touch down, moves in ten steps, and up. */
	public void drag(float pX1, float pY1, float pX2, float pY2) {
		touch(MotionEvent.ACTION_DOWN, pX1, pY1);
		for (int i = 1; i <= 10; i++)
			touch(MotionEvent.ACTION_MOVE, pX1 + (pX2 - pX1) * i / 10, pY1 + (pY2 - pY1) * i / 10);
		touch(MotionEvent.ACTION_UP, pX2, pY2);
		settle();
	}

	/** A touch on the game view; while a dialog is shown it takes the touches, and the game none. */
	private void touch(int pAction, float pX, float pY) {
		if (dialog() != null)
			return;
		View view = activity().findViewById(R.id.game_view);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 480f,
				pY * view.getHeight() / 800f, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** An accelerometer reading: x in m/s², negative with the phone's right side down. */
	public void tilt(float pX) {
		SensorManager sensors = (SensorManager) activity().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(new float[] { pX, 0, 9.8f })
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
	}

	/** The Back key, to the dialog shown (a cancelable one closes), else to the screen shown. */
	public void back() {
		Window.Callback target = dialog();
		if (target == null)
			target = other != null ? other.get() : activity();
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		settle();
	}

	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** Presses the button of the dialog shown that has the given text. */
	public void press(String pButton) {
		AlertDialog dialog = (AlertDialog) dialog();
		for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL })
			if (dialog.getButton(which) != null && pButton.contentEquals(dialog.getButton(which).getText())) {
				dialog.getButton(which).performClick();
				settle();
				return;
			}
		throw new IllegalArgumentException("No button " + pButton);
	}

	public void network(boolean pOn) {
		ConnectivityManager manager = (ConnectivityManager) activity().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(pOn ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Leaves the game (it pauses) and comes back (it resumes). */
	public void leaveAndReturn() {
		game.pause().stop();
		settle();
		game.restart().resume();
		settle();
	}

	/** Clicks the view with the given id name on the other screen, in the given row of its list. */
	public void click(String pId, int pRow) {
		Activity activity = other.get();
		int id = activity.getResources().getIdentifier(pId, "id", activity.getPackageName());
		View view = pRow < 0 ? activity.findViewById(id) : rows().get(pRow).findViewById(id);
		view.performClick();
		settle();
	}

	public List<View> rows() {
		ListView list = (ListView) other.get().findViewById(R.id.game_listview);
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			rows.add(list.getAdapter().getView(i, null, list));
		return rows;
	}

	/**
	 * Runs what is due, and takes the intents started: one for another screen of the game brings it
	 * up, as the device would, until it finishes.
	 */
	private void settle() {
		shadowOf(Looper.getMainLooper()).idle();
		Application app = RuntimeEnvironment.getApplication();
		for (Intent intent = shadowOf(app).getNextStartedActivity(); intent != null; intent = shadowOf(app)
				.getNextStartedActivity()) {
			started.add(intent);
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(WSWMoreAppsActivityEn.class.getName())) {
				game.pause().stop();
				other = Robolectric.buildActivity(WSWMoreAppsActivityEn.class, intent).setup();
			}
		}
		if (other != null && other.get().isFinishing()) {
			other.pause().stop().destroy();
			other = null;
			game.restart().resume();
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** What the phone shows. */
	public String describe() {
		StringBuilder out = new StringBuilder();
		if (other != null) {
			out.append("screen: ").append(other.get().getClass().getSimpleName()).append('\n');
			int i = 0;
			for (View row : rows())
				out.append("  row ").append(i++).append(": ").append(texts(row)).append('\n');
		} else if (activity().isFinishing()) {
			out.append("game ended\n");
		} else {
			SceneBase child = scene().getCurrentChildScene();
			out.append("scene: ").append(scene().getSceneConfig().getName());
			out.append("  child: ").append(child == null ? "-" : child.getSceneConfig().getName()).append('\n');
			out.append("  texts: ").append(texts(scene().getScene(), new StringBuilder())).append('\n');
			if (child != null)
				out.append("  child texts: ").append(texts(child.getScene(), new StringBuilder())).append('\n');
			StringBuilder buttons = buttons(top().getScene(), named(), new StringBuilder());
			out.append("  buttons: ").append(buttons.length() == 0 ? "-" : buttons).append('\n');
			out.append("  banner: ").append(activity().findViewById(R.id.gameads).getVisibility() == View.VISIBLE ? "shown" : "hidden")
					.append('\n');
		}
		Dialog dialog = dialog();
		if (dialog != null) {
			out.append("dialog: ");
			if (dialog instanceof AlertDialog) {
				AlertDialog alert = (AlertDialog) dialog;
				out.append(texts(alert.getWindow().getDecorView()));
				for (int which : new int[] { AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE })
					if (alert.getButton(which) != null && alert.getButton(which).getVisibility() == View.VISIBLE)
						out.append(" [").append(alert.getButton(which).getText()).append(']');
			}
			out.append('\n');
		}
		for (Intent intent : started)
			out.append("started: ").append(intent.toUri(0)).append('\n');
		started.clear();
		return out.toString();
	}

	private static StringBuilder texts(IEntity pEntity, StringBuilder pOut) {
		if (!pEntity.isVisible())
			return pOut;
		if (pEntity instanceof Text && ((Text) pEntity).getText().length() > 0)
			pOut.append('"').append(((Text) pEntity).getText()).append("\" ");
		for (int i = 0; i < pEntity.getChildCount(); i++)
			texts(pEntity.getChild(i), pOut);
		return pOut;
	}

	/** The named entities of the scene that takes touches, by their engine entity. */
	private Map<IEntity, Map.Entry<String, BaseEntity>> named() {
		Map<IEntity, Map.Entry<String, BaseEntity>> named = new IdentityHashMap<IEntity, Map.Entry<String, BaseEntity>>();
		for (Map.Entry<String, BaseEntity> entity : top().getEntityManager().getEntities().entrySet())
			named.put(entity.getValue().getEntity(), entity);
		return named;
	}

	/** The named buttons shown under an entity, in the order drawn, with their state. */
	private static StringBuilder buttons(IEntity pEntity, Map<IEntity, Map.Entry<String, BaseEntity>> pNamed,
			StringBuilder pOut) {
		if (!pEntity.isVisible())
			return pOut;
		Map.Entry<String, BaseEntity> named = pNamed.get(pEntity);
		if (named != null && named.getValue() instanceof Button) {
			Button button = (Button) named.getValue();
			pOut.append(named.getKey());
			if (button.isDisable())
				pOut.append(" (disabled)");
			if (button instanceof PushButton && ((PushButton) button).isPushed())
				pOut.append(" (pushed)");
			pOut.append("  ");
		}
		for (int i = 0; i < pEntity.getChildCount(); i++)
			buttons(pEntity.getChild(i), pNamed, pOut);
		return pOut;
	}

	/** The texts of a view and its children, and the progress of a progress bar. */
	public static String texts(View pView) {
		if (pView.getVisibility() != View.VISIBLE)
			return "";
		if (pView instanceof TextView && !(pView instanceof android.widget.Button))
			return ((TextView) pView).getText().length() == 0 ? "" : "\"" + ((TextView) pView).getText() + "\" ";
		if (pView instanceof ProgressBar)
			return "progress " + ((ProgressBar) pView).getProgress() + "% ";
		StringBuilder out = new StringBuilder();
		if (pView instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) pView).getChildCount(); i++)
				out.append(texts(((ViewGroup) pView).getChildAt(i)));
		return out.toString();
	}

	/** Does one step of the start's command line. */
	public void step(String pStep) throws Exception {
		String[] w = pStep.trim().split("\\s+");
		switch (w[0]) {
		case "wait":
			waitSeconds(Double.parseDouble(w[1]));
			break;
		case "tap":
			if (w.length == 3)
				tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			else
				tap(w[1]);
			break;
		case "drag":
			drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]));
			break;
		case "tilt":
			tilt(Float.parseFloat(w[1]));
			break;
		case "back":
			back();
			break;
		case "press":
			press(pStep.trim().substring(6));
			break;
		case "network":
			network(w[1].equals("on"));
			break;
		case "leave":
			leaveAndReturn();
			break;
		case "click":
			click(w[1], w.length > 2 ? Integer.parseInt(w[2]) : -1);
			break;
		default:
			throw new IllegalArgumentException("Unknown step: " + pStep);
		}
	}
}
