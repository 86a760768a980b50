/*
 * Shows a goods list under a toolbar with back and search buttons. The key, param and type launch
 * extras are passed unchanged to a list fragment as its arguments. Only the title is used by the
 * activity itself, and page start and end are reported to Umeng analytics on resume and pause.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ui.fragment.B2_IndexSubGoodsListFragment;

public class B2_GoodsListActivity extends BaseExActivity {

    public static final String KEY_TITLE = "title";

    private static final String NAME = "GoodsList";

    private B2_IndexSubGoodsListFragment mFragment;

    /**
     * The title goes under KEY_TITLE while the other three use literal keys, and onCreate must
     * read them back under exactly the same names.
     */
    public static void start(Activity context, String title, String key, String param, int type) {
        Intent intent = new Intent(context, B2_GoodsListActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra("key", key);
        intent.putExtra("param", param);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_b2_goods_list);

        Intent intent = getIntent();
        String key = intent.getStringExtra("key");
        String param = intent.getStringExtra("param");
        // type falls back to 0 when the extra is absent; missing string extras arrive as null and
        // are passed on as null.
        int type = intent.getIntExtra("type", 0);
        String title = intent.getStringExtra(KEY_TITLE);

        Toolbar toolbar = (Toolbar) findViewById(R.id.tb_title);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageButton ibBack = (ImageButton) findViewById(R.id.ib_back);
        ImageButton ibSearch = (ImageButton) findViewById(R.id.ib_search);
        tvTitle.setText(title);

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 搜索按钮
        ibSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                C2_SQSearchActivity.start(B2_GoodsListActivity.this, "");
            }
        });

        // A new fragment is built on every onCreate, recreation included, and it replaces whatever
        // already fills the container.
        mFragment = new B2_IndexSubGoodsListFragment();
        Bundle args = new Bundle();
        args.putString("key", key);
        args.putString("param", param);
        args.putInt("type", type);
        mFragment.setArguments(args);

        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Page end is reported before the session pause, the reverse of onResume's order, and both
        // use NAME as the page label.
        MobclickAgent.onPageEnd(NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(NAME);
        MobclickAgent.onResume(this);
    }

}
