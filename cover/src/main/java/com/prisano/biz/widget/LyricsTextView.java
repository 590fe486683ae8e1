/*
 * Shows one line of time-synced lyrics at a time. An .lrc URL is read from a cache file under
 * AppConstants.lrcDir when one exists, or else downloaded, parsed and cached; raw lyric text can
 * be parsed directly instead. Parsing runs through RxSchedulers and fills the shared lyrics list
 * from the subscribe callback. Callers then pass playback times to setLrcText, which shows the
 * matching line or hides the view when no lines are loaded.
 */
package com.prisano.biz.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.prisano.biz.api.ApiService;
import com.prisano.biz.api.RetrofitManager;
import com.prisano.biz.common.AppConstants;
import com.prisano.biz.music.lyric.LyricParser;
import com.prisano.libs.rx.RxSchedulers;
import com.prisano.libs.util.ListUtils;
import com.prisano.libs.util.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

public class LyricsTextView extends AppCompatTextView {

    /**
     * Filled by the subscribe callbacks and read by setLrcText; its contents are changed but the
     * field is never reassigned.
     */
    private List<LyricParser.LyricLine> lyrics=new ArrayList<>();
    private Disposable subscription;

    public LyricsTextView(Context context) {
        this(context,null);
    }

    public LyricsTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public LyricsTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public void loadLyrics(String lrcUrl){
        // Disposing first stops an earlier, slower load from appending its lines after this one's.
        if(subscription!=null){
            subscription.dispose();
        }
        // Clearing before the URL checks means an empty or non-.lrc URL leaves no lines, so
        // setLrcText hides the view.
        lyrics.clear();
        if(TextUtils.isEmpty(lrcUrl)){
            return;
        }
        if(!lrcUrl.endsWith(".lrc")){
            return;
        }
        // The name comes only from the URL's key, so the same URL maps to the same cache file.
        String lrcCacheName =buildCacheFileName(lrcUrl);
        String lrcPath=AppConstants.lrcDir+"/"+lrcCacheName;
        // Use the cached file when present, otherwise download and cache it
        subscription = Observable.just(new File(lrcPath))
                .flatMap(file -> {
                    // The existence check runs when the chain is subscribed, not when the File is
                    // created.
                    if (file.exists()) {
                        return loadLocalLyrics(file);
                    }
                    return downloadLyrics(lrcUrl, lrcCacheName);
                })
                .compose(RxSchedulers.applySchedulers())
                .subscribe(linelist->{lyrics.addAll(linelist);}, e->{
                    // Read, download and parse errors are only logged, so the lyrics list stays
                    // empty.
                    Logger.error("initLrc-->"+ e.getMessage());
                });

    }



    private Observable<List<LyricParser.LyricLine>> loadLocalLyrics(File file) {
        return Observable.just(file)
                .map(f->{
                    String content = FileUtils.readFileToString(f);
                    LyricParser lyricPaser = new LyricParser();
                    return lyricPaser.parse(content);
                });
    }

    /**
     * Builds "xt" + ListUtils.toKey(url) + ".lrc".
     */
    private String buildCacheFileName(String lrcUrl){
        StringBuilder builder=new StringBuilder();
        builder.append("xt")
                .append(ListUtils.toKey(lrcUrl))
                .append(".lrc");
        return builder.toString();
    }


    private Observable<List<LyricParser.LyricLine>> downloadLyrics(String lrcUrl, String cacheFileName){
        ApiService lrcapis=RetrofitManager.getInstance()
                .newRetrofitBuilder(RetrofitManager.getInstance().createClientBuilder())
                .build()
                .create(ApiService.class);

        return lrcapis.downloadFile(lrcUrl)
                .map(responseBody->{
                    String content;
                    // The try block closes the response stream once it has been read into a
                    // string.
                    try (InputStream in = responseBody.byteStream()) {
                        content = IOUtils.toString(in);
                    }
                    LyricParser lyricPaser = new LyricParser();
                    List<LyricParser.LyricLine> linelist = lyricPaser.parse(content);
                    // Only results with at least one line are cached, so a response that parses to
                    // nothing is fetched again next time.
                    if (linelist.size() != 0) {
                        File dir = new File(AppConstants.lrcDir);
                        if (!dir.exists()) {
                            dir.mkdirs();
                        }
                        File file = new File(dir, cacheFileName);
                        FileUtils.writeStringToFile(file, content);
                    }
                    return linelist;
                });
    }

    /**
     * Does not dispose an earlier subscription first; empty text becomes a single placeholder line
     * so the view stays visible.
     */
    public void parseLyricsText(String lyricsText){
       subscription= Observable.just(lyricsText)
               .map(lyc->{
                   List<LyricParser.LyricLine> lyricLines;
                   if(TextUtils.isEmpty(lyricsText)){
                       LyricParser.LyricLine lyricLine=new LyricParser.LyricLine();
                       lyricLine.setText("暂无歌词");
                       lyricLines=new ArrayList<>();
                       lyricLines.add(lyricLine);
                       return lyricLines;
                   }
                   LyricParser lyricPaser = new LyricParser();
                   lyricLines= lyricPaser.parse(lyricsText);
                   return lyricLines;

               })
                   .compose(RxSchedulers.applySchedulers())
               .subscribe(linelist->{
                   // Old lines stay shown until the new result arrives, then are replaced in one
                   // step.
                   lyrics.clear();
                   lyrics.addAll(linelist);
               },e->{
                   // A parse failure also falls back to the placeholder line instead of leaving
                   // the old lines.
                   LyricParser.LyricLine lyricLine=new LyricParser.LyricLine();
                   lyricLine.setText("暂无歌词");
                   lyrics.clear();
                   lyrics.add(lyricLine);

               }) ;
    }

    @Override
    protected void onDetachedFromWindow() {
        if(this.subscription!=null){
            this.subscription.dispose();
            // Nulling the field lets later calls see that no load is pending.
            this.subscription=null;
        }
        setText("");
        super.onDetachedFromWindow();
    }

    public void setLrcText(long time){
        if(lyrics.isEmpty()){
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        for(LyricParser.LyricLine lrcline:lyrics){
            long start = lrcline.getStartTime();
            long end = lrcline.getEndTime();
            if(time >= start && time <= end){
                setText(lrcline.getText());
            }
        }
    }
}
