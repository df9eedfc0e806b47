package com.zaldazo.imopei.browse;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zaldazo.imopei.R;
import com.zaldazo.imopei.ShopTestCase;
import com.zaldazo.imopei.model.SolrBeanDto;
import com.zaldazo.imopei.views.GoodsInfoActivity;
import com.zaldazo.imopei.views.MainActivity;
import com.zaldazo.imopei.views.SearchActivity;
import com.zaldazo.imopei.views.SearchListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * Small steps the browse tests share: find a shown text, click it as a finger would (the view or
 * the nearest parent that listens), scroll a list, reach the popup that a screen opened, and open
 * goods from the search results.
 */
public abstract class BrowseTestCase extends ShopTestCase {

    /** The member has allowed what the main screen asks for, so it asks nothing at start. */
    @Before
    public void freshStart() {
        // With these three granted before each test, the main screen starts no permission
        // requests, so follow sees only the screens a test opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * The shown text view whose text is exactly this, or null. The titles of self-run (自营) goods
     * start with a transparent placeholder "缩进" that the 自营 badge covers: the user sees the rest.
     */
    public static TextView withText(View root, String text) {
        // Hidden views and everything under them are skipped, so text on a page not shown never
        // matches.
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof TextView) {
            String shown = ((TextView) root).getText().toString();
            // "缩进" + text matches a self-run title, whose placeholder the badge covers.
            if (text.equals(shown) || ("缩进" + text).equals(shown)) {
                return (TextView) root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView withText(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the text on the screen: the view itself or the nearest parent with a click listener. */
    static void clickText(Activity activity, String text) {
        TextView view = withText(activity, text);
        assertNotNull("not shown: " + text, view);
        click(view);
    }

    /** Clicks the view (or the nearest parent with a click listener) and lets the frame pass. */
    static void click(View view) {
        View target = view;
        // Climbs to the first view that listens; it fails the test if it reaches a parent that is
        // not a View.
        while (!target.hasOnClickListeners()) {
            ViewParent parent = target.getParent();
            assertNotNull("nothing listens for a click on " + view, parent instanceof View ? parent : null);
            target = (View) parent;
        }
        target.performClick();
        // Idling the main looper runs the work the click posted before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        click(view);
    }

    /** From the home search bar: searches the keyword and opens the goods with this title. */
    static GoodsInfoActivity openGoods(MainActivity main, String keyword, String title) {
        await(() -> shown(main, R.id.search_ll) != null);
        click(shown(main, R.id.search_ll));
        SearchActivity search = follow(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_key)).setText(keyword);
        click(search, R.id.search_btn);
        SearchListActivity list = follow(search, SearchListActivity.class);
        await(() -> withText(list, title) != null);
        clickText(list, title);
        GoodsInfoActivity goods = follow(list, GoodsInfoActivity.class);
        await(() -> withText(goods, title) != null);
        return goods;
    }

    /** The view of the pager page that the screen shows (the primary fragment of its pager). */
    static View currentPage(FragmentActivity activity) {
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // A null fragment list is treated as empty.
        for (Fragment page : pages == null ? new ArrayList<Fragment>() : pages) {
            // The first fragment with the user-visible hint and a view is taken as the shown page.
            if (page != null && page.getUserVisibleHint() && page.getView() != null) {
                return page.getView();
            }
        }
        return null;
    }

    /** The titles of the goods that a goods list of the screen holds, in order. */
    static List<String> titles(Activity activity, int listId) {
        List<String> out = new ArrayList<>();
        RecyclerView list = (RecyclerView) activity.findViewById(listId);
        // The adapter must be a BaseQuickAdapter of SolrBeanDto, or the casts throw.
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((SolrBeanDto) item).getProdTitle());
        }
        return out;
    }

    /** Scrolls the list so that the given adapter position is laid out. */
    static void scrollTo(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Measuring and laying out at the current size makes the scroll take effect now, so the
        // row at that position exists as a child.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** 筛选 on a goods list: a price range in yuan, then 确定. */
    static void filterByPrice(Activity list, String min, String max) {
        clickText(list, "筛选");
        PopupWindow filters = popup();
        RecyclerView sections = (RecyclerView) filters.getContentView().findViewById(R.id.rl_content_layout);
        // The price fields are in the last section, which exists only once there are more than two
        // sections; the scroll lays it out so the fields can be found.
        await(() -> sections.getAdapter().getItemCount() > 2);
        scrollTo(sections, sections.getAdapter().getItemCount() - 1);
        ((EditText) filters.getContentView().findViewById(R.id.min_price)).setText(min);
        ((EditText) filters.getContentView().findViewById(R.id.max_price)).setText(max);
        click(filters.getContentView().findViewById(R.id.brand_sure));
    }

    /** The popup window the app showed last. */
    static PopupWindow popup() {
        // The latest popup app-wide, whichever screen showed it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull("no popup shown", popup);
        return popup;
    }
}
