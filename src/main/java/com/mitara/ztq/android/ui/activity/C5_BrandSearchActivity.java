/*
 * Brand search input screen. It shows the saved brand searches (newest first, each removable, all
 * clearable) and hands a keyword to the presenter, which sends it on through goSearchResult to
 * C6_BrandSearchResultActivity; this screen then closes. A keyword passed in the intent pre-fills
 * the input.
 */
package com.mitara.ztq.android.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_C5_BrandSearch;
import com.mitara.ztq.android.inject.component.DaggerC5_BrandSearchComponent;
import com.mitara.ztq.android.inject.module.C5_BrandSearchModule;
import com.mitara.ztq.android.ui.adapter.C2_SQSearchHistoryListAdapter;
import com.mitara.ztq.android.ui.widget.SimpleTextWatcher;
import com.mitara.ztq.android.util.RvOnItemClickListener;

import java.util.List;

import javax.inject.Inject;

public class C5_BrandSearchActivity extends BaseExActivity implements IF_C5_BrandSearch.View {

    /**
     * Name of the extra written by start() and read in onCreate. Both must use the same key for
     * the input to be pre-filled.
     */
    private static final String KEY_KEYWORD = "keyword";

    /**
     * Filled by injectDependencies. Every use below is null-checked, so without a presenter the
     * clicks do nothing instead of crashing.
     */
    @Inject
    IF_C5_BrandSearch.Presenter mPresenter;

    @BindView(R.id.ib_back)
    ImageButton mBackButton;
    @BindView(R.id.ib_title_bar)
    Toolbar mTitleBar;
    @BindView(R.id.ib_search)
    TextView mSearchButton;
    @BindView(R.id.ib_input)
    EditText mSearchInput;
    @BindView(R.id.ib_input_delete)
    ImageView mSearchInputDelete;
    @BindView(R.id.brand_search_history_layout)
    LinearLayout mSearchHistoryLayout;
    @BindView(R.id.brand_search_history_list_header_clearall)
    TextView mSearchHistoryClearAll;
    @BindView(R.id.brand_search_history_list)
    RecyclerView mListViewSearchHistory;

    /**
     * Holds the history keywords. Tapping a row searches that keyword, and each row's clear
     * control removes it through the presenter.
     */
    private C2_SQSearchHistoryListAdapter mSearchHistoryListAdapter;

    /**
     * A null or empty keyword opens the screen with an empty input, because onCreate skips the
     * pre-fill in both cases.
     */
    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, C5_BrandSearchActivity.class);
        intent.putExtra(KEY_KEYWORD, keyword);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c5_brand_search);

        // The adapter must exist before the presenter loads the history.
        injectDependencies();
        initView();

        // Hands this view to the presenter. mPresenter.onDestroy in onDestroy is the matching
        // release.
        if (mPresenter != null) {
            mPresenter.onCreate(this);
        }

        // The pre-fill runs after initView, so the text watcher sees it. For "abc" the delete icon
        // shows and the cursor moves to index 3, the end of the text.
        String keyword = getIntent().getStringExtra(KEY_KEYWORD);
        if (keyword != null && !keyword.isEmpty()) {
            mSearchInput.setText(keyword);
            mSearchInput.setSelection(keyword.length());
        }
    }

    private void injectDependencies() {
        DaggerC5_BrandSearchComponent.builder()
                .applicationComponent(((ZTApp) getApplication()).getApplicationComponent())
                .c5_BrandSearchModule(new C5_BrandSearchModule())
                .build().inject(this);
    }

    /**
     * Wires every control. The keyboard action, the search button and history rows all end in
     * goSearch, while the clear actions go straight to the presenter.
     */
    private void initView() {
        mBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSearchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is shown only while there is text: length 0 gives GONE and any
                // character gives VISIBLE.
                mSearchInputDelete.setVisibility(editable.length() == 0 ? View.GONE : View.VISIBLE);
            }
        });

        mSearchInputDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "" fires the watcher above, which hides this icon again.
                mSearchInput.setText("");
            }
        });

        mSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed by returning true. Other actions
                // return false, so the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The input is trimmed, so "  abc " is searched as "abc", and input made only
                    // of spaces reaches the presenter as an empty string.
                    goSearch(v.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        mSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same trimmed input text as the keyboard path, so both routes send the
                // same keyword.
                goSearch(mSearchInput.getText().toString().trim());
            }
        });

        mSearchHistoryClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPresenter != null) {
                    mPresenter.onClearAllSearchHistory();
                }
            }
        });

        // A vertical LinearLayoutManager gives one keyword per row.
        mSearchHistoryListAdapter = new C2_SQSearchHistoryListAdapter(this);
        mListViewSearchHistory.setLayoutManager(new LinearLayoutManager(this));
        mListViewSearchHistory.setAdapter(mSearchHistoryListAdapter);
        mSearchHistoryListAdapter.setOnRvItemClickListener(new RvOnItemClickListener<String>() {
            @Override
            public void onRvItemClick(View view, int position, String data) {
                // History entries are searched exactly as stored, without a trim.
                goSearch(data);
            }
        });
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
     * The keyword is not checked here: empty or repeated keywords reach the presenter as they are.
     */
    private void goSearch(String keyword) {
        if (mPresenter != null) {
            mPresenter.onSearch(keyword);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the base class runs its own teardown.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void displaySearchHistory(List<String> keywordList) {
        // Replaces the whole list and redraws every row, since the adapter is not told which
        // entries changed.
        mSearchHistoryListAdapter.setAdapterData(keywordList);
        mSearchHistoryListAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSearchHistoryView(boolean showHistory) {
        // GONE rather than INVISIBLE, so the hidden history block takes no space.
        mSearchHistoryLayout.setVisibility(showHistory ? View.VISIBLE : View.GONE);
    }

    @Override
    public void goSearchResult(String keyword) {
        // C6 saves the keyword to the history.
        C6_BrandSearchResultActivity.Search(this, keyword);
        // This screen finishes right after starting the result screen, so Back from the results
        // does not return here.
        finish();
    }
}
