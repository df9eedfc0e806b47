package com.zaldazo.imopei.wallet;

import static com.zaldazo.imopei.ShopTestCase.await;
import static com.zaldazo.imopei.ShopTestCase.login;
import static com.zaldazo.imopei.ShopTestCase.shown;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.views.MainActivity;


/** Steps shared by the tests of this package: the "me" tab, clicks, rows of lists. */
final class Steps {

    private Steps() {
    }

    /** Logs in as the seed distributor and opens the "me" tab. */
    static MainActivity me() {
        return me(ShopTestCase.MEMBER);
    }

    /** Logs in as this seed member and opens the "me" tab. */
    static MainActivity me(String phone) {
        MainActivity main = logIn(phone);
        click(main.findViewById(R.id.me));
        await(() -> shown(main, R.id.me_money) != null);
        return main;
    }

    /** Logs in through the login screen. */
    static MainActivity logIn(String phone) {
        return login(phone, ShopTestCase.PASSWORD);
    }

    /**
     * Clicks the view, or the nearest view around it that listens, as a finger would; then runs
     * what the click posted: ButterKnife's click listeners ignore clicks until the runnable they
     * post has run.
     */
    static void click(View view) {
        assertNotNull(view);
        // Walk up to the nearest ancestor with a click listener; stop at the root if none has one.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the activity starts the given screen (its answer from the server may come
     * first), passing over the permission requests that MainActivity makes meanwhile, and
     * opens it.
     */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        await(() -> {
            Intent intent = shadowOf(from).peekNextStartedActivity();
            // This runs inside await, so permission intents that arrive later are dropped as well.
            while (intent != null && intent.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                intent = shadowOf(from).peekNextStartedActivity();
            }
            return intent != null;
        });
        return ShopTestCase.follow(from, expected);
    }

    /** The row of a list (a direct child of a RecyclerView) that shows this text. */
    static View row(Activity activity, String text) {
        View found = ShopTestCase.withText(activity, text);
        assertNotNull("not shown: " + text, found);
        // The text must sit inside a RecyclerView row; the walk stops at the view whose parent is
        // the list.
        while (!(found.getParent() instanceof RecyclerView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /**
     * The id must name a TextView in this activity.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
