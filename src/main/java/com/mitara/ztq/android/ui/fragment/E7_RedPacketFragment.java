/*
 * Lets the user enter an invite code and claim a red packet. The starting code comes from the
 * arguments or the saved state. When that code is empty, the clipboard is checked for a code of
 * the right form, which is offered as a tip the user can tap. A text watcher keeps the submit
 * button enabled only while the trimmed input is non-empty. Submit calls the presenter's
 * toGetRedPacket, and getInviteCode hands it the typed text. showRedPacket opens a dialog, and
 * closing that dialog finishes the host activity, as do the close and ignore controls. The
 * presenter is created at the end of onViewCreated and released in onDestroyView.
 */
package com.mitara.ztq.android.ui.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.mitara.ztq.android.R;
import com.mitara.ztq.android.ZTApp;
import com.mitara.ztq.android.contact.IF_E7_RedPacket;
import com.mitara.ztq.android.model.RedPacket;
import com.mitara.ztq.android.presenter.E7_RedPacketPresenter;
import com.mitara.ztq.android.ui.widget.SimpleTextWatcher;

import java.util.regex.Pattern;

public class E7_RedPacketFragment extends BaseFragment implements IF_E7_RedPacket.View, View.OnClickListener {

    /**
     * Shared by the arguments and the saved-state bundle.
     */
    private static final String KEY = "invite_code";
    /**
     * Matches exactly six ASCII letters or digits: "AB12cd" matches, while "AB12c" and "AB12cd "
     * do not.
     */
    private static final String REGEX_INVITE_CODE = "^[a-zA-Z0-9]{6}$";

    @BindView(R.id.ib_close)
    ImageButton ibClose;
    @BindView(R.id.et_invite_code)
    EditText etInviteCode;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_ignore_red_packet)
    TextView tvIgnoreRedPacket;
    @BindView(R.id.tv_clipdata_tip)
    TextView tvClipDataTip;

    private IF_E7_RedPacket.Presenter mPresenter;
    /**
     * Starts as an empty string rather than null, so the isEmpty check below cannot throw.
     */
    private String mInviteCode = "";

    public static E7_RedPacketFragment newInstance(String inviteCode) {
        Bundle args = new Bundle();
        args.putString(KEY, inviteCode);
        E7_RedPacketFragment fragment = new E7_RedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_e7_red_packet, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Saved state, when present, takes priority over the original arguments.
        handleArgs(savedInstanceState == null ? getArguments() : savedInstanceState, false);
        ibClose.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        tvIgnoreRedPacket.setOnClickListener(this);

        // Added before the setText below, so that call fires the watcher and sets the button's
        // starting state; an empty code leaves submit disabled.
        etInviteCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                setSubmitEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });

        etInviteCode.setText(mInviteCode);
        if(!mInviteCode.isEmpty()) {
            // Puts the cursor after the prefilled code.
            etInviteCode.setSelection(mInviteCode.length());
        } else {
            String inviteCode = checkClipData();
            if(inviteCode != null && !inviteCode.isEmpty()) {
                // The tag keeps the raw code, while the visible text carries the formatted tip
                // built from it.
                tvClipDataTip.setTag(inviteCode);
                // The raw code is inserted into the tip_clip_data_invitecode string.
                inviteCode = String.format(getString(R.string.tip_clip_data_invitecode), inviteCode);
                tvClipDataTip.setText(inviteCode);
                tvClipDataTip.setVisibility(View.VISIBLE);
                tvClipDataTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Object tag = v.getTag();
                        if(tag != null && tag instanceof String) {
                            String inviteCode = (String)tag;
                            // Tapping the tip adopts the clipboard code. The setText call fires
                            // the watcher, which enables submit, and then the tip hides.
                            mInviteCode = inviteCode;
                            etInviteCode.setText(mInviteCode);
                            etInviteCode.setSelection(mInviteCode.length());
                            v.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        // Runs last, after all listeners and the initial text are in place.
        initPresenter();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves mInviteCode, which changes only through the arguments, saved state or a tip tap,
        // not through typing.
        handleArgs(outState, true);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Re-reads the code after restore, with the same priority as in onViewCreated.
        handleArgs(savedInstanceState == null ? getArguments() : savedInstanceState, false);
    }

    private void initPresenter() {
        // A presenter is built only while none exists and an activity is attached; otherwise
        // submit does nothing.
        if(mPresenter == null) {
            Activity activity = getActivity();
            if(activity != null) {
                ZTApp app = (ZTApp) activity.getApplication();
                mPresenter = new E7_RedPacketPresenter(app.getApplicationComponent().getApiService());
                mPresenter.onCreate(this);
            }

        }
    }

    private String checkClipData() {
        Activity activity = getActivity();
        if(activity != null) {
            // The system clipboard service is reached through the host activity.
            ClipboardManager manager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if(manager != null && manager.hasPrimaryClip()) {
                ClipData clipData = manager.getPrimaryClip();
                if(clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if(item != null) {
                        // Non-text clips (e.g. URIs or intents) have no text
                        CharSequence clipText = item.getText();
                        if (clipText != null) {
                            String text = clipText.toString();
                            // Pattern.matches tests the whole text, so a clip with surrounding
                            // spaces or extra words is not offered.
                            if (Pattern.matches(REGEX_INVITE_CODE, text)) {
                                return text;
                            }
                        }
                    }
                }
            }
        }
        // null covers no activity, no clip, no items, a non-text clip, or text that fails the
        // pattern.
        return null;
    }

    @Override
    public void onClick(View v) {
        // The close button and the ignore text both leave the screen the same way.
        switch (v.getId()){
            case R.id.ib_close:
            case R.id.tv_ignore_red_packet:
                finish();
                break;
            case R.id.btn_submit:
                if(mPresenter != null)
                    mPresenter.toGetRedPacket();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if(mPresenter != null) mPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public String getInviteCode() {
        // Trimmed, so " AB12cd " is reported as "AB12cd"; the same trim decides whether submit is
        // enabled.
        return etInviteCode.getText().toString().trim();
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }

    @Override
    public void showRedPacket(RedPacket redPacket) {
        FragmentManager fm = getFragmentManager();
        // When the fragment has no fragment manager, the red packet is not shown.
        if(fm != null) {
            RedPacketDialogFragment dialogFragment = RedPacketDialogFragment.newInstance(redPacket);
            dialogFragment.setOnDismissListener(new RedPacketDialogFragment.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dismissing the dialog ends the whole host activity, not just this fragment.
                    finish();
                }
            });
            dialogFragment.show(fm, "RedPacket");
        }
    }

    private void finish() {
        Activity activity = getActivity();
        if(activity != null) {
            activity.finish();
        }
    }

    /**
     * With isSave true it writes mInviteCode; otherwise it reads it back. getString falls back to
     * "" when the key is missing or holds null, so mInviteCode stays non-null.
     */
    private void handleArgs(Bundle args, boolean isSave) {
        if(isSave) {
            args.putString(KEY, mInviteCode);
        } else {
            mInviteCode = args.getString(KEY, "");
        }
    }
}
