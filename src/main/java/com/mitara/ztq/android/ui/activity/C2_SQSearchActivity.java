/*
 * Search input screen driven by an injected presenter. The activity binds its views, creates the
 * suggestion, hot-keyword and history adapters and wires each input source to goSearch, which only
 * hands the keyword to the presenter. The presenter drives the screen back through the display and
 * show methods. It opens results by calling goSearchResult, which logs an analytics event, starts
 * C3_SQSearchResultActivity and closes this screen. A keyword passed in the intent pre-fills the
 * input.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_C2_SQSearch;
import com.mitara.ztq.android.inject.component.ApplicationComponent;
import com.mitara.ztq.android.inject.component.DaggerC2_SQSearchComponent;
import com.mitara.ztq.android.inject.module.C2_SQSearchModule;
import com.mitara.ztq.android.ui.adapter.C1_HotKeyListAdapter;
import com.mitara.ztq.android.ui.adapter.C2_SQSearchHistoryListAdapter;
import com.mitara.ztq.android.ui.adapter.C2_SQSearchSuggestListAdapter;
import com.mitara.ztq.android.ui.widget.TagsView;
import com.mitara.ztq.android.util.RvOnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class C2_SQSearchActivity extends BaseExActivity implements IF_C2_SQSearch.View {

    /**
     * Page name for MobclickAgent; onPageStart in onResume pairs with onPageEnd in onPause.
     */
    private final static String NAME = "SQSearch";

    @Inject
    IF_C2_SQSearch.Presenter mPresenter;
    @BindView(R.id.sq_search_history_layout)
    LinearLayout mSearchHistoryLayout;
    @BindView(R.id.sq_search_history_list)
    RecyclerView mListViewSearchHistory;
    @BindView(R.id.sq_search_taobao_suggest)
    ListView mListViewSearchSuggest;
    @BindView(R.id.sq_search_keyword_layout)
    LinearLayout mSearchKeywordLayout;
    @BindView(R.id.ib_input)
    EditText mSearchInput;
    @BindView(R.id.ib_input_delete)
    ImageView mSearchInputDelete;
    @BindView(R.id.ib_search)
    TextView mSearchButton;
    @BindView(R.id.ib_title_bar)
    Toolbar mTitleBar;
    @BindView(R.id.ib_back)
    ImageButton mBackButton;
    @BindView(R.id.search_keyword_list_view)
    TagsView mTagsView;
    @BindView(R.id.search_history_list_header_clearall)
    TextView mSearchHistoryClearAll;


    private C1_HotKeyListAdapter mHotKeyListAdapter;
    private C2_SQSearchHistoryListAdapter mSearchHistoryListAdapter;
    private C2_SQSearchSuggestListAdapter mSearchSuggestListAdapter;


    /**
     * A null activity is ignored. The keyword travels as the "keyword" extra read by hanldeIntent.
     */
    public static void start(Activity activity, String keyword) {
        if(activity != null) {
            Intent intent = new Intent(activity, C2_SQSearchActivity.class);
            intent.putExtra("keyword", keyword);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity binds the ButterKnife fields inside setContentView, so the views exist
        // before initView runs.
        setContentView(R.layout.activity_c2_sq_search);

        // Order matters: inject the presenter, then create the adapters and listeners, then attach
        // the presenter. Display calls made while the presenter starts up need the adapters to
        // exist already.
        injectDependencies();
        initView();

        if (mPresenter != null) {
            mPresenter.onCreate(this);
            // The intent is handled only after the presenter is attached, because setText fires
            // the TextWatcher and sends the keyword to onInputTextChanged. If injection left no
            // presenter, the pre-fill is skipped as well.
            hanldeIntent(getIntent());
        }
    }

    private void injectDependencies() {
        ApplicationComponent applicationComponent = ((ZTApp) getApplication()).getApplicationComponent();
        DaggerC2_SQSearchComponent.builder()
                .applicationComponent(applicationComponent)
                .c2_SQSearchModule(new C2_SQSearchModule())
                .build().inject(this);
    }

    private void initView() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon shows only while the input is non-empty. Every change is
                // forwarded to the presenter, including text set from code.
                if (editable.toString().isEmpty()) {
                    mSearchInputDelete.setVisibility(View.GONE);
                } else {
                    mSearchInputDelete.setVisibility(View.VISIBLE);
                }

                if (mPresenter != null) {
                    mPresenter.onInputTextChanged(editable.toString());
                }
            }
        });

        mSearchInputDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text goes through the same watcher, which hides the icon and tells
                // the presenter the input is now empty.
                mSearchInput.setText("");
            }
        });

        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed, and its text is trimmed. Any
                // other action returns false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    goSearch(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The input is trimmed, as on the keyboard's search action.
                goSearch(mSearchInput.getText().toString().trim());
            }
        });

        mListViewSearchSuggest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only String items start a search; any other item type is ignored.
                Object obj = mSearchSuggestListAdapter.getItem(i);
                if (obj instanceof String) {
                    String keyword = (String) obj;
                    goSearch(keyword);
                }
            }
        });

        // suggest list
        mSearchSuggestListAdapter = new C2_SQSearchSuggestListAdapter(this);
        mListViewSearchSuggest.setAdapter(mSearchSuggestListAdapter);

        // hot key list
        mHotKeyListAdapter = new C1_HotKeyListAdapter(this);
        mTagsView.setAdapter(mHotKeyListAdapter);
        mTagsView.setOnTagClickListener(new TagsView.OnTagClickListener() {
            @Override
            public void onItemClick(TagsView parent, View view, int position) {
                Object obj = mHotKeyListAdapter.getItem(position);
                if (obj != null && obj instanceof String) {
                    String keyword = (String) obj;
                    goSearch(keyword);
                }
            }
        });

        //clear all button
        mSearchHistoryClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.onClearAllSearchHistory();
                }
            }
        });
