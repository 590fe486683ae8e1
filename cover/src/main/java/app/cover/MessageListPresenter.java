package app.cover;

import app.base.BasePresenter;
import app.contract.MessageContract;

import com.prisano.biz.api.ApiClient;
import com.prisano.biz.bean.MessageBean;
import com.prisano.libs.rx.RxSchedulers;

import java.util.List;
import java.util.Map;

//消息列表Presenter实现
public class MessageListPresenter extends BasePresenter<MessageContract.MessageView>
                        implements MessageContract.MessagePresenter {

    /**
     * pageIndex is also given to the observer, so results and failures are handled per page.
     */
    @Override
    public void loadMessages(int msgType, int pageSize, int pageIndex) {
        Map<String, Object> params = createParams();
        params.put("msg_type", msgType);
        params.put("page_size", pageSize);
        params.put("page_index", pageIndex);
        //添加请求
        addDisposable(ApiClient.getApiService()
                .getMessageList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribeWith(new MessageListObserver(this, getView(), pageIndex)));
    }

    /**
     * value must be non-null. On page 1, a non-empty list goes to showMessages and an empty one
     * calls showMessageEmpty. On later pages, a non-empty list goes to appendMessages and an empty
     * one calls showNoMoreMessages.
     */
    final void dispatchMessages(int pageIndex, List<MessageBean> value){
        int size = value.size();
        if (pageIndex == 1){
            if (size != 0){
                getView().showMessages(value);
            }else getView().showMessageEmpty();
        }else {
            if (size != 0){
                getView().appendMessages(value);
            }else getView().showNoMoreMessages();
        }
    }
}
