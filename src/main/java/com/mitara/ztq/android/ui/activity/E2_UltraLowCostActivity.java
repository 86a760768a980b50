/*
 * Hosts E2_UltraLowCostFragment as the page's content. start puts a title and a ranking type into
 * the intent, and onCreate copies them into the fragment's arguments with isIncludeInActivity set
 * to true. onResume and onPause report page start and end to MobclickAgent under NAME.
 */
package com.mitara.ztq.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.umeng.analytics.MobclickAgent;
import com.mitara.ztq.android.R;
import com.mitara.ztq.android.model.RankingType;
import com.mitara.ztq.android.ui.fragment.E2_UltraLowCostFragment;

public class E2_UltraLowCostActivity extends BaseExActivity {

    private static final String NAME = "UltraLowCost_2";


    public static void start(Activity activity, String title, RankingType type) {
        Intent intent = new Intent(activity, E2_UltraLowCostActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type.getType());
        activity.startActivity(intent);
    }


    E2_UltraLowCostFragment mFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_e2_ultralowcost);

        String title = getIntent().getStringExtra("title");
        String type  = getIntent().getStringExtra("type");
        mFragment = new E2_UltraLowCostFragment();
        Bundle args = new Bundle();
        args.putBoolean("isIncludeInActivity", true);
        args.putString("title", title);
        args.putString("type", type);
        mFragment.setArguments(args);
        // commitAllowingStateLoss lets the replace go ahead even after the state was saved, at the
        // cost of that change being lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, mFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟页面统计
        MobclickAgent.onPageEnd(NAME);
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟页面统计
        MobclickAgent.onPageStart(NAME);
        MobclickAgent.onResume(this);
    }
}