//search history
        mSearchHistoryListAdapter = new C2_SQSearchHistoryListAdapter(this);
        mListViewSearchHistory.setAdapter(mSearchHistoryListAdapter);
        mListViewSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        mSearchHistoryListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<String>() {
            @Override
            public void onRvItemClick(View view, int position, String data) {
                goSearch(data);
            }
        });

        // Removing one history entry only notifies the presenter. The list is redrawn when the
        // presenter calls displaySearchHistory.
        mSearchHistoryListAdapter.setOnClearHistoryItemListener(new C2_SQSearchHistoryListAdapter.onClearHistoryItemListener() {
            @Override
            public void onClearHistoryItem(String keyword) {
                if (mPresenter != null) {
                    mPresenter.onClearSearchHistory(keyword);
                }
            }
        });
    }

    /**
     * A null or empty keyword leaves the input unchanged. Otherwise the cursor is placed after the
     * last character.
     */
    private void hanldeIntent(Intent intent) {
        String keyword = intent.getStringExtra("keyword");
        if (keyword != null && !keyword.isEmpty()) {
            mSearchInput.setText(keyword);
            mSearchInput.setSelection(keyword.length());
        }
    }

    /**
     * Every search entry point ends here. Navigation happens only if the presenter calls
     * goSearchResult back.
     */
    private void goSearch(String _keyword) {
        if (mPresenter != null) {
            mPresenter.onSearch(_keyword);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before BaseActivity's teardown unsubscribes RxBus and leaves
        // the activity stack.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When an existing instance is reused, the new keyword replaces the current input and
        // again reaches the presenter through the watcher.
        hanldeIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NAME);
        MobclickAgent.onResume(this);

    }

    @Override
    public void displaySearchSuggest(List<String> suggestList, String keyword) {
        // The typed keyword is passed along with the suggestions so the adapter receives both.
        mSearchSuggestListAdapter.setAdapterData(suggestList, keyword);
        mSearchSuggestListAdapter.notifyDataSetChanged();
    }

    @Override
    public void displaySearchHistory(List<String> historyList) {
        mSearchHistoryListAdapter.setAdapterData(historyList);
        mSearchHistoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void displaySearchKeyword(List<String> keywordList) {
        // A null or empty list hides the whole hot-keyword section; otherwise the section is shown
        // and the tags are refreshed.
        if (keywordList != null && !keywordList.isEmpty()) {
            mSearchKeywordLayout.setVisibility(View.VISIBLE);
            mHotKeyListAdapter.setAdapterData(keywordList);
            mHotKeyListAdapter.notifyDataSetChanged();
        } else {
            mSearchKeywordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchHistoryView(boolean b) {
        if (b) {
            mSearchHistoryLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchHistoryLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showSearchSuggestView(boolean b) {
        if (b) {
            mListViewSearchSuggest.setVisibility(View.VISIBLE);
        } else {
            mListViewSearchSuggest.setVisibility(View.GONE);
        }
    }

    @Override
    public void goSearchResult(String _keyword) {
        Map<String, String> map = new HashMap<>();
        map.put("keyword", _keyword);
        // Logs the "sq_search" event with the keyword before leaving the screen.
        MobclickAgent.onEvent(this, "sq_search", map);

        C3_SQSearchResultActivity.Search(this, _keyword);
        // This screen finishes after starting the results, so back from the results skips the
        // search page.
        finish();
    }
}
