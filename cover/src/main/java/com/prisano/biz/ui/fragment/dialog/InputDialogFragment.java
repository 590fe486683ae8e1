/*
 * Text input dialog pinned to the bottom of the screen, used either to reply or to publish.
 * newInstance and newReplyInstance store type, draft text and nickname in the arguments, and
 * initView reads them to pick the button label and to either restore the draft or show a hint.
 * onSend on the registered InputListener gets the trimmed text when send is pressed. onDismissed
 * gets whatever text is left when the dialog is cancelled or dismissed, so an unsent draft can be
 * passed back in later as tempContent.
 */
package com.prisano.biz.ui.fragment.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.gallelia.xt.R;
import com.prisano.biz.base.BaseDialogFragment;
import com.prisano.biz.util.ToastUtils;
import com.prisano.biz.util.UiUtils;

public class InputDialogFragment extends BaseDialogFragment {

    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_send)
    TextView mTvSend;

    /**
     * Set through setListener; every callback checks it for null, so without a listener the dialog
     * still works but reports nothing.
     */
    private InputListener listener;

    /**
     * @param type 0：回复 1：发布作品
     * @param tempContent 未发送的内容
     */
    public static InputDialogFragment newInstance(int type, String tempContent) {
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("tempContent",tempContent);
        inputDialogFragment.setArguments(args);
        return inputDialogFragment;
    }

    /**
     * No type is stored, so initView's getInt falls back to 0 and takes the reply branch, where
     * the nickname can become the hint.
     */
    public static InputDialogFragment newReplyInstance(String nickname, String tempContent) {
        InputDialogFragment inputDialogFragment = new InputDialogFragment();
        Bundle args = new Bundle();
        args.putString("nickname", nickname);
        args.putString("tempContent",tempContent);
        inputDialogFragment.setArguments(args);
        return inputDialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return com.prisano.business.R.layout.layout_input;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The input's rounded, outlined background is built in code, with corner radius from the
        // dp_15 dimension and stroke width from dp_1.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(getResources().getDimensionPixelSize(com.prisano.business.R.dimen.dp_15));
        drawable.setStroke(getResources().getDimensionPixelSize(com.prisano.business.R.dimen.dp_1), ContextCompat.getColor(getContext(), com.prisano.business.R.color.color_999999));
        mEtText.setBackground(drawable);
        mEtText.setEnabled(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            final int type = bundle.getInt("type");
            final String tempContent = bundle.getString("tempContent");
            // Type 0 is reply; any other type, such as 1, is treated as publishing. In both
            // branches a non-empty draft wins over the hint and the cursor goes to its end, so a
            // draft of "hi" sets selection 2.
            if (type == 0) {
                // 回复
                mTvSend.setText(getString(com.prisano.business.R.string.text_send));
                String nickname = bundle.getString("nickname");
                if (!TextUtils.isEmpty(tempContent)) {
                    mEtText.setText(tempContent);
                    mEtText.setSelection(tempContent.length());
                } else {
                    // With neither draft nor nickname, no hint is set here.
                    if (!TextUtils.isEmpty(nickname)) {
                        mEtText.setHint("回复 " + nickname + " ：");
                    }
                }
            } else {
                mTvSend.setText("确定");
                if (!TextUtils.isEmpty(tempContent)) {
                    mEtText.setText(tempContent);
                    mEtText.setSelection(tempContent.length());
                } else {
                    mEtText.setHint(getString(com.prisano.business.R.string.text_publish_mv_hint));
                }
            }
        }
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing the keyboard is posted to the EditText with a 200 ms delay, so it runs after
        // onResume has returned rather than inside it.
        mEtText.postDelayed(()-> UiUtils.showKeyboard(getContext(), mEtText), 200);
    }

    @OnClick(R.id.tv_send)
    void onSendClick() {
        // The text is trimmed, so input made only of spaces counts as empty and shows a toast
        // instead of being sent.
        String text = getInputText();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show("请输入内容");
            return;
        }
        if (listener != null) {
            listener.onSend(text);
        }
        // The sent text is cleared first, so the onDismiss that dismissing runs reports no draft.
        mEtText.setText("");
        dismiss();
    }

    private String getInputText() {
        // Send, cancel and dismiss all read the text through here, so each sees the same trimmed
        // value.
        return mEtText.getText().toString().trim();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart, once the dialog exists; it is widened to match its
        // parent and anchored to the bottom edge.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);
        }
    }

    /**
     * The leftover trimmed text goes to the listener before the base cancel handling runs.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissed(getInputText());
        }
        super.onCancel(dialog);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (listener != null) {
            listener.onDismissed(getInputText());
        }
        super.onDismiss(dialog);
    }

    /**
     * onSend always receives non-empty trimmed text; onDismissed receives the trimmed remaining
     * text, which may be empty.
     */
    public interface InputListener {
        void onSend(String content);
        void onDismissed(String content);
    }

}
