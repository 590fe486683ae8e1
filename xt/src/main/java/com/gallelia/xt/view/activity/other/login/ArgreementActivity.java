/*
 * Shows a bundled text resource in a single TextView. When initView runs, it sets the title and
 * calls loadAgreement, which reads R.raw.gallelia_agreement on an RxJava IO thread. The whole text
 * is emitted as one string and set on tvAgreeContent on the main thread.
 */
package com.gallelia.xt.view.activity.other.login;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.gallelia.xt.R;
import com.gallelia.xt.base.BaseActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Shows the bundled agreement text from R.raw.gallelia_agreement in one TextView.
 */
public class ArgreementActivity extends BaseActivity {

    @BindView(R.id.tv_agree_content)
    TextView tvAgreeContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_argreement);
    }

    @Override
    protected void initView() {
        setTitleRes(R.string.reg_agreement);

        loadAgreement();
    }

    private void loadAgreement() {

        // Reading happens on Schedulers.io() and the result is delivered on the Android main
        // thread, because TextView.setText must run on the UI thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) throws Exception {
                InputStream is = getResources().openRawResource(R.raw.gallelia_agreement);
                try {
                // The charset is given explicitly, so decoding does not depend on the device's
                // default charset.
                InputStreamReader isr = new InputStreamReader(is,"utf-8");
                BufferedReader br = new BufferedReader(isr);
                String line;
                StringBuilder sb=new StringBuilder();
                // readLine drops the line terminators, so "\n" is put back after every line. For
                // example, "a\r\nb" becomes "a\nb\n". An empty resource emits "".
                while((line = br.readLine())!=null) {
                    sb.append(line).append("\n");
                }
                e.onNext(sb.toString());
                } finally {
                    // Closing the underlying raw stream in finally releases it whether reading
                    // succeeds or throws. The reader wrappers hold no other resource.
                    is.close();
                }
            }
        })
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object str) throws Exception {
                        // The Consumer is raw, so accept receives Object and must cast back to the
                        // String emitted above.
                        setAgreementText((String) str);
                    }

                    public void setAgreementText(String str)throws Exception{
                        tvAgreeContent.setText(str);
                    }
                });
    }

}
