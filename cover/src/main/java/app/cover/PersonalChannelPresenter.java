package app.cover;

import app.base.BasePresenter;
import app.contract.ChannelContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.MvChannelListBean;
import com.prisano.biz.bean.PersonalBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

//个人专享或频道列表Presenter实现
public class PersonalChannelPresenter extends BasePresenter<ChannelContract.ChannelView>
                            implements ChannelContract.ChannelPresenter {

    /**
     * Pages the MV channel list, and the results go to dispatchChannels with their pageIndex.
     */
    @Override
    public void loadFollowChannelList(int pageSize, int pageIndex) {
        //插入请求数据
        Map<String, Object> params = createParams();
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        //添加请求
        addDisposable(ApiClient.getApiService()
                .getFollowMvChannelList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MvChannelListObserver(this, getView(), pageIndex)));
    }

    /**
     * value must be non-null. On page 1 a non-empty list goes to showFollowUsers, and on
     * later pages it goes to appendFollowUsers. An empty page 1 calls
     * showNothingFollowed, and an empty later page calls showNoMore.
     */
    final void dispatchPersonal(int pageIndex, List<PersonalBean> value){
        int size = value.size();
        if (pageIndex == 1){
            if (size != 0){
                getView().showFollowUsers(value);
            }else getView().showNothingFollowed();
        }else {
            if (size != 0){
                getView().appendFollowUsers(value);
            }else getView().showNoMore();
        }
    }

    /**
     * userId is sent as user_id and type as type. The results go to dispatchPersonal.
     */
    @Override
    public void loadFollowList(String userId, String type, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("user_id", userId);
        params.put("type", type);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        //添加请求
        addDisposable(ApiClient.getApiService().getFollowList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new PersonalChannelPageObserver(this, getView(), pageIndex)));
    }

    /**
     * A non-empty page 1 goes to showMvChannels and non-empty later pages go to appendMvChannels,
     * as in dispatchPersonal. Empty pages are handled the same way as in
     * dispatchPersonal.
     */
    final void dispatchChannels(int pageIndex, List<MvChannelListBean> value){
        int size = value.size();
        if (pageIndex == 1){
            if (size != 0){
                getView().showMvChannels(value);
            }else getView().showNothingFollowed();
        }else {
            if (size != 0){
                getView().appendMvChannels(value);
            }else getView().showNoMore();
        }
    }
}
