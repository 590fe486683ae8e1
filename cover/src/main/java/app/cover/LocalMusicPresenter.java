/*
 * Reads audio entries from a media store cursor into SelectMusicBean items and shows them in the
 * music selection view. Both public methods build the same Observable. Each cursor row gives a
 * song name, an artist and a file path, the cursor is closed once reading ends or fails, and the
 * whole list is emitted once. When the view is still attached, the subscriber hides loading first.
 * It then shows the list, the empty state or a failure toast.
 */
package app.cover;

import android.database.Cursor;
import android.provider.MediaStore;

import app.base.BasePresenter;
import app.contract.SelectMusicContract;

import com.prisano.biz.bean.SelectMusicBean;
import com.prisano.libs.rx.RxSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class LocalMusicPresenter extends BasePresenter<SelectMusicContract.SelectMusicView>
        implements SelectMusicContract.SelectMusicPresenter {

    /*===============================================扫描本地音频文件==================================================*/
    @Override
    public void loadLocalMusic(Cursor cursor) {
        // The cursor passed in is closed inside the stream, so the caller must not use it after
        // this call.
        addDisposable(
                Observable.<List<SelectMusicBean>>create(
                        emitter -> {
                            if (cursor != null) {
                                List<SelectMusicBean> playMusicBeans = new ArrayList<>();
                                try {
                                // moveToNext reads from the cursor's current position. Rows before
                                // that position are not included.
                                while (cursor.moveToNext()) {
                                    // getColumnIndexOrThrow throws if a column is missing. RxJava
                                    // then routes the exception to the error consumer, and the
                                    // finally block still closes the cursor.
                                    String songPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                                    SelectMusicBean musicBean = new SelectMusicBean();
                                    musicBean.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                                    musicBean.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                                    musicBean.setPath(songPath);
                                    playMusicBeans.add(musicBean);
                                }
                                // The list is emitted once, and onComplete is never called. The
                                // subscriber only handles this single value.
                                emitter.onNext(playMusicBeans);
                                } finally {
                                    // Closing in finally releases the cursor whether the loop ends
                                    // normally or a read throws.
                                    cursor.close();
                                }
                            } else {
                                // A null cursor is reported as an error, not as an empty list. The
                                // view therefore shows the failure toast rather than calling
                                // showLocalMusicEmpty.
                                emitter.onError(new RuntimeException("cursor is null"));
                            }
                        }
                )
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(
                                data -> {
                                    // getView() can be null here, and then every view call is
                                    // skipped.
                                    if (getView() != null) {
                                        getView().hideLoading();
                                        // An empty list makes the view show its empty state
                                        // instead of an empty selection.
                                        if (data.size()!=0){
                                            getView().showSelectMusic(data);
                                        }else {
                                            getView().showLocalMusicEmpty();
                                        }
                                    }
                                },
                                throwable -> {
                                    // A null cursor and a failed row read both end here, with the
                                    // same failure toast.
                                    if (getView() != null) {
                                        getView().hideLoading();
                                        getView().showToast("加载失败");
                                    }
                                }
                        )
        );
    }

    /**
     * Same pipeline as loadLocalMusic, with the same cursor rules and the same view calls.
     */
    @Override
    public void showLocalMusic(Cursor cursor) {
        // The same rules apply as in loadLocalMusic. A null cursor is an error, an empty result
        // shows the empty state, and the cursor is closed inside the stream.
        addDisposable(
                Observable.<List<SelectMusicBean>>create(
                        emitter -> {
                            if (cursor != null) {
                                List<SelectMusicBean> playMusicBeans = new ArrayList<>();
                                try {
                                while (cursor.moveToNext()) {
                                    String songPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                                    SelectMusicBean musicBean = new SelectMusicBean();
                                    musicBean.setSongName(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)));
                                    musicBean.setAuthor(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST)));
                                    musicBean.setPath(songPath);
                                    playMusicBeans.add(musicBean);
                                }
                                emitter.onNext(playMusicBeans);
                                } finally {
                                    cursor.close();
                                }
                            } else {
                                emitter.onError(new RuntimeException("cursor is null"));
                            }
                        }
                )
                        .compose(RxSchedulers.applySchedulers())
                        .subscribe(
                                data -> {
                                    if (getView() != null) {
                                        getView().hideLoading();
                                        // Zero rows take the empty branch, and any other count
                                        // shows the list.
                                        if (data.size()!=0){
                                            getView().showSelectMusic(data);
                                        }else {
                                            getView().showLocalMusicEmpty();
                                        }
                                    }
                                },
                                throwable -> {
                                    if (getView() != null) {
                                        getView().hideLoading();
                                        getView().showToast("加载失败");
                                    }
                                }
                        )
        );
    }
}
