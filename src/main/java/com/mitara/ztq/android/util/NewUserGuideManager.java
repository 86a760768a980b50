/*
 * Tracks which steps of a four-step new-user guide have been shown, and keeps that state in a
 * private SharedPreferences file named FILE_NAME plus "_" plus VERSION, which gives
 * "NewUserGuide_1". Steps 0 and 1 belong to the B2_IndexFragment screen and steps 2 and 3 to
 * B3_GoodsDetailActivity, and each step is matched by that class's name. A screen calls
 * NeedShowGuide to get its first unfinished step, shows that step, then calls setGuideCompleted.
 * This marks the step and all earlier steps done, and writes every flag back to disk. One shared
 * instance, loaded when it is first created, holds the in-memory list.
 */
package com.mitara.ztq.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.mitara.ztq.android.ui.activity.B3_GoodsDetailActivity;
import com.mitara.ztq.android.ui.fragment.B2_IndexFragment;

import java.util.ArrayList;

public class NewUserGuideManager {
    /**
     * One guide step, holding the class name of the screen that shows it and whether it is
     * finished.
     */
    private class GuideItem
    {
        private String className;
        private boolean isCompleted;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }
    }

    public static final int STEP_0 = 0;
    public static final int STEP_1 = 1;
    public static final int STEP_2 = 2;
    public static final int STEP_3 = 3;

    private static final String FILE_NAME = "NewUserGuide";

    private static final String KEY_NAME_STEP = "step";
    private static final String KEY_NAME_COMPLETED = "isCompleted";

    private static final int VERSION = 1;

    /**
     * Default for every step's completed flag, used both when building the list and when a key is
     * missing from preferences.
     */
    private static final boolean NEW_USER_GUIDE_DISABLED = false;


    private static NewUserGuideManager instance = null;
    /**
     * Lazily creates the shared instance, and only the context from that first call is used for
     * loading.
     */
    public static synchronized NewUserGuideManager getInstance(Context context)
    {
        if (null == instance)
        {
            instance = new NewUserGuideManager(context);
        }

        return instance;
    }

    /**
     * The index in this list is the step number, and it is also the suffix of the preference key
     * "step" plus the index.
     */
    private ArrayList<GuideItem> mGuideList = new ArrayList<>();


    public void initGuideList(Context context)
    {
        // Clearing first keeps the positional add calls below valid, since each inserts at the
        // current end: 0, 1, 2, then 3.
        mGuideList.clear();
        GuideItem item = new GuideItem();
        item.setClassName(B2_IndexFragment.class.getName());
        item.setCompleted(NEW_USER_GUIDE_DISABLED);
        mGuideList.add(STEP_0, item);

        item = new GuideItem();
        item.setClassName(B2_IndexFragment.class.getName());
        item.setCompleted(NEW_USER_GUIDE_DISABLED);
        mGuideList.add(STEP_1, item);

        item = new GuideItem();
        item.setClassName(B3_GoodsDetailActivity.class.getName());
        item.setCompleted(NEW_USER_GUIDE_DISABLED);
        mGuideList.add(STEP_2, item);

        item = new GuideItem();
        item.setClassName(B3_GoodsDetailActivity.class.getName());
        item.setCompleted(NEW_USER_GUIDE_DISABLED);
        mGuideList.add(STEP_3, item);


        // Holds the version number in the file name, so a different VERSION reads a separate file
        // with every step starting unfinished.
        String preferenceName = FILE_NAME + "_" +  String.valueOf(VERSION);
        // With a null context nothing is loaded and every step keeps the default of false.
        if (null != context)
        {
            SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
            if (null != prefs)
            {
                for(int i=0; i<mGuideList.size(); i++)
                {
                    // Keys run "step0" through "step3", and a key that is missing falls back to
                    // false.
                    boolean isCompleted = prefs.getBoolean(KEY_NAME_STEP + String.valueOf(i), NEW_USER_GUIDE_DISABLED);
                    mGuideList.get(i).setCompleted(isCompleted);
                }
            }
        }
    }

    public NewUserGuideManager(Context context)
    {
        initGuideList(context);
    }

    private void saveToSharePreferences(Context context)
    {
        // With a null context the in-memory flags still change, but nothing is saved.
        if (null == context)
        {
            return;
        }

        String preferenceName = FILE_NAME + "_" +  String.valueOf(VERSION);
        SharedPreferences prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        if (null != prefs)
        {
            SharedPreferences.Editor editor = prefs.edit();
            if (null != editor)
            {
                for(int i=0; i<mGuideList.size(); i++)
                {
                    GuideItem item = mGuideList.get(i);
                    editor.putBoolean(KEY_NAME_STEP + String.valueOf(i), item.isCompleted());
                }
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        }

    }

    public boolean IsGuideCompleted(int guideIndex)
    {
        // An index outside 0 to size-1 counts as completed, so a caller never shows a step that
        // does not exist.
        if (guideIndex >=0 && guideIndex < mGuideList.size())
        {
            GuideItem item = mGuideList.get(guideIndex);
            return item.isCompleted();
        }

        return true;
    }

    public void setGuideCompleted(Context context, int guideIndex)
    {
        // An out-of-range index changes nothing and writes nothing.
        if (guideIndex >=0 && guideIndex < mGuideList.size())
        {
            GuideItem item = mGuideList.get(guideIndex);
            item.setCompleted(true);

            // Completing a step also completes every earlier one; for example, index 2 marks steps
            // 0, 1 and 2, and then NeedShowGuide for the goods-detail class returns 3.
            for(int i=0; i<guideIndex; i++) {
                item = mGuideList.get(i);
                item.setCompleted(true);
            }

            saveToSharePreferences(context);
        }
    }

    // 是否需要显示某一步的引导图
    public int NeedShowGuide(String className)
    {
        for (int i=0; i<mGuideList.size(); i++)
        {
            GuideItem item = mGuideList.get(i);
            // contentEquals throws if className is null, and returns the lowest unfinished step
            // for the class, or -1 when all of its steps are done.
            if (item.getClassName().contentEquals(className)
                    && !item.isCompleted())
            {
                return i;
            }
        }

        return -1;
    }

    public int getGuideCount()
    {
        return mGuideList.size();
    }

    /**
     * Marks every step unfinished and saves, so all steps will show again.
     */
    public void reset(Context context)
    {
        GuideItem item;
        for (int i=0; i<mGuideList.size(); i++)
        {
            item = mGuideList.get(i);
            item.setCompleted(false);
        }

        saveToSharePreferences(context);
    }

}
