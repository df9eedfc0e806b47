package com.zaldazo.imopei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldazo.imopei.views.LoginActivity;
import com.zaldazo.imopei.views.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import shopserver.ShopServer;

/**
 * Base of the tests that run the app against the shop server's stand-in: each test class gets a
 * fresh server (its seed data) on the port that the app was pointed at through imopei.server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
    public static final String MEMBER = "13800000001";
    public static final String PASSWORD = "123456";

    protected static ShopServer server;
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        // Stops a server left by the previous test class so that its port can be taken again.
        if (server != null) {
            server.stop();
        }
        System.setProperty("shopserver.log", "false");
        // The first class passes 0, the field's default. Each later class starts on the port the
        // first one got.
        server = ShopServer.start(port);
        port = server.port();
        System.setProperty("imopei.server", server.baseUrl());
    }

    /** ButterKnife's double-click guard is static: a test that ended right after a click leaves it shut. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void await(Callable<Boolean> condition) {
        // Waits at most 30 seconds and polls every 20 ms.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                // Idling runs what the request threads posted to the main thread, and that work is
                // what changes the condition.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            // One more pass runs work posted in the same round as the condition before the test
            // goes on.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (RuntimeException | AssertionError e) {
            // Assertion failures, including the timeout from fail, pass through unwrapped. Checked
            // exceptions from the condition are wrapped.
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The next activity that the given one started, created and shown. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // Consumes the started intent, so a second call sees the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started from " + from.getClass().getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Logs in through the login screen, as the app does after its guide pages. */
    public static MainActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Logging in is asynchronous. The login screen finishing marks that it is done.
        await(() -> login.isFinishing());
        return follow(login, MainActivity.class);
    }

    /** The first shown view under root that matches, or null. */
    public static View find(View view, Predicate<View> match) {
        // A hidden view hides its whole subtree, so the search skips it.
        if (view == null || !view.isShown()) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view with this id that is shown (lists and pagers hold several). */
    public static View shown(Activity activity, int id) {
        return shown(activity.getWindow().getDecorView(), id);
    }

    public static View shown(View root, int id) {
        return find(root, view -> view.getId() == id);
    }

    /** The first shown view that shows exactly this text. */
    public static View withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    public static View withText(View root, String text) {
        return find(root, view -> view instanceof TextView && text.equals(((TextView) view).getText().toString()));
    }

    /** The shown view with this id that listens for clicks (list rows may reuse a button's id). */
    public static View button(Activity activity, int id) {
        // The search is depth first in pre-order, so the outermost match wins.
        View view = find(activity.getWindow().getDecorView(), found -> found.getId() == id && found.hasOnClickListeners());
        assertNotNull("no button shown", view);
        return view;
    }

    /** The texts that the screen shows, in order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        if (root != null) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE drops its whole subtree. Empty texts are left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
