/*
 * Lets the user type a keyword or pick one from a stored history of keywords, then acts on it in
 * one of two ways chosen by the launching intent. initData reads the "source" extra and loads
 * every stored key from the DAO into searchKeys, which the tag flow layout renders. Both
 * search_btn and a tag click end in performSearch. In pick mode it posts a SearchPromotionEvent
 * and closes the screen; in browse mode it opens SearchListActivity with the key. New keys go both
 * into searchKeys (at the front) and into the database, and key_delete empties both after the user
 * confirms.
 */
package com.zaldazo.imopei.views;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zaldazo.imopei.R;
import com.zaldazo.imopei.database.DatabaseManager;
import com.zaldazo.imopei.database.SearchKeyDao;
import com.zaldazo.imopei.dialog.CancelableCallback;
import com.zaldazo.imopei.event.BusHolder;
import com.zaldazo.imopei.event.SearchPromotionEvent;
import com.zaldazo.imopei.model.SearchKeyBean;
import com.zaldazo.imopei.utils.KeyboardUtils;
import com.zaldazo.imopei.utils.ShareDialogManager;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class SearchActivity extends BaseActivity {

    private SearchKeyDao historyDao;

    public static final int SOURCE_BROWSE = 0;
    public static final int SOURCE_PICK = 1;
    /**
     * Holds SOURCE_BROWSE or SOURCE_PICK and decides what performSearch does; any other value
     * makes performSearch do nothing.
     */
    private int source;

    /**
     * In-memory history backing the tag layout and the tag click lookup; it is mutated in place
     * and followed by id_flowlayout.onChanged() each time.
     */
    List<SearchKeyBean> searchKeys;

    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.search_key)
    EditText search_key;

    /**
     * Set only once the delete button has been tapped, so onDestroy must null-check it.
     */
    private ShareDialogManager dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks up the annotated views
        // in it.
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        // initData runs before initViews because the adapter is built from searchKeys, which
        // initData loads.
        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        // When the extra is absent the screen falls back to browse mode.
        source = intent.getIntExtra("source", SOURCE_BROWSE);

        historyDao = DatabaseManager.getInstance(this).getSearchKeyDao();
        searchKeys = historyDao.queryAll();
    }

    private void initViews() {
        //搜索历史
        id_flowlayout.setAdapter(new TagAdapter<SearchKeyBean>(searchKeys) {
            @Override
            public View getView(FlowLayout parent, int position, SearchKeyBean key) {
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.item_search_key, id_flowlayout, false);
                textView.setText(key.getValue());
                return textView;
            }
        });
        id_flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The tapped position indexes searchKeys directly, so tag order must match list
                // order; new keys are inserted at index 0 for that reason.
                String s = searchKeys.get(position).getValue();
                performSearch(s);
                return true;
            }
        });

        search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Enter key events count only on ACTION_DOWN, so one key press (down then up)
                // triggers one search rather than two.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE        //完成
                        || (event != null
                        && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    search_btn();
                }
                // Returns true for every action, including ones that did not trigger a search, so
                // the editor's default handling never runs.
                return true;
            }
        });
    }

    private void performSearch(String key) {
        switch (source) {
            case SOURCE_PICK:
                // Pick mode hands the keyword back through the event bus and closes this screen
                // instead of opening a result list.
                BusHolder.post(new SearchPromotionEvent(SearchPromotionEvent.ACTION_SEARCH_RESULT, key));
                finish();
                break;
            case SOURCE_BROWSE:
                Intent intent = new Intent(SearchActivity.this, SearchListActivity.class);
                intent.putExtra("key", key);
                // Browse mode keeps this screen on the back stack and passes the keyword to
                // SearchListActivity under the "key" extra.
                startIntent(intent);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            // Releases the last dialog created by key_delete.
            dialog.release();
        }
        KeyboardUtils.hideKeyboard(this);
    }

    //删除搜索历史
    @OnClick(R.id.key_delete)
    void key_delete() {
        // A new dialog manager is created on every tap and replaces the previous one in the dialog
        // field.
        dialog = new ShareDialogManager(this);
        dialog.showTwoButtonTip("删除搜索记录？", new CancelableCallback() {
            @Override
            public void onStart() {
                // The DAO is fetched again only if it is null; initData normally sets it already.
                if (historyDao == null) {
                    historyDao = DatabaseManager.getInstance(SearchActivity.this).getSearchKeyDao();
                }
                // Database rows and the in-memory list are both emptied so the screen and storage
                // agree; onChanged then redraws the now empty tag layout.
                historyDao.deleteAll();
                searchKeys.clear();
                id_flowlayout.onChanged();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    //返回
    @OnClick(R.id.menu_return)
    void menu_return() {
        finish();
    }

    //点击搜索
    @OnClick(R.id.search_btn)
    void search_btn() {
        // Input is trimmed first, so "  shoes " is searched and stored as "shoes", while input
        // made only of spaces becomes empty and is skipped.
        String key = search_key.getText().toString().trim();
        if (!TextUtils.isEmpty(key)) {
            // The search runs before the key is stored. finish() in pick mode does not stop this
            // method, so the key is still recorded.
            performSearch(key);
            //本地化
            //搜索关键词历史
            SearchKeyBean keyBean = new SearchKeyBean();
            keyBean.setValue(key);
            // An entry already in the history is added again, not moved, so repeated searches for
            // the same key show duplicate tags.
            searchKeys.add(0, keyBean);
            id_flowlayout.onChanged();
            if (historyDao == null) {
                historyDao = DatabaseManager.getInstance(this).getSearchKeyDao();
            }
            // A second bean carrying the current time is built for storage; the in-memory bean
            // carries only the value.
            SearchKeyBean searchKeyBean = new SearchKeyBean();
            searchKeyBean.setTime(System.currentTimeMillis());
            searchKeyBean.setValue(key);
            historyDao.insert(searchKeyBean);
        }
        // The field is cleared whether or not a search ran.
        search_key.setText("");
    }
}
